/*
 * Registers the mod's blocks in a deferred block register under the avaritiaeasy namespace, then
 * registers a block item for each one in ModItems.ITEMS under the same name. Each block factory
 * receives the registry Identifier and passes it through blockProps, so a block's properties carry
 * the key it is registered under. Most blocks share the machine defaults, while the two compressed
 * tables use wood settings instead. All register calls run in this class's static initialiser, so
 * BLOCKS must be declared before the entries that use it, and the item entries pass the deferred
 * block rather than a block instance.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Central block registry: crafting tables, the Infinity chest, the Neutron
 * Collector and Compressor, the storage blocks, and their matching block items.
 */
public class ModBlocks {

    /**
     * Declared first on purpose: static fields initialise from top to bottom, so a register call
     * placed above this line would see BLOCKS as null.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("avaritiaeasy");

    /**
     * Builds bare properties tagged with the block's resource key; every factory here starts from
     * this, so the key always comes from the Identifier the register supplies rather than from a
     * retyped string.
     */
    private static BlockBehaviour.Properties blockProps(Identifier id) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id));
    }

    /** Defaults for machine blocks: high blast resistance, netherite sound profile. */
    private static BlockBehaviour.Properties machine(Identifier id, MapColor color) {
        // strength(3.0f, 1200.0f) gives these blocks a destroy time of 3 and a separate, much
        // higher explosion resistance of 1200.
        return blockProps(id)
                .mapColor(color)
                .strength(3.0f, 1200.0f)
                .sound(SoundType.NETHERITE_BLOCK);
    }

    // ---- Crafting tables --------------------------------------------------

    public static final DeferredBlock<Block> EXTREME_CRAFTING_TABLE = BLOCKS.register(
            "extreme_crafting_table",
            (Identifier id) -> new ExtremeCraftingTableBlock(
                    machine(id, MapColor.COLOR_MAGENTA)));

    /**
     * The one-argument strength call sets destroy time and explosion resistance to the same value,
     * 2.5 here and 3.5 for the double table; the string is the translation key handed to
     * CustomCraftingTableBlock.
     */
    public static final DeferredBlock<Block> COMPRESSED_CRAFTING_TABLE = BLOCKS.register(
            "compressed_crafting_table",
            (Identifier id) -> new CustomCraftingTableBlock(
                    blockProps(id).mapColor(MapColor.WOOD).strength(2.5f).sound(SoundType.WOOD),
                    "container.avaritiaeasy.compressed_crafting_table"));

    public static final DeferredBlock<Block> DOUBLE_COMPRESSED_CRAFTING_TABLE = BLOCKS.register(
            "double_compressed_crafting_table",
            (Identifier id) -> new CustomCraftingTableBlock(
                    blockProps(id).mapColor(MapColor.WOOD).strength(3.5f).sound(SoundType.WOOD),
                    "container.avaritiaeasy.double_compressed_crafting_table"));

    // ---- Storage chest ----------------------------------------------------

    public static final DeferredBlock<Block> INFINITY_CHEST = BLOCKS.register(
            "infinity_chest",
            (Identifier id) -> new InfinityChestBlock(
                    machine(id, MapColor.COLOR_PURPLE).noOcclusion()));

    // ---- Neutron Collector and Compressor ---------------------------------

    public static final DeferredBlock<Block> NEUTRON_COLLECTOR = BLOCKS.register(
            "neutron_collector",
            (Identifier id) -> new NeutronCollectorBlock(
                    machine(id, MapColor.COLOR_BLACK)));

    /**
     * Shares its light-blue map colour with CRYSTAL_MATRIX_BLOCK; the map colour only affects how
     * the block is drawn on maps.
     */
    public static final DeferredBlock<Block> COMPRESSOR = BLOCKS.register(
            "compressor",
            (Identifier id) -> new NeutroniumCompressorBlock(
                    machine(id, MapColor.COLOR_LIGHT_BLUE)));

    // ---- Storage blocks (plain blocks) ------------------------------------

    public static final DeferredBlock<Block> CRYSTAL_MATRIX_BLOCK = BLOCKS.register(
            "crystal_matrix_block",
            (Identifier id) -> new Block(
                    machine(id, MapColor.COLOR_LIGHT_BLUE)));

    /**
     * The storage blocks are plain Block instances with the machine defaults, so they have no
     * behaviour beyond hardness, sound and map colour.
     */
    public static final DeferredBlock<Block> NEUTRONIUM_BLOCK = BLOCKS.register(
            "neutronium_block",
            (Identifier id) -> new Block(
                    machine(id, MapColor.COLOR_BLACK)));

    public static final DeferredBlock<Block> INFINITY_BLOCK = BLOCKS.register(
            "infinity_block",
            (Identifier id) -> new Block(
                    machine(id, MapColor.COLOR_MAGENTA)));

    // ---- Block items ------------------------------------------------------

    public static final DeferredItem<BlockItem> EXTREME_CRAFTING_TABLE_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("extreme_crafting_table", EXTREME_CRAFTING_TABLE);
    /**
     * Each item takes the DeferredBlock, not its value, so the item is built only after the block
     * has been registered, and the item name matches the block name.
     */
    public static final DeferredItem<BlockItem> COMPRESSED_CRAFTING_TABLE_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("compressed_crafting_table", COMPRESSED_CRAFTING_TABLE);
    public static final DeferredItem<BlockItem> DOUBLE_COMPRESSED_CRAFTING_TABLE_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("double_compressed_crafting_table", DOUBLE_COMPRESSED_CRAFTING_TABLE);
    public static final DeferredItem<BlockItem> INFINITY_CHEST_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("infinity_chest", INFINITY_CHEST);
    public static final DeferredItem<BlockItem> NEUTRON_COLLECTOR_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("neutron_collector", NEUTRON_COLLECTOR);
    public static final DeferredItem<BlockItem> COMPRESSOR_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("compressor", COMPRESSOR);
    public static final DeferredItem<BlockItem> CRYSTAL_MATRIX_BLOCK_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("crystal_matrix_block", CRYSTAL_MATRIX_BLOCK);
    public static final DeferredItem<BlockItem> NEUTRONIUM_BLOCK_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("neutronium_block", NEUTRONIUM_BLOCK);
    public static final DeferredItem<BlockItem> INFINITY_BLOCK_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("infinity_block", INFINITY_BLOCK);
}
