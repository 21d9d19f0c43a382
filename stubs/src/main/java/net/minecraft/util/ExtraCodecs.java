// Stand-in for Minecraft's ExtraCodecs: here only the id mapper that type-dispatching codecs look their types up in.
package net.minecraft.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Objects;
import java.util.Set;

public final class ExtraCodecs {
    private ExtraCodecs() {}

    public static class LateBoundIdMapper<I, V> {
        private final BiMap<I, V> idToValue = HashBiMap.create();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            this.idToValue.put(id, Objects.requireNonNull(value, () -> "Value for " + id));
            return this;
        }

        public V getValue(I id) {
            return this.idToValue.get(id);
        }

        public I getId(V value) {
            return this.idToValue.inverse().get(value);
        }

        public Set<I> keys() {
            return this.idToValue.keySet();
        }

        public Codec<V> codec(Codec<I> idCodec) {
            return idCodec.flatXmap(id -> this.idToValue.containsKey(id) ? DataResult.success(this.idToValue.get(id)) : DataResult.error(() -> "Unknown type: " + id),
                    v -> this.idToValue.containsValue(v) ? DataResult.success(this.getId(v)) : DataResult.error(() -> "Unregistered value: " + v));
        }
    }
}
