// Stand-in for NeoForge's TransactionContext: an open transaction that changes are recorded in.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    void onRollback(Runnable undo);
}
