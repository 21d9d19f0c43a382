// Stand-in for Minecraft's DataComponentMap: typed values keyed by component type.
package net.minecraft.core.component;

import java.util.*;

public interface DataComponentMap {
    DataComponentMap EMPTY = new Simple(Map.of());

    <T> T get(DataComponentType<? extends T> type);
    Set<DataComponentType<?>> keySet();
    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value != null ? value : fallback; }
    default boolean has(DataComponentType<?> type) { return get(type) != null; }
    default int size() { return keySet().size(); }
    static Builder builder() { return new Builder(); }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
        public <T> Builder set(DataComponentType<T> type, T value) { if (value == null) map.remove(type); else map.put(type, value); return this; }
        public Builder addAll(DataComponentMap other) { other.keySet().forEach(t -> map.put(t, other.get(t))); return this; }
        public DataComponentMap build() { return new Simple(Collections.unmodifiableMap(new LinkedHashMap<>(map))); }
    }

    record Simple(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
        @SuppressWarnings("unchecked")
        public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
        public Set<DataComponentType<?>> keySet() { return map.keySet(); }
    }
}
