// Stand-in for Minecraft's BlockBehaviour: a block's properties and its overridable interaction hooks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }

    public static class Properties {
        ResourceKey<Block> id;
        MapColor mapColor = MapColor.NONE;
        SoundType soundType = SoundType.STONE;
        float destroyTime, explosionResistance;
        boolean hasCollision = true, canOcclude = true, requiresCorrectToolForDrops, isAir;

        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public ResourceKey<Block> id() { return id; }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0); }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties air() { isAir = true; return this; }
    }
}
