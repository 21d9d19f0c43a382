/*
 * Defines client-side model conditions that let an item model switch on a stack's state: pickaxe
 * hammer mode, shovel destroyer mode, and a full cluster container. Each condition is a record
 * with no fields whose unit MapCodec always decodes to one shared instance, and type hands that
 * codec back for serialisation.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public final class ModItemProperties {
    private ModItemProperties() {}

    public static final Identifier HAMMER = Identifier.fromNamespaceAndPath("avaritiaeasy", "hammer");
    public static final Identifier DESTROYER = Identifier.fromNamespaceAndPath("avaritiaeasy", "destroyer");
    public static final Identifier CLUSTER_FULL = Identifier.fromNamespaceAndPath("avaritiaeasy", "cluster_full");

    /** Returns true for infinity_pickaxe items in hammer mode. */
    public record Hammer() implements ConditionalItemModelProperty {
        /**
         * A unit codec reads and writes no fields, so every model entry of this type yields this
         * same instance.
         */
        public static final MapCodec<Hammer> MAP_CODEC = MapCodec.unit(new Hammer());

        @Override
        public boolean get(ItemStack stack, @Nullable ClientLevel level,
                           @Nullable LivingEntity owner, int seed, ItemDisplayContext ctx) {
            // Delegates to InfinityPickaxeItem.isHammer; the level, owner, seed and display
            // context have no effect on the result.
            return InfinityPickaxeItem.isHammer(stack);
        }

        @Override
        public MapCodec<Hammer> type() {
            return MAP_CODEC;
        }
    }

    /** Returns true for infinity_shovel items in destroyer mode. */
    public record Destroyer() implements ConditionalItemModelProperty {
        public static final MapCodec<Destroyer> MAP_CODEC = MapCodec.unit(new Destroyer());

        @Override
        public boolean get(ItemStack stack, @Nullable ClientLevel level,
                           @Nullable LivingEntity owner, int seed, ItemDisplayContext ctx) {
            // Follows the same pattern as Hammer, reading destroyer mode through
            // InfinityShovelItem.isDestroyer.
            return InfinityShovelItem.isDestroyer(stack);
        }

        @Override
        public MapCodec<Destroyer> type() {
            return MAP_CODEC;
        }
    }

    /**
     * True when a stack has the cluster container component and its
     * cluster count is exactly 4096.
     */
    public record ClusterFull() implements ConditionalItemModelProperty {
        public static final MapCodec<ClusterFull> MAP_CODEC = MapCodec.unit(new ClusterFull());

        @Override
        public boolean get(ItemStack stack, @Nullable ClientLevel level,
                           @Nullable LivingEntity owner, int seed, ItemDisplayContext ctx) {
            // The has check runs first, so stacks without the component return false before their
            // cluster items are read; a partly filled container, say one holding 4095, also
            // returns false.
            return stack.has(ModDataComponents.CLUSTER_CONTAINER.get())
                    && MatterClusterItem.getClusterCount(
                            MatterClusterItem.getClusterItems(stack)) == ClusterContainerContents.CAPACITY;
        }

        @Override
        public MapCodec<ClusterFull> type() {
            return MAP_CODEC;
        }
    }
}
