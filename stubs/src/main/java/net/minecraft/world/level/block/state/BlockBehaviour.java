// Stand-in for Minecraft's BlockBehaviour: a block's properties and its overridable interaction hooks.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return MapCodec.of(json -> DataResult.success(factory.apply(Properties.of())), (block, json) -> DataResult.success(json));
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }

    public static class Properties {
        float destroyTime;
        boolean hasCollision = true, isAir;

        public static Properties of() { return new Properties(); }
        /**
         * The id is dropped in this stub; Minecraft stores it and throws when a block is built
         * without one.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties mapColor(MapColor color) { return this; }
        public Properties sound(SoundType sound) { return this; }
        /**
         * Explosion resistance is dropped in this stub.
         */
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        /**
         * Ignored in this stub; Minecraft marks the block as not occluding.
         */
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties air() { isAir = true; return this; }
    }
}
