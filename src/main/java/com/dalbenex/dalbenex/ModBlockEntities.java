/*
 * Registers the mod's three block entity types in the avaritiaeasy namespace through a NeoForge
 * deferred register. Each type is built lazily and binds a block entity constructor to one block
 * from ModBlocks.
 */
package com.dalbenex.dalbenex;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    /**
     * The suppliers returned by register resolve only once registration has run, so get() on them
     * is valid only from then on.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "avaritiaeasy");

    /**
     * The factory runs during registration, so the block is fetched inside the lambda instead of
     * when the class loads.
     */
    public static final Supplier<BlockEntityType<InfinityChestBlockEntity>> INFINITY_CHEST =
            BLOCK_ENTITY_TYPES.register("infinity_chest",
                    () -> new BlockEntityType<>(InfinityChestBlockEntity::new, ModBlocks.INFINITY_CHEST.get()));

    public static final Supplier<BlockEntityType<NeutronCollectorBlockEntity>> NEUTRON_COLLECTOR =
            BLOCK_ENTITY_TYPES.register("neutron_collector",
                    () -> new BlockEntityType<>(NeutronCollectorBlockEntity::new, ModBlocks.NEUTRON_COLLECTOR.get()));

    /**
     * Changing any id string changes the id saved with existing block entities.
     */
    public static final Supplier<BlockEntityType<NeutroniumCompressorBlockEntity>> COMPRESSOR =
            BLOCK_ENTITY_TYPES.register("compressor",
                    () -> new BlockEntityType<>(NeutroniumCompressorBlockEntity::new, ModBlocks.COMPRESSOR.get()));

}
