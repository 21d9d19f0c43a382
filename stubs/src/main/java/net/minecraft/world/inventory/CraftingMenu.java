// Stand-in for Minecraft's CraftingMenu: the 3x3 crafting table menu (result 0, grid 1-9, player 10-45).
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.NULL); }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        this.access = access;
        addSlot(new ResultSlot(inventory.player, craftSlots, resultSlots, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) addSlot(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }

    @Override
    public void slotsChanged(Container container) {
        access.execute((level, pos) -> {
            if (!(level instanceof ServerLevel server)) return;
            CraftingInput input = craftSlots.asCraftInput();
            var recipe = server.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, server);
            resultSlots.setRecipeUsed(recipe.orElse(null));
            resultSlots.setItem(0, recipe.map(r -> r.value().assemble(input)).orElse(ItemStack.EMPTY));
        });
        super.slotsChanged(container);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, craftSlots));
    }

    @Override
    public boolean stillValid(Player player) { return stillValid(access, player, Blocks.CRAFTING_TABLE); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        if (index == 0) {
            if (!moveItemStackTo(moved, 10, 46, true)) return ItemStack.EMPTY;
            if (!moved.isEmpty()) player.drop(moved, false);
            ItemStack taken = slot.remove(stack.getCount());
            slot.onTake(player, taken);
            return taken;
        }
        if (!moveItemStackTo(stack, index < 10 ? 10 : 1, index < 10 ? 46 : 10, false)) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }
}
