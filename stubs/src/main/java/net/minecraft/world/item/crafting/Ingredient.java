// Stand-in for Minecraft's Ingredient: accepts stacks of listed items or of an item tag.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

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
    private static final Codec<List<Item>> ITEMS_CODEC = BuiltInRegistries.ITEM.byNameCodec().listOf();
    private static final Codec<TagKey<Item>> TAG_CODEC = TagKey.hashedCodec(Registries.ITEM);
    public static final Codec<Ingredient> CODEC = Codec.of(json -> json.isJsonArray()
                    ? ITEMS_CODEC.parse(json).map(Ingredient::new)
                    : json.isJsonPrimitive() && json.getAsString().startsWith("#")
                    ? TAG_CODEC.parse(json).map(Ingredient::new)
                    : BuiltInRegistries.ITEM.byNameCodec().parse(json).map(item -> new Ingredient(List.of(item))),
            ingredient -> ingredient.tag != null ? TAG_CODEC.encodeStart(ingredient.tag)
                    : ingredient.items.size() == 1 ? BuiltInRegistries.ITEM.byNameCodec().encodeStart(ingredient.items.get(0))
                    : ITEMS_CODEC.encodeStart(ingredient.items));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ingredient) -> {
                buf.writeBoolean(ingredient.tag != null);
                if (ingredient.tag != null) buf.writeIdentifier(ingredient.tag.location());
                else ByteBufCodecs.registry(Registries.ITEM).apply(ByteBufCodecs.list()).encode(buf, ingredient.items);
            },
            buf -> buf.readBoolean() ? new Ingredient(TagKey.create(Registries.ITEM, buf.readIdentifier()))
                    : new Ingredient(ByteBufCodecs.registry(Registries.ITEM).apply(ByteBufCodecs.list()).decode(buf)));

    private final TagKey<Item> tag;
    private final List<Item> items;

    private Ingredient(TagKey<Item> tag) { this.tag = tag; this.items = List.of(); }
    private Ingredient(List<Item> items) { this.tag = null; this.items = List.copyOf(items); }

    @Override public boolean test(ItemStack stack) {
        return !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem()));
    }

    public boolean isEmpty() { return tag == null && items.isEmpty(); }

    public Stream<Holder<Item>> items() {
        return tag != null ? StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(tag).spliterator(), false)
                : items.stream().map(BuiltInRegistries.ITEM::wrapAsHolder);
    }

    @Override public boolean equals(Object o) { return o instanceof Ingredient i && Objects.equals(tag, i.tag) && items.equals(i.items); }
    @Override public int hashCode() { return Objects.hash(tag, items); }
}
