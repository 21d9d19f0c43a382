// Stand-in for Minecraft's MappedRegistry: a registry kept in insertion-ordered maps, with an optional default entry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byNumber = new ArrayList<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) { this.key = key; this.defaultId = defaultId; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public synchronized Holder.Reference<T> register(ResourceKey<T> k, T value) {
        Holder.Reference<T> ref = byId.get(k.identifier());
        if (ref == null) { ref = new Holder.Reference<>(this, k); byId.put(k.identifier(), ref); byNumber.add(ref); }
        else byValue.remove(ref.value());
        ref.bindValue(value);
        byValue.put(value, ref);
        return ref;
    }
    @Override public T getValue(Identifier id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.value();
    }
    @Override public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref.key().identifier() : defaultId;
    }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    @Override public int getId(T value) { Holder.Reference<T> ref = byValue.get(value); return ref == null ? -1 : byNumber.indexOf(ref); }
    @Override public T byId(int id) { return id >= 0 && id < byNumber.size() ? byNumber.get(id).value() : getValue(defaultId); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref : Holder.direct(value); }
    @Override public Map<TagKey<T>, List<Holder<T>>> tags() { return tags; }
    @Override public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Stream<Holder.Reference<T>> listElements() { return new ArrayList<>(byId.values()).stream(); }
    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
