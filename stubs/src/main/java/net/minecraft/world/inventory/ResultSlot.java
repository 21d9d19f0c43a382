// Stand-in for Minecraft's ResultSlot: taking the result fires the crafting hook and uses up the grid, with the leftovers of the crafting recipe that matches it, else its own stacks.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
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
    public void onTake(Player player, ItemStack stack) {
        // Unlike Minecraft, no crafted-by hook or recipe award runs for the taken stack; only the
        // NeoForge crafting event fires.
        EventHooks.firePlayerCraftingEvent(player, stack, craftSlots);
        CraftingInput.Positioned positioned = craftSlots.asPositionedCraftInput();
        CraftingInput grid = positioned.input();
        List<ItemStack> rest = player.level() instanceof ServerLevel level
                ? level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, grid, level).<List<ItemStack>>map(r -> r.value().getRemainingItems(grid)).orElse(grid.items())
                : CraftingRecipe.defaultCraftingReminder(grid);
        for (int i = 0; i < rest.size(); i++) {
            int slot = positioned.left() + i % grid.width() + (positioned.top() + i / grid.width()) * craftSlots.getWidth();
            craftSlots.removeItem(slot, 1);
            ItemStack here = craftSlots.getItem(slot), remainder = rest.get(i);
            if (remainder.isEmpty()) continue;
            if (here.isEmpty() || ItemStack.isSameItemSameComponents(here, remainder)) craftSlots.setItem(slot, remainder.copyWithCount(remainder.getCount() + here.getCount()));
            else AbstractContainerMenu.givePlayer(player, remainder);
        }
        setChanged();
    }
}
