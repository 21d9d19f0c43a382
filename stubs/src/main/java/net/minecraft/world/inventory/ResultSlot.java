// Stand-in for Minecraft's ResultSlot: taking the result fires the crafting hook and uses up the grid.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.event.EventHooks;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) { super(container, slot, x, y); this.craftSlots = craftSlots; }

    @Override public boolean mayPlace(ItemStack stack) { return false; }
    @Override public ItemStack remove(int amount) { return super.remove(getItem().getCount()); }

    @Override
    @SuppressWarnings("unchecked")
    public void onTake(Player player, ItemStack stack) {
        EventHooks.firePlayerCraftingEvent(player, stack, craftSlots);
        CraftingInput grid = new CraftingInput(craftSlots.getWidth(), craftSlots.getHeight(), craftSlots.getItems());
        RecipeHolder<?> used = ((ResultContainer) container).getRecipeUsed();
        NonNullList<ItemStack> rest = used == null ? CraftingRecipe.defaultCraftingReminder(grid) : ((Recipe<CraftingInput>) used.value()).getRemainingItems(grid);
        for (int i = 0; i < rest.size(); i++) {
            craftSlots.removeItem(i, 1);
            ItemStack here = craftSlots.getItem(i), remainder = rest.get(i);
            if (remainder.isEmpty()) continue;
            if (here.isEmpty() || ItemStack.isSameItemSameComponents(here, remainder)) craftSlots.setItem(i, remainder.copyWithCount(remainder.getCount() + here.getCount()));
            else AbstractContainerMenu.givePlayer(player, remainder);
        }
        setChanged();
    }
}
