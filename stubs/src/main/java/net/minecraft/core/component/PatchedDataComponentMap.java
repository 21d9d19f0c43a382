// Stand-in for Minecraft's PatchedDataComponentMap: a prototype map (the item's defaults) with a patch of set and removed values.
package net.minecraft.core.component;

import java.util.*;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    public PatchedDataComponentMap(DataComponentMap prototype) { this.prototype = prototype; }

    @SuppressWarnings("unchecked")
    @Override public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return changed != null ? (T) changed.orElse(null) : prototype.get(type);
    }
    @Override public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
        patch.forEach((t, v) -> { if (v.isPresent()) keys.add(t); else keys.remove(t); });
        return keys;
    }
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (value == null) remove(type);
        else if (value.equals(prototype.get(type))) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return old;
    }
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (prototype.has(type)) patch.put(type, Optional.empty()); else patch.remove(type);
        return old;
    }
    public void applyPatch(DataComponentPatch p) { p.map().forEach(this::applyEntry); }
    @SuppressWarnings("unchecked")
    private <T> void applyEntry(DataComponentType<T> type, Optional<?> value) { if (value.isPresent()) set(type, (T) value.get()); else remove(type); }
    public DataComponentPatch asPatch() { return new DataComponentPatch(new LinkedHashMap<>(patch)); }
    public PatchedDataComponentMap copy() { PatchedDataComponentMap c = new PatchedDataComponentMap(prototype); c.patch.putAll(patch); return c; }
    @Override public boolean equals(Object o) { return o instanceof PatchedDataComponentMap m && prototype.equals(m.prototype) && patch.equals(m.patch); }
    @Override public int hashCode() { return prototype.hashCode() * 31 + patch.hashCode(); }
}
