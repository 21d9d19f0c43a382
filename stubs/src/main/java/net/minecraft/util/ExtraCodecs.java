// Stand-in for Minecraft's ExtraCodecs: here only the id mapper that type-dispatching codecs look their types up in.
package net.minecraft.util;

import com.google.common.collect.*;
import com.mojang.serialization.*;

public final class ExtraCodecs {
    public static class LateBoundIdMapper<I, V> {
        private final BiMap<I, V> idToValue = HashBiMap.create();

        public LateBoundIdMapper<I, V> put(I id, V value) { idToValue.put(id, value); return this; }
        public I getId(V value) { return idToValue.inverse().get(value); }

        public Codec<V> codec(Codec<I> idCodec) {
            return idCodec.flatXmap(id -> idToValue.containsKey(id) ? DataResult.success(idToValue.get(id)) : DataResult.error(() -> "Unknown type: " + id),
                    v -> idToValue.containsValue(v) ? DataResult.success(getId(v)) : DataResult.error(() -> "Unregistered value: " + v));
        }
    }
}
