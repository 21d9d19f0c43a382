/*
 * Registers recipe types and their serializers on two deferred registers in the avaritiaeasy
 * namespace. The compressor has one type paired with one serializer, while extreme crafting has a
 * single type next to two serializers, one shaped and one shapeless.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "avaritiaeasy");

    /**
     * Serializers need their own register because recipe types and recipe serializers are separate
     * game registries.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "avaritiaeasy");

    /*  COMPRESSOR RECIPE  */

    public static final DeferredHolder<RecipeType<?>, RecipeType<CompressorRecipe>> COMPRESSOR_TYPE =
            RECIPE_TYPES.register("compressor", () ->
                    RecipeType.<CompressorRecipe>simple(
                            Identifier.fromNamespaceAndPath("avaritiaeasy", "compressor")));

    /**
     * Shares the name compressor with the type above; the two sit in different registries, so the
     * ids do not collide.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CompressorRecipe>> COMPRESSOR_SERIALIZER =
            RECIPE_SERIALIZERS.register("compressor", () ->
                    new RecipeSerializer<>(CompressorRecipe.CODEC, CompressorRecipe.STREAM_CODEC));

    /*  EXTREME CRAFTING RECIPE */

    public static final DeferredHolder<RecipeType<?>, RecipeType<ExtremeCraftingRecipe>> EXTREME_TYPE =
            RECIPE_TYPES.register("extreme_crafting", () ->
                    RecipeType.<ExtremeCraftingRecipe>simple(
                            Identifier.fromNamespaceAndPath("avaritiaeasy", "extreme_crafting")));

    /**
     * Recipe files choose between this serializer and the shapeless one by their type field,
     * avaritiaeasy:extreme_shaped or avaritiaeasy:extreme_shapeless, and each serializer decodes
     * with its own recipe class's codecs.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ExtremeShapedRecipe>> EXTREME_SHAPED_SERIALIZER =
            RECIPE_SERIALIZERS.register("extreme_shaped", () ->
                    new RecipeSerializer<>(ExtremeShapedRecipe.MAP_CODEC, ExtremeShapedRecipe.STREAM_CODEC));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ExtremeShapelessRecipe>> EXTREME_SHAPELESS_SERIALIZER =
            RECIPE_SERIALIZERS.register("extreme_shapeless", () ->
                    new RecipeSerializer<>(ExtremeShapelessRecipe.MAP_CODEC, ExtremeShapelessRecipe.STREAM_CODEC));
}
