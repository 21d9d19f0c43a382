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

    public long getAmountAsLong(int index) { return container.getItem(index).getCount(); }

    public long getCapacityAsLong(int index, ItemResource resource) {
        return resource.isEmpty() ? container.getMaxStackSize() : container.getMaxStackSize(resource.toStack(1));
    }

    public boolean isValid(int index, ItemResource resource) { return !resource.isEmpty() && container.canPlaceItem(index, resource.toStack(1)); }

    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = container.getItem(index);
        if (amount <= 0 || !isValid(index, resource) || !current.isEmpty() && !resource.matches(current)) return 0;
        int moved = (int) Math.min(amount, getCapacityAsLong(index, resource) - current.getCount());
        if (moved <= 0) return 0;
        change(index, resource.toStack(current.getCount() + moved), transaction);
        return moved;
    }

    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = container.getItem(index);
        if (amount <= 0 || resource.isEmpty() || !resource.matches(current)) return 0;
        int moved = Math.min(amount, current.getCount());
        change(index, current.copyWithCount(current.getCount() - moved), transaction);
        return moved;
    }

    private void change(int index, ItemStack stack, TransactionContext transaction) {
        ItemStack before = container.getItem(index).copy();
        container.setItem(index, stack.isEmpty() ? ItemStack.EMPTY : stack);
        container.setChanged();
        transaction.onRollback(() -> { container.setItem(index, before); container.setChanged(); });
    }
}
