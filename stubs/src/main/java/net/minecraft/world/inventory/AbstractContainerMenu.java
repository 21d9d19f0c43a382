// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, clicks, shift-moves and change syncing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    private final List<Integer> dataIndex = new ArrayList<>(), remoteData = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64).orElse(true);
    }
    protected static void checkContainerSize(Container container, int size) { if (container.getContainerSize() < size) throw new IllegalArgumentException("Container size < " + size); }
    protected static void checkContainerDataCount(ContainerData data, int count) { if (data.getCount() < count) throw new IllegalArgumentException("Container data count < " + count); }

    protected Slot addSlot(Slot slot) { slots.add(slot); remoteSlots.add(ItemStack.EMPTY); return slot; }
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int i = 9; i < 45; i++) addSlot(new Slot(inventory, i % 36, left + i % 9 * 18, top + (i < 36 ? (i / 9 - 1) * 18 : 58)));
    }
    protected void addDataSlots(ContainerData added) { for (int i = 0; i < added.getCount(); i++) { data.add(added); dataIndex.add(i); remoteData.add(0); } }

    public Slot getSlot(int index) { return slots.get(index); }
    /**
     * Ignores stateId; Minecraft's menu also stores it as its state id.
     */
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }
    public void setData(int id, int value) { data.get(id).set(dataIndex.get(id), value); }
    public ItemStack getCarried() { return carried; }
    public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; broadcastChanges(); }

    /**
     * Only slots and data slots are compared; the carried stack is not sent, unlike Minecraft,
     * which syncs it too.
     */
    public void broadcastChanges() {
        if (synchronizer == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(remoteSlots.get(i), now)) { remoteSlots.set(i, now.copy()); synchronizer.sendSlotChange(this, i, now.copy()); }
        }
        for (int i = 0; i < data.size(); i++) {
            int now = data.get(i).get(dataIndex.get(i));
            if (remoteData.set(i, now) != now) synchronizer.sendDataChange(this, i, now);
        }
    }

    public void slotsChanged(Container container) { broadcastChanges(); }
    public void removed(Player player) { givePlayer(player, carried); carried = ItemStack.EMPTY; }
    protected void clearContainer(Player player, Container container) { for (int i = 0; i < container.getContainerSize(); i++) givePlayer(player, container.removeItemNoUpdate(i)); }
    static void givePlayer(Player player, ItemStack stack) {
        if (stack.isEmpty()) return;
        if (player.isAlive()) player.getInventory().placeItemBackInInventory(stack);
        else player.drop(stack, false);
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int k = start; k < end && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? start + end - 1 - k : k);
                ItemStack here = slot.getItem();
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - here.getCount());
                if (n <= 0) continue;
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) { here.grow(n); stack.shrink(n); slot.setChanged(); }
                else if (pass == 1 && here.isEmpty() && slot.mayPlace(stack)) slot.set(stack.split(n));
                else continue;
                moved = true;
            }
        return moved;
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            if (slotId >= 0)
                for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slots.get(slotId).getItem(), moved);
                     moved = quickMoveStack(player, slotId)) {}
        } else if (slotId == -999) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.EMPTY;
        } else if (slotId >= 0) {
            Slot slot = slots.get(slotId);
            int n = slot.getItem().getCount();
            // Unlike Minecraft, a carried stack never swaps with a different stack in the slot; a
            // refused insert leaves both unchanged.
            carried = carried.isEmpty() ? slot.safeTake(button == 0 ? n : (n + 1) / 2, player) : slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
        }
    }
}
