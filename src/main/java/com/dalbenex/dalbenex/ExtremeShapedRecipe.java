package com.dalbenex.dalbenex;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

/**
 * A shaped recipe of the extreme crafting table. The JSON has "key" and "pattern" like a vanilla
 * shaped recipe, up to 9x9 once common setup has raised the crafting size, and a "result".
 * It matches as written or mirrored.
 */
public class ExtremeShapedRecipe implements ExtremeCraftingRecipe {

    /**
     * The pattern's "key" and "pattern" fields sit at the top level of the JSON, beside "result",
     * not nested.
     */
    public static final MapCodec<ExtremeShapedRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShapedRecipePattern.MAP_CODEC.forGetter(recipe -> recipe.pattern),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
    ).apply(instance, ExtremeShapedRecipe::new));

    /**
     * Network form, encoded in constructor order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ExtremeShapedRecipe> STREAM_CODEC = StreamCodec.composite(
            ShapedRecipePattern.STREAM_CODEC, recipe -> recipe.pattern,
            ItemStack.STREAM_CODEC, recipe -> recipe.result,
            ExtremeShapedRecipe::new);

    private final ShapedRecipePattern pattern;
    private final ItemStack result;

    public ExtremeShapedRecipe(ShapedRecipePattern pattern, ItemStack result) {
        this.pattern = pattern;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The pattern does the trimming and the mirrored check against the input.
        return pattern.matches(input);
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // A copy, so the caller can change it without touching the recipe.
        return result.copy();
    }

    @Override
    public RecipeSerializer<ExtremeShapedRecipe> getSerializer() {
        return ModRecipes.EXTREME_SHAPED_SERIALIZER.get();
    }

    @Override
    public boolean isShaped() {
        return true;
    }

    @Override
    public int gridWidth() {
        return pattern.width();
    }

    @Override
    public int gridHeight() {
        return pattern.height();
    }

    /** Row by row, gridWidth() per row; an empty Optional is a cell that must stay empty. */
    @Override
    public List<Optional<Ingredient>> displayIngredients() {
        return pattern.ingredients();
    }

    @Override
    public ItemStack resultStack() {
        // This is the stored stack itself, not a copy, so callers must not change it.
        return result;
    }
}
