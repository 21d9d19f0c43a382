// Stand-in for Minecraft's MappedRegistry: a registry kept in insertion-ordered maps, with an optional default entry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

/**
 * Registering an existing key rebinds its holder to the new value here, whereas Minecraft's
 * MappedRegistry throws on a duplicate key.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byNumber = new ArrayList<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) { this.key = key; this.defaultId = defaultId; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public Holder.Reference<T> register(ResourceKey<T> k, T value) {
        Holder.Reference<T> ref = byId.get(k.identifier());
        if (ref == null) { ref = new Holder.Reference<>(this, k); byId.put(k.identifier(), ref); byNumber.add(ref); }
        else byValue.remove(ref.value);
        ref.value = value;
        byValue.put(value, ref);
        return ref;
    }
    @Override public T getValue(Identifier id) {
        Holder.Reference<T> ref = byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.value;
    }
    @Override public Identifier getKey(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref.key().identifier() : defaultId; }
    @Override public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    @Override public int getId(T value) { return byNumber.indexOf(byValue.get(value)); }
    /**
     * An out-of-range id throws here, where Minecraft's MappedRegistry returns null.
     */
    @Override public T byId(int id) { return byNumber.get(id).value; }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref : Holder.direct(value); }
    @Override public Map<TagKey<T>, List<Holder<T>>> tags() { return tags; }
    @Override public Set<Identifier> keySet() { return byId.keySet(); }
    @Override public Stream<T> stream() { return List.copyOf(byNumber).stream().map(Holder.Reference::value); }
}
