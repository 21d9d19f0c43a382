// Stand-in for JEI's RecipeType: names the recipes of a JEI category.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public record RecipeType<T>(Identifier uid) {
    public static <R extends Recipe<?>> RecipeType<RecipeHolder<R>> createRecipeHolderType(Identifier uid) { return new RecipeType<>(uid); }
}
