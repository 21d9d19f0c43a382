/*
 * Defines the compressor recipe as a record: an ingredient test, a result stack and a cost of at
 * least one. CODEC reads it from data-pack JSON under the keys ingredient, result and cost.
 * STREAM_CODEC writes and reads the same three fields in that order. matches looks only at the
 * single input item, and assemble hands back a fresh copy of the result.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * A Neutronium Compressor recipe: {@code cost} items accepted by {@code ingredient} make one
 * {@code result}. The compressor consumes the input one item at a time; see
 * {@link NeutroniumCompressorBlockEntity}.
 */
public record CompressorRecipe(Ingredient ingredient, ItemStack resultStack, int cost) implements Recipe<SingleRecipeInput> {

    /**
     * A cost of zero or less fails decoding: "cost": 0 is rejected, while anything from 1 up to
     * Integer.MAX_VALUE is accepted.
     */
    public static final MapCodec<CompressorRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(CompressorRecipe::ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(CompressorRecipe::resultStack),
            Codec.intRange(1, Integer.MAX_VALUE).fieldOf("cost").forGetter(CompressorRecipe::cost)
    ).apply(instance, CompressorRecipe::new));

    /**
     * Both sides must compose the fields in this same order. The cost travels as a variable-length
     * int, so a small cost such as 9 takes one byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CompressorRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, CompressorRecipe::ingredient,
            ItemStack.STREAM_CODEC, CompressorRecipe::resultStack,
            ByteBufCodecs.VAR_INT, CompressorRecipe::cost,
            CompressorRecipe::new);

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // Only the kind of item is tested, not its count, so a single item already matches even
        // when cost is 64.
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        // A copy, so whoever receives the result can grow it without touching the recipe.
        return resultStack.copy();
    }

    @Override
    public RecipeSerializer<CompressorRecipe> getSerializer() {
        // Resolved through ModRecipes on each call rather than kept in a field.
        return ModRecipes.COMPRESSOR_SERIALIZER.get();
    }

    @Override
    public RecipeType<CompressorRecipe> getType() {
        return ModRecipes.COMPRESSOR_TYPE.get();
    }

    @Override
    public boolean showNotification() {
        // No toast appears when a player unlocks this recipe.
        return false;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        // Files the recipe under the miscellaneous crafting tab of the recipe book.
        return RecipeBookCategories.CRAFTING_MISC;
    }

    /** The recipe book does not place this recipe in a grid. */
    @Override
    public PlacementInfo placementInfo() {
        return PlacementInfo.NOT_PLACEABLE;
    }
}
