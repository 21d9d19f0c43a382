/*
 * Lays out extreme crafting recipes for JEI as a 9x9 grid of input slots plus one output slot, in
 * a 222x170 panel. setRecipe always creates all 81 input slots. It fills only the ones that map to
 * an ingredient, reading the recipe's flat displayIngredients list row by row. Shaped recipes
 * index with their own width, and shapeless ones with the full grid width. GRID is public because
 * DalbenexJeiPlugin sizes its transfer ranges from it.
 */
package com.dalbenex.dalbenex.jei;

import com.dalbenex.dalbenex.ExtremeCraftingRecipe;
import com.dalbenex.dalbenex.ModBlocks;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Categoria JEI del Tavolo Estremo.
 * Layout 9x9 (81 slot di input) + slot di output singolo. Le ricette
 * shaped riempiono solo la loro area, le shapeless tutta la griglia.
 */
public class ExtremeCraftingCategory implements IRecipeCategory<RecipeHolder<ExtremeCraftingRecipe>> {

    public static final Identifier UID = Identifier.fromNamespaceAndPath("avaritiaeasy", "extreme_crafting");
    public static final RecipeType<RecipeHolder<ExtremeCraftingRecipe>> TYPE = RecipeType.createRecipeHolderType(UID);

    public static final int GRID = 9;
    private static final int SLOT = 18;
    private static final int PAD = 1;
    private static final int WIDTH = 222;
    private static final int HEIGHT = 170;

    private final IDrawable icon;

    public ExtremeCraftingCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.EXTREME_CRAFTING_TABLE_ITEM.get()));
    }

    @Override
    public RecipeType<RecipeHolder<ExtremeCraftingRecipe>> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("container.avaritiaeasy.extreme_crafting_table");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(
            IRecipeLayoutBuilder builder,
            RecipeHolder<ExtremeCraftingRecipe> holder,
            IFocusGroup focuses
    ) {
        ExtremeCraftingRecipe recipe = holder.value();
        List<Optional<Ingredient>> ingredients = recipe.displayIngredients();
        boolean shaped = recipe.isShaped();
        // For shapeless recipes the whole 9x9 is treated as the recipe area, so the list is read
        // straight across 81 cells.
        int width = shaped ? recipe.gridWidth() : GRID;
        int height = shaped ? recipe.gridHeight() : GRID;

        for (int y = 0; y < GRID; y++) {
            for (int x = 0; x < GRID; x++) {
                // Slot positions step by 18 pixels after a 1-pixel pad. For example, column 8 sits
                // at x = 1 + 8*18 = 145.
                int slotX = PAD + x * SLOT;
                int slotY = PAD + y * SLOT;
                // The slot is added before the shaped bounds check. Cells outside the recipe's
                // area therefore remain as empty slots, and the grid stays a full 9x9.
                IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.INPUT, slotX, slotY);
                int index;
                if (shaped) {
                    if (x >= width || y >= height) continue;
                    // The shaped index uses the recipe's own width. In a 3-wide recipe, cell x=1,
                    // y=2 reads element 1 + 2*3 = 7.
                    index = x + y * width;
                } else {
                    index = x + y * GRID;
                }
                // An index past the end of the list, an empty Optional or an empty Ingredient all
                // leave the slot blank.
                if (index < ingredients.size()) {
                    ingredients.get(index).ifPresent(ing -> {
                        if (!ing.isEmpty()) slot.addIngredients(ing);
                    });
                }
            }
        }

        // Output a destra della griglia.
        builder.addSlot(RecipeIngredientRole.OUTPUT, PAD + GRID * SLOT + 26, 37)
                .addItemStack(recipe.resultStack());
    }
}
