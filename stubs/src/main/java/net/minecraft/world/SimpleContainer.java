// Stand-in for Minecraft's SimpleContainer: a Container over a plain list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

    public NonNullList<ItemStack> getItems() { return items; }
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { ItemStack taken = ContainerHelper.removeItem(items, slot, amount); if (!taken.isEmpty()) setChanged(); return taken; }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); if (stack.getCount() > getMaxStackSize(stack)) stack.setCount(getMaxStackSize(stack)); setChanged(); }
    /**
     * Does nothing here, while Minecraft's SimpleContainer tells each registered listener that the
     * contents changed.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }

    public boolean canAddItem(ItemStack stack) { return items.stream().anyMatch(s -> s.isEmpty() || ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < getMaxStackSize(s)); }

    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < items.size() && !rest.isEmpty(); i++) {
                ItemStack s = items.get(i);
                if (pass == 1 && s.isEmpty()) items.set(i, rest.split(getMaxStackSize(rest)));
                else if (pass == 0 && ItemStack.isSameItemSameComponents(s, rest)) s.grow(rest.split(Math.max(0, getMaxStackSize(s) - s.getCount())).getCount());
            }
        setChanged();
        return rest;
    }
}
