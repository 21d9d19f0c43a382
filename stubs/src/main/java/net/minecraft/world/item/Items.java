// Stand-in for Minecraft's Items: the vanilla items the mod and its tests use, registered under "minecraft".
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public class Items {
    /**
     * AIR is a BlockItem in this stub, while Minecraft makes it an AirItem.
     */
    public static final Item AIR = registerBlock(Blocks.AIR);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item OAK_LEAVES = registerBlock(Blocks.OAK_LEAVES);
    public static final Item CRAFTING_TABLE = registerBlock(Blocks.CRAFTING_TABLE);
    public static final Item ARROW = register("arrow");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item REDSTONE = register("redstone");
    public static final Item QUARTZ = register("quartz");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    /**
     * A plain Item in this stub, where Minecraft's bucket is a BucketItem that picks up fluids.
     */
    public static final Item BUCKET = register("bucket", Item::new, new Item.Properties().stacksTo(16));
    /**
     * Carries no consumable component, unlike Minecraft's milk bucket.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", Item::new, new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item NETHERITE_INGOT = register("netherite_ingot");

    private static Item register(String name) { return register(name, Item::new, new Item.Properties()); }
    private static Item registerBlock(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
    }
    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        Item item = factory.apply(properties.setId(key));
        BuiltInRegistries.ITEM.register(key, item);
        return item;
    }
}
