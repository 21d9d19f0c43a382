// Stand-in for Minecraft's Holder: a value, directly or as a registry entry that knows its key and tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean is(TagKey<T> tag);
    Optional<ResourceKey<T>> unwrapKey();
    Stream<TagKey<T>> tags();
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }
    default boolean is(Identifier id) { return unwrapKey().map(k -> k.identifier().equals(id)).orElse(false); }
    default boolean is(Holder<T> other) { return this == other || value() == other.value(); }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean is(TagKey<T> tag) { return false; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        public Stream<TagKey<T>> tags() { return Stream.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private T value;
        Reference(Registry<T> owner, ResourceKey<T> key) { this.owner = owner; this.key = key; }
        void bindValue(T value) { this.value = value; }
        public ResourceKey<T> key() { return key; }
        public T value() { if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'"); return value; }
        public boolean isBound() { return value != null; }
        public boolean is(TagKey<T> tag) { return owner.tags().getOrDefault(tag, java.util.List.of()).stream().anyMatch(h -> h == this || h.value() == value); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        public Stream<TagKey<T>> tags() { return owner.tags().keySet().stream().filter(this::is); }
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
