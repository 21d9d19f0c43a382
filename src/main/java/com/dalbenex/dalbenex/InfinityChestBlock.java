/*
 * Gives the Infinity Chest its block behaviour by handing storage to a block entity and menu
 * opening to the server. Each placed block gets its own InfinityChestBlockEntity from
 * newBlockEntity. On use, the client only reports success, while the server asks the player to
 * open the menu that the block state resolves for this position.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Infinity Chest block: its {@link InfinityChestBlockEntity} holds the items; using the block
 * opens the chest's menu.
 */
public class InfinityChestBlock extends BaseEntityBlock {

    /**
     * Built from the properties-only constructor and returned by codec(), so the block can be
     * rebuilt from its properties.
     */
    public static final MapCodec<InfinityChestBlock> CODEC = simpleCodec(InfinityChestBlock::new);

    public InfinityChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends InfinityChestBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new InfinityChestBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client acts on nothing here; the server opens the menu and sends it to the client.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Only a ServerPlayer can open a menu; any other Player on the server still gets CONSUME,
        // with nothing opened.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.CONSUME;
    }
}
