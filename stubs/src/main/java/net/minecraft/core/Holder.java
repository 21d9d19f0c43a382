// Stand-in for Minecraft's Holder: a value, directly or as a registry entry that knows its key and tags.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean is(TagKey<T> tag);
    Optional<ResourceKey<T>> unwrapKey();
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean is(TagKey<T> tag) { return false; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        T value;
        Reference(Registry<T> owner, ResourceKey<T> key) { this.owner = owner; this.key = key; }
        public ResourceKey<T> key() { return key; }
        /**
         * Gives null while unbound, unlike Minecraft, which throws.
         */
        public T value() { return value; }
        public boolean is(TagKey<T> tag) { return owner.tags().getOrDefault(tag, List.of()).stream().anyMatch(h -> h.value() == value); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
