// Stand-in for NeoForge's VanillaContainerWrapper: a resource handler over a vanilla Container's slots.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class VanillaContainerWrapper implements ResourceHandler<ItemResource> {
    private final Container container;
    protected VanillaContainerWrapper(Container container) { this.container = container; }
    public static ResourceHandler<ItemResource> of(Container container) { return new VanillaContainerWrapper(container); }
    public int size() { return container.getContainerSize(); }
    public ItemResource getResource(int index) { return ItemResource.of(container.getItem(index)); }

    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = container.getItem(index), one = resource.toStack(1);
        if (resource.isEmpty() || !container.canPlaceItem(index, one) || !current.isEmpty() && !resource.matches(current)) return 0;
        return move(index, resource, Math.min(amount, container.getMaxStackSize(one) - current.getCount()), 1, transaction);
    }

    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = container.getItem(index);
        return resource.isEmpty() || !resource.matches(current) ? 0 : move(index, resource, Math.min(amount, current.getCount()), -1, transaction);
    }

    private int move(int index, ItemResource resource, int moved, int sign, TransactionContext transaction) {
        if (moved <= 0) return 0;
        ItemStack before = container.getItem(index).copy();
        int count = before.getCount() + sign * moved;
        container.setItem(index, count > 0 ? resource.toStack(count) : ItemStack.EMPTY);
        // Marked changed at once and again on rollback; NeoForge defers this until the outermost
        // transaction commits.
        container.setChanged();
        transaction.onRollback(() -> { container.setItem(index, before); container.setChanged(); });
        return moved;
    }
}
