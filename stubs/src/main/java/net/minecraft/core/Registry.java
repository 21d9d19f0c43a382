// Stand-in for Minecraft's Registry: ids and keys bound to values, with holders, numeric ids and tags.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    Holder.Reference<T> register(ResourceKey<T> key, T value);
    T getValue(Identifier id);
    Identifier getKey(T value);
    Optional<Holder.Reference<T>> get(Identifier id);
    int getId(T value);
    T byId(int id);
    Holder<T> wrapAsHolder(T value);
    Map<TagKey<T>, List<Holder<T>>> tags();
    Set<Identifier> keySet();
    Stream<T> stream();
    default Iterator<T> iterator() { return stream().iterator(); }
    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags().getOrDefault(tag, List.of()); }
    default Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
    default Codec<T> byNameCodec() { return holderByNameCodec().xmap(Holder::value, this::wrapAsHolder); }
    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> get(id).map(h -> DataResult.<Holder<T>>success(h))
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)), h -> h.unwrapKey().orElseThrow().identifier());
    }
    static <V, T extends V> T register(Registry<V> registry, String id, T value) { return register(registry, ResourceKey.create(registry.key(), Identifier.withDefaultNamespace(id)), value); }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { registry.register(key, value); return value; }
}
