// Stand-in for Minecraft's Ingredient: accepts stacks of listed items or of an item tag.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    private static final Codec<Item> ITEM_CODEC = BuiltInRegistries.ITEM.byNameCodec();
    private static final Codec<TagKey<Item>> TAG_CODEC = TagKey.hashedCodec(Registries.ITEM);
    /**
     * An empty list or air decodes in this stub, while Minecraft's codec rejects both.
     */
    public static final Codec<Ingredient> CODEC = Codec.of(json -> json.isJsonArray() ? ITEM_CODEC.listOf().parse(json).map(items -> new Ingredient(null, items))
                    : json.isJsonPrimitive() && json.getAsString().startsWith("#") ? TAG_CODEC.parse(json).map(tag -> new Ingredient(tag, List.of()))
                    : ITEM_CODEC.parse(json).map(item -> new Ingredient(null, List.of(item))),
            i -> i.tag != null ? TAG_CODEC.encodeStart(i.tag) : ITEM_CODEC.listOf().encodeStart(i.items));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    private final TagKey<Item> tag;
    private final List<Item> items;

    private Ingredient(TagKey<Item> tag, List<Item> items) { this.tag = tag; this.items = List.copyOf(items); }

    @Override public boolean test(ItemStack stack) { return !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem())); }
    public boolean isEmpty() { return tag == null && items.isEmpty(); }

    public Stream<Holder<Item>> items() { return tag != null ? BuiltInRegistries.ITEM.tags().getOrDefault(tag, List.of()).stream() : items.stream().map(BuiltInRegistries.ITEM::wrapAsHolder); }
}
