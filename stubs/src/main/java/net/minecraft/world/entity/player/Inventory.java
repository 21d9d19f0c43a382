// Stand-in for Minecraft's Inventory: a player's 36 slots (hotbar 0-8), then feet, legs, chest, head (36-39) and offhand (40).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private static final EquipmentSlot[] EQUIPMENT = { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND };
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final Player player;
    private int selected;

    public Inventory(Player player) { this.player = player; }

    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }

    public void tick() {
        for (int i = 0; i < getContainerSize(); i++)
            if (!getItem(i).isEmpty()) getItem(i).inventoryTick(player.level(), player, i >= INVENTORY_SIZE ? EQUIPMENT[i - INVENTORY_SIZE] : i == selected ? EquipmentSlot.MAINHAND : null);
    }
    /**
     * Stacking starts at slot 0 here; vanilla tries the selected hotbar slot and the offhand
     * first.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack cur = items.get(i);
            int n = Math.min(stack.getCount(), cur.getMaxStackSize() - cur.getCount());
            if (!cur.isEmpty() && n > 0 && ItemStack.isSameItemSameComponents(cur, stack)) { cur.grow(n); stack.shrink(n); }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++)
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        return stack.getCount() < before;
    }
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        player.drop(stack.copy(), false);
        stack.setCount(0);
    }
    @Override public int getContainerSize() { return INVENTORY_SIZE + EQUIPMENT.length; }
    @Override public ItemStack getItem(int slot) { return slot < INVENTORY_SIZE ? items.get(slot) : player.getItemBySlot(EQUIPMENT[slot - INVENTORY_SIZE]); }
    @Override public void setItem(int slot, ItemStack stack) { if (slot < INVENTORY_SIZE) items.set(slot, stack); else player.setItemSlot(EQUIPMENT[slot - INVENTORY_SIZE], stack); }
    @Override public ItemStack removeItem(int slot, int count) { return count > 0 ? getItem(slot).split(count) : ItemStack.EMPTY; }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack s = getItem(slot); setItem(slot, ItemStack.EMPTY); return s; }
    /**
     * Empty here; vanilla counts changes in this call.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player p) { return p == player && player.isAlive(); }
}
