package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * A shapeless recipe of the extreme crafting table: up to 81 "ingredients", placed anywhere in
 * the grid, and a "result".
 */
public class ExtremeShapelessRecipe implements ExtremeCraftingRecipe {

    /** One ingredient per cell of the 9x9 grid at most. */
    public static final int MAX_INGREDIENTS = 81;

    /**
     * One to 81 entries; an empty list or more than 81 entries fails to load.
     */
    public static final MapCodec<ExtremeShapelessRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.listOf(1, MAX_INGREDIENTS).fieldOf("ingredients").forGetter(recipe -> recipe.ingredients),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
    ).apply(instance, ExtremeShapelessRecipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ExtremeShapelessRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list(MAX_INGREDIENTS)), recipe -> recipe.ingredients,
            ItemStack.STREAM_CODEC, recipe -> recipe.result,
            ExtremeShapelessRecipe::new);

    private final List<Ingredient> ingredients;
    private final ItemStack result;

    public ExtremeShapelessRecipe(List<Ingredient> ingredients, ItemStack result) {
        // An immutable copy that cannot be changed through the caller's list. It throws if any
        // ingredient is null.
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
    }

    /**
     * Every non-empty cell must be taken by a different ingredient and every ingredient must take
     * one cell. Cells are paired with ingredients by augmenting paths, so an early greedy pick
     * never hides a pairing that exists.
     */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The counts must be equal. Then giving every stack an ingredient also uses up every
        // ingredient.
        if (input.ingredientCount() != ingredients.size()) return false;
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty()) stacks.add(stack);
        }
        // owner[i] is the index of the stack ingredient i currently holds, or -1 when it is free.
        int[] owner = new int[ingredients.size()];
        Arrays.fill(owner, -1);
        for (int s = 0; s < stacks.size(); s++) {
            // Each stack starts a fresh search, so within one search every ingredient is tried at
            // most once.
            if (!assign(s, stacks, owner, new boolean[ingredients.size()])) return false;
        }
        return true;
    }

    /**
     * Ingredients X (stone or dirt) and Y (stone only), with stacks [stone, dirt]. Stone takes X.
     * Dirt then wants X, so stone moves on to Y, and dirt gets X.
     */
    private boolean assign(int s, List<ItemStack> stacks, int[] owner, boolean[] seen) {
        for (int i = 0; i < ingredients.size(); i++) {
            if (seen[i] || !ingredients.get(i).test(stacks.get(s))) continue;
            seen[i] = true;
            // Taken when the ingredient is free, or when its current stack can move to another
            // ingredient.
            if (owner[i] < 0 || assign(owner[i], stacks, owner, seen)) {
                owner[i] = s;
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<ExtremeShapelessRecipe> getSerializer() {
        return ModRecipes.EXTREME_SHAPELESS_SERIALIZER.get();
    }

    @Override
    public boolean isShaped() {
        return false;
    }

    /** Shapeless recipes fill the whole table for display. */
    @Override
    public int gridWidth() {
        // Shapeless ingredients fill the 9x9 display from the first cell on.
        return ExtremeCraftingMenu.GRID;
    }

    @Override
    public int gridHeight() {
        return ExtremeCraftingMenu.GRID;
    }

    @Override
    public List<Optional<Ingredient>> displayIngredients() {
        return ingredients.stream().map(Optional::of).toList();
    }

    @Override
    public ItemStack resultStack() {
        return result;
    }
}
