// Stand-in for NeoForge's Transaction: changes made in it are undone on close unless committed; nested ones pass them up.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final TransactionContext parent;
    private final List<Runnable> undo = new ArrayList<>();
    private boolean done;
    private Transaction(TransactionContext parent) { this.parent = parent; }
    /**
     * Unlike NeoForge, parent is never checked against the open transaction.
     */
    public static Transaction open(TransactionContext parent) { return new Transaction(parent); }
    public void onRollback(Runnable action) { undo.add(action); }

    public void commit() {
        done = true;
        if (parent != null) undo.forEach(parent::onRollback);
    }

    public void close() {
        if (!done) for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
        done = true;
    }
}
