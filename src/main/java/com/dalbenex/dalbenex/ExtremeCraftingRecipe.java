/*
 * Shared contract for recipes of the extreme crafting type, read from a CraftingInput. The default
 * methods tie every implementation to ModRecipes.EXTREME_TYPE and return leftovers the way vanilla
 * crafting does. They also suppress unlock toasts, file the recipe under miscellaneous crafting
 * and keep the recipe book from placing it. Implementations supply their serializer plus the
 * shape, grid size, display ingredients and result that are exposed for showing the recipe.
 */
package com.dalbenex.dalbenex;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public interface ExtremeCraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<ExtremeCraftingRecipe> getType() {
        return ModRecipes.EXTREME_TYPE.get();
    }

    @Override
    RecipeSerializer<? extends ExtremeCraftingRecipe> getSerializer();

    @Override
    default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Vanilla's leftover rule means ingredients with a crafting remainder, such as filled
        // buckets, leave that remainder in the grid.
        return CraftingRecipe.defaultCraftingReminder(input);
    }

    @Override
    default boolean showNotification() {
        return false;
    }

    @Override
    default RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }

    /** The recipe book does not place these recipes in a grid. */
    @Override
    default PlacementInfo placementInfo() {
        return PlacementInfo.NOT_PLACEABLE;
    }

    /**
     * The shape flag and the grid dimensions are exposed separately, so display code can lay out
     * shaped recipes by width and height.
     */
    boolean isShaped();

    int gridWidth();

    int gridHeight();

    List<Optional<Ingredient>> displayIngredients();

    ItemStack resultStack();
}
