// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use, registered under "minecraft".
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air().noCollision());
    public static final Block STONE = register("stone", Block::new, Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5f, 6));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2, 6));
    public static final Block OBSIDIAN = register("obsidian", Block::new, Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50, 1200));
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().mapColor(MapColor.STONE).strength(-1, 3600000));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().mapColor(MapColor.DIRT).strength(0.5f).sound(SoundType.GRAVEL));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().mapColor(MapColor.GRASS).strength(0.6f).sound(SoundType.GRASS));
    public static final Block SAND = register("sand", Block::new, Properties.of().mapColor(MapColor.SAND).strength(0.5f).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Block::new, Properties.of().mapColor(MapColor.STONE).strength(0.6f).sound(SoundType.GRAVEL));
    public static final Block OAK_LOG = register("oak_log", Block::new, Properties.of().mapColor(MapColor.WOOD).strength(2).sound(SoundType.WOOD));
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().mapColor(MapColor.WOOD).strength(2, 3).sound(SoundType.WOOD));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Properties.of().mapColor(MapColor.PLANT).strength(0.2f).noOcclusion().sound(SoundType.GRASS));
    public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, Properties.of().mapColor(MapColor.WOOD).strength(2.5f).sound(SoundType.WOOD));
    public static final Block FIRE = register("fire", FireBlock::new, Properties.of().mapColor(MapColor.FIRE).noCollision().instabreak());

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        Block block = factory.apply(properties.setId(key));
        BuiltInRegistries.BLOCK.register(key, block);
        return block;
    }
}
