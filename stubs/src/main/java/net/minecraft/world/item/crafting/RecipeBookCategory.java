// Stand-in for Minecraft's RecipeBookCategory: a recipe book tab a recipe is listed under.
package net.minecraft.world.item.crafting;

public final class RecipeBookCategory {
}
