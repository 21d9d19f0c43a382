/*
 * Reuses the Neutron Collector block and changes only its codec, block entity and ticker. Placing
 * it creates a NeutroniumCompressorBlockEntity. getTicker gives no ticker on clients. On the
 * server, createTickerHelper returns the compressor's serverTick only when the asked-for type is
 * the COMPRESSOR block entity type.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Neutronium Compressor block (registry name "compressor"). It shares the collector's
 * {@link #ACTIVE} state, {@link #setActive} and menu opening; only its block entity and ticker
 * differ.
 */
public class NeutroniumCompressorBlock extends NeutronCollectorBlock {

    /**
     * A CODEC of its own is needed; the inherited one would rebuild a NeutronCollectorBlock.
     */
    public static final MapCodec<NeutroniumCompressorBlock> CODEC = simpleCodec(NeutroniumCompressorBlock::new);

    /**
     * The parent constructor registers the ACTIVE property with false as the default.
     */
    public NeutroniumCompressorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends NeutroniumCompressorBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new NeutroniumCompressorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // A type other than COMPRESSOR gets a null ticker, so serverTick never receives a foreign
        // entity.
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.COMPRESSOR.get(), NeutroniumCompressorBlockEntity::serverTick);
    }
}
