package com.dalbenex.dalbenex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * These are tint sources referenced from item model JSON by the ids below.
 */
public final class ModItemTints {
    private ModItemTints() {}

    public static final Identifier SINGULARITY = Identifier.fromNamespaceAndPath("avaritiaeasy", "singularity");
    public static final Identifier RAINBOW = Identifier.fromNamespaceAndPath("avaritiaeasy", "rainbow");

    /**
     * Per-layer singularity tint. {@link #layer} is the tint index from the item
     * model; the colour comes from {@link SingularityItem#getColor}. Non-singularity
     * stacks get plain white.
     */
    public record Singularity(int layer) implements ItemTintSource {
        /**
         * If "layer" is missing it defaults to 0, so a model that gives no index gets the
         * base-layer colour.
         */
        public static final MapCodec<Singularity> MAP_CODEC =
                RecordCodecBuilder.mapCodec(i -> i.group(
                        Codec.INT.optionalFieldOf("layer", 0)
                                .forGetter(Singularity::layer)
                ).apply(i, Singularity::new));

        @Override
        public int calculate(ItemStack stack, @Nullable ClientLevel level,
                             @Nullable LivingEntity owner) {
            if (stack.getItem() instanceof SingularityItem s) {
                // The alpha byte is forced to 0xFF so the tint is never transparent, whatever
                // getColor returns.
                return s.getColor(stack, layer) | 0xFF000000;
            }
            // Opaque white leaves the texture unchanged for stacks that are not singularities.
            return 0xFFFFFFFF;
        }

        @Override
        public MapCodec<Singularity> type() {
            return MAP_CODEC;
        }
    }

    /**
     * Per-layer rainbow tint. The hue cycles continuously via
     * {@link DalbenexClient#rainbowHue()}; layer 1 is shifted by a small
     * hue offset relative to layer 0.
     */
    public record Rainbow(int layer) implements ItemTintSource {
        public static final MapCodec<Rainbow> MAP_CODEC =
                RecordCodecBuilder.mapCodec(i -> i.group(
                        Codec.INT.optionalFieldOf("layer", 0)
                                .forGetter(Rainbow::layer)
                ).apply(i, Rainbow::new));

        @Override
        public int calculate(ItemStack stack, @Nullable ClientLevel level,
                             @Nullable LivingEntity owner) {
            // Every stack reads the same shared hue, so all rainbow items cycle in step.
            float h = DalbenexClient.rainbowHue();
            if (layer == 1) h += 0.01f; // slight hue offset for the second layer
            // Only layers 0 and 1 are handled differently; any other layer uses the unshifted hue,
            // and the alpha byte is forced to opaque.
            return 0xFF000000 | DalbenexClient.rainbow(h);
        }

        @Override
        public MapCodec<Rainbow> type() {
            return MAP_CODEC;
        }
    }
}
