// Stand-in for Minecraft's CraftingMenu: the 3x3 crafting table menu (result 0, grid 1-9, player 10-45), recipe-less here.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.NULL); }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        this.access = access;
        addSlot(new ResultSlot(inventory.player, craftSlots, new ResultContainer(), 0, 124, 35));
        for (int i = 0; i < 9; i++) addSlot(new Slot(craftSlots, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }

    @Override public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, craftSlots)); }
    @Override public boolean stillValid(Player player) { return stillValid(access, player, Blocks.CRAFTING_TABLE); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = slots.get(index).getItem(), moved = stack.copy();
        // Unlike Minecraft, shift-clicking the result never calls onTake, so the grid is not used
        // up, and inventory stacks never move between main inventory and hotbar.
        if (stack.isEmpty() || !moveItemStackTo(stack, index < 10 ? 10 : 1, index < 10 ? 46 : 10, false)) return ItemStack.EMPTY;
        slots.get(index).set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }
}
