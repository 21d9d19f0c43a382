// Stand-in for Minecraft's RecipeHolder: a loaded recipe with its id.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;

/**
 * Compares id and recipe for equality; Minecraft compares id alone.
 */
public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeHolder<?>> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.RECIPE), RecipeHolder::id,
            Recipe.STREAM_CODEC, RecipeHolder::value,
            RecipeHolder::new);
}
