package com.dalbenex.dalbenex;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.event.EventHooks;

/**
 * Menu of the extreme crafting table: slot 0 is the result, 1..81 the 9x9 grid, 82..108 the
 * player's inventory and 109..117 the hotbar. The JEI transfer handler relies on this order.
 */
public class ExtremeCraftingMenu extends AbstractContainerMenu {

    public static final int GRID = 9;
    public static final int RESULT_SLOT = 0;
    public static final int GRID_START = 1;
    /**
     * INV_START = 1 + 9 * 9 = 82 and INV_END = 82 + 36 = 118. Both are used as exclusive bounds.
     */
    public static final int INV_START = GRID_START + GRID * GRID;
    public static final int INV_END = INV_START + 36;

    /** Screen layout (texture 234x278): grid at (8, 18), result at (206, 89), inventory at (37, 196). */
    private static final int SLOT = 18;

    /**
     * The menu is passed as the listener, so every grid change calls slotsChanged.
     */
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, GRID, GRID);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    /** Client side: no level access, so the result only arrives from the server. */
    public ExtremeCraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public ExtremeCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(ModMenus.EXTREME_CRAFTING_MENU.get(), containerId);
        this.access = access;
        // Added first, so it gets index 0, RESULT_SLOT.
        addSlot(new ExtremeResultSlot(inventory.player));
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                // Container index col + row * 9 is the same numbering onTake uses. Column 8, for
                // example, sits at x = 8 + 8 * 18 = 152.
                addSlot(new Slot(craftSlots, col + row * GRID, 8 + col * SLOT, 18 + row * SLOT));
            }
        }
        // Adds 27 inventory slots, then the 9 hotbar slots, as the class comment lays out.
        addStandardInventorySlots(inventory, 37, 196);
    }

    /**
     * Looks the grid up among the extreme recipes, on the server only. Taking the result then
     * consumes the grid through {@link ExtremeResultSlot}, with the leftovers the recipe gives.
     */
    @Override
    public void slotsChanged(Container container) {
        access.execute((level, pos) -> {
            // With ContainerLevelAccess.NULL the lambda never runs, so the client never computes a
            // result.
            if (!(level instanceof ServerLevel server)) return;
            CraftingInput input = craftSlots.asCraftInput();
            Optional<RecipeHolder<ExtremeCraftingRecipe>> recipe = server.recipeAccess()
                    .getRecipeFor(ModRecipes.EXTREME_TYPE.get(), input, server);
            // Stored so onTake can ask the same recipe for its leftovers.
            resultSlots.setRecipeUsed(recipe.orElse(null));
            resultSlots.setItem(0, recipe.map(holder -> holder.value().assemble(input)).orElse(ItemStack.EMPTY));
        });
        super.slotsChanged(container);
    }

    /** The grid goes back to the player when the menu closes (server side only). */
    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, craftSlots));
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.EXTREME_CRAFTING_TABLE.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        if (index == RESULT_SLOT) {
            // The whole result goes into the inventory (hotbar first); what does not fit is
            // dropped, and only then is the grid consumed.
            if (!moveItemStackTo(moved, INV_START, INV_END, true)) return ItemStack.EMPTY;
            if (!moved.isEmpty()) player.drop(moved, false);
            // Takes the whole result stack.
            ItemStack taken = slot.remove(stack.getCount());
            // One call, so each shift-click crafts once and uses one of each grid stack.
            slot.onTake(player, taken);
            return taken;
        }
        // Grid slots go to the inventory, and inventory slots go to the grid.
        boolean fromGrid = index < INV_START;
        if (!moveItemStackTo(stack, fromGrid ? INV_START : GRID_START, fromGrid ? INV_END : INV_START, false)) {
            return ItemStack.EMPTY;
        }
        // Clears the slot when everything moved; otherwise keeps the leftover count.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    /**
     * The table's result slot: taking the result fires NeoForge's crafting hook, uses one of each
     * grid stack and puts back what the extreme recipe leaves (a milk bucket leaves its bucket).
     */
    private class ExtremeResultSlot extends ResultSlot {
        ExtremeResultSlot(Player player) {
            super(player, craftSlots, resultSlots, 0, 206, 89);
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // Fired before the grid changes, so handlers see the full grid.
            EventHooks.firePlayerCraftingEvent(player, stack, craftSlots);
            CraftingInput.Positioned positioned = craftSlots.asPositionedCraftInput();
            CraftingInput input = positioned.input();
            RecipeHolder<?> used = resultSlots.getRecipeUsed();
            // With no recipe, or a recipe that is not an extreme one, the default leftovers apply.
            NonNullList<ItemStack> rest = used != null && used.value() instanceof ExtremeCraftingRecipe recipe
                    ? recipe.getRemainingItems(input) : CraftingRecipe.defaultCraftingReminder(input);
            for (int i = 0; i < rest.size(); i++) {
                // Maps the trimmed input back to the 9x9 grid. Width 3 at left 2, top 1, with i =
                // 4, gives 2 + 1 + (1 + 1) * 9 = 21.
                int slot = positioned.left() + i % input.width() + (positioned.top() + i / input.width()) * GRID;
                craftSlots.removeItem(slot, 1);
                ItemStack remainder = rest.get(i);
                if (remainder.isEmpty()) continue;
                // A leftover fills its emptied cell first, then the inventory, and otherwise drops
                // at the player.
                if (craftSlots.getItem(slot).isEmpty()) craftSlots.setItem(slot, remainder);
                else if (!player.getInventory().add(remainder)) player.drop(remainder, false);
            }
        }
    }
}
