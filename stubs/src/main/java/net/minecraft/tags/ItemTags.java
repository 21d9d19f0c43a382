// Stand-in for Minecraft's ItemTags: the vanilla item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> ARROWS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("arrows"));
    public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("diamond_tool_materials"));
}
