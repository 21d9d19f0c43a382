// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use, registered under "minecraft".
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air().noCollision());
    /**
     * Only hardness is given; Minecraft gives stone, cobblestone, obsidian and bedrock a higher
     * explosion resistance than their hardness.
     */
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5f));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, Properties.of().strength(2));
    public static final Block OBSIDIAN = register("obsidian", Block::new, Properties.of().strength(50));
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5f));
    public static final Block OAK_LOG = register("oak_log", Block::new, Properties.of().strength(2));
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().strength(2));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Properties.of().strength(0.2f));
    public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, Properties.of().strength(2.5f));

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
