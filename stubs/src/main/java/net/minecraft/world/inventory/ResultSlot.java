// Stand-in for Minecraft's ResultSlot: taking the result fires the crafting hook and uses up the grid.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.event.EventHooks;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override public boolean mayPlace(ItemStack stack) { return false; }
    @Override public ItemStack remove(int amount) { return super.remove(getItem().getCount()); }

    @Override
    @SuppressWarnings("unchecked")
    public void onTake(Player taker, ItemStack stack) {
        EventHooks.firePlayerCraftingEvent(taker, stack, craftSlots);
        CraftingInput.Positioned positioned = craftSlots.asPositionedCraftInput();
        CraftingInput input = positioned.input();
        RecipeHolder<?> used = container instanceof ResultContainer result ? result.getRecipeUsed() : null;
        NonNullList<ItemStack> rest = used != null
                ? ((Recipe<CraftingInput>) used.value()).getRemainingItems(input) : CraftingRecipe.defaultCraftingReminder(input);
        for (int y = 0; y < input.height(); y++)
            for (int x = 0; x < input.width(); x++) {
                int index = x + positioned.left() + (y + positioned.top()) * craftSlots.getWidth();
                ItemStack here = craftSlots.getItem(index);
                ItemStack remainder = rest.get(x + y * input.width());
                if (!here.isEmpty()) {
                    craftSlots.removeItem(index, 1);
                    here = craftSlots.getItem(index);
                }
                if (remainder.isEmpty()) continue;
                if (here.isEmpty()) craftSlots.setItem(index, remainder);
                else if (ItemStack.isSameItemSameComponents(here, remainder)) {
                    remainder.grow(here.getCount());
                    craftSlots.setItem(index, remainder);
                } else AbstractContainerMenu.givePlayer(player, remainder);
            }
        setChanged();
    }
}
