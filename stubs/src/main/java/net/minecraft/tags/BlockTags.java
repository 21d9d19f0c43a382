// Stand-in for Minecraft's BlockTags: the vanilla block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("logs"));
    public static final TagKey<Block> LEAVES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("leaves"));
    public static final TagKey<Block> MINEABLE_WITH_AXE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/axe"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/shovel"));
    public static final TagKey<Block> MINEABLE_WITH_HOE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/hoe"));
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_diamond_tool"));
}
