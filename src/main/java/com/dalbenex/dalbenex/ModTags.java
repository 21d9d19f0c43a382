package com.dalbenex.dalbenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Tag keys only; which blocks and items belong to each tag is decided by data files.
 */
public final class ModTags {

    /**
     * Static access only.
     */
    private ModTags() {}

    /**
     * Every tag here lives in the "avaritiaeasy" namespace, so data files must use paths like
     * "avaritiaeasy:mineable/infinity_axe".
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("avaritiaeasy", path);
    }

    /*
     * INCORRECT_FOR_INFINITY_TOOL — blocchi per cui INFINITY_MATERIAL non dà drop.
     */
    public static final TagKey<Block> INCORRECT_FOR_INFINITY_TOOL =
            TagKey.create(Registries.BLOCK, id("incorrect_for_infinity_tool"));

    /*
     * IMMORTAL — item immortali.
     */
    public static final TagKey<Item> IMMORTAL =
            TagKey.create(Registries.ITEM, id("immortal"));

    /*
     * FAST_PICKUP — item a raccolta rapida.
     */
    public static final TagKey<Item> FAST_PICKUP =
            TagKey.create(Registries.ITEM, id("fast_pickup"));

    /*
     * MINEABLE_INFINITY_SHOVEL — blocchi minabili con INFINITY_SHOVEL.
     */
    public static final TagKey<Block> MINEABLE_INFINITY_SHOVEL =
            TagKey.create(Registries.BLOCK, id("mineable/infinity_shovel"));

    /*
     * MINEABLE_INFINITY_AXE — blocchi minabili con INFINITY_AXE.
     */
    public static final TagKey<Block> MINEABLE_INFINITY_AXE =
            TagKey.create(Registries.BLOCK, id("mineable/infinity_axe"));

    /*
     * MINEABLE_INFINITY_PICKAXE — blocchi minabili con INFINITY_PICKAXE.
     */
    public static final TagKey<Block> MINEABLE_INFINITY_PICKAXE =
            TagKey.create(Registries.BLOCK, id("mineable/infinity_pickaxe"));

    /*
     * REPAIRS_INFINITY — item che riparano i tool di INFINITY_MATERIAL.
     */
    public static final TagKey<Item> REPAIRS_INFINITY =
            TagKey.create(Registries.ITEM, id("repairs_infinity"));

    /*
     * SINGULARITIES — tag delle singolarità.
     */
    public static final TagKey<Item> SINGULARITIES =
            TagKey.create(Registries.ITEM, id("singularities"));
}
