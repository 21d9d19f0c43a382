// Stand-in for Minecraft's RecipeType: the kind of machine a recipe belongs to.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple(Identifier.withDefaultNamespace("crafting"));

    /**
     * The id is ignored here, unlike Minecraft.
     */
    static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) { return new RecipeType<>() {}; }
}
