package com.dalbenex.dalbenex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Neutron Collector block. Its block entity makes the piles; the block only holds the
 * {@link #ACTIVE} state, ticks the entity on the server and opens its menu.
 */
public class NeutronCollectorBlock extends BaseEntityBlock {

    /** True while the collector is producing; the compressor uses the same property. */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    /**
     * Rebuilds the block from its properties; each subclass needs its own.
     */
    public static final MapCodec<NeutronCollectorBlock> CODEC = simpleCodec(NeutronCollectorBlock::new);

    public NeutronCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Newly placed collectors start inactive.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Declares ACTIVE; without it the setValue in the constructor would throw.
        builder.add(ACTIVE);
    }

    @Override
    protected MapCodec<? extends NeutronCollectorBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The compressor overrides this, so neither block class makes the other's entity.
        return new NeutronCollectorBlockEntity(pos, state);
    }

    /**
     * createTickerHelper returns null when the type is not the collector's, so a subclass with its
     * own entity type must override this.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server ticks; clients see the progress through the menu's data slots.
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.NEUTRON_COLLECTOR.get(), NeutronCollectorBlockEntity::serverTick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only swings the hand; the menu opens on the server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // The block entity is the menu provider (see BaseEntityBlock.getMenuProvider).
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.CONSUME;
    }

    /** Sets {@link #ACTIVE} only when it changes, so an unchanged state causes no block update. */
    public static void setActive(Level level, BlockPos pos, BlockState state, boolean active) {
        // hasProperty guards against a state of a block without ACTIVE, which is then left as it
        // is.
        if (state.hasProperty(ACTIVE) && state.getValue(ACTIVE) != active) {
            // UPDATE_ALL notifies neighbours and sends the new state to clients.
            level.setBlock(pos, state.setValue(ACTIVE, active), Block.UPDATE_ALL);
        }
    }
}
