// Stand-in for Minecraft's DataComponentPatch: component values set ("id": value) or removed ("!id": {}) against an item's defaults.
package net.minecraft.core.component;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

@SuppressWarnings("unchecked")
public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    public static final Codec<DataComponentPatch> CODEC = Codec.of(json -> {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not a component map: " + json);
        Map<DataComponentType<?>, Optional<?>> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            boolean removed = e.getKey().startsWith("!");
            Identifier id = Identifier.parse(removed ? e.getKey().substring(1) : e.getKey());
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
            if (type == null || type.isTransient()) return DataResult.error(() -> "No persistent component type " + id);
            if (removed) { out.put(type, Optional.empty()); continue; }
            DataResult<?> value = type.codec().parse(e.getValue());
            if (value.isError()) return DataResult.error(() -> id + ": " + value.error().get().message());
            out.put(type, Optional.of(value.getOrThrow()));
        }
        return DataResult.success(new DataComponentPatch(out));
    }, patch -> {
        JsonObject o = new JsonObject();
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.map.entrySet()) {
            if (e.getKey().isTransient()) continue;
            String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString();
            if (e.getValue().isEmpty()) { o.add("!" + id, new JsonObject()); continue; }
            DataResult<JsonElement> value = ((DataComponentType<Object>) e.getKey()).codec().encodeStart(e.getValue().get());
            if (value.isError()) return value;
            o.add(id, value.getOrThrow());
        }
        return DataResult.success(o);
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.of((buf, patch) -> {
        List<Map.Entry<DataComponentType<?>, Optional<?>>> synced = patch.map.entrySet().stream().filter(e -> e.getKey().streamCodec() != null).toList();
        buf.writeVarInt(synced.size());
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : synced) {
            // Each entry is one var-int: the type's numeric id doubled, plus one for a removal (id
            // 3 gives 6 when set, 7 when removed); Minecraft instead writes separate added and
            // removed counts, so the bytes differ.
            buf.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(e.getKey()) * 2 + (e.getValue().isPresent() ? 0 : 1));
            e.getValue().ifPresent(v -> ((DataComponentType<Object>) e.getKey()).streamCodec().encode(buf, v));
        }
    }, buf -> {
        Map<DataComponentType<?>, Optional<?>> out = new LinkedHashMap<>();
        for (int n = buf.readVarInt(); n > 0; n--) {
            int code = buf.readVarInt();
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.byId(code / 2);
            out.put(type, code % 2 == 1 ? Optional.empty() : Optional.of(type.streamCodec().decode(buf)));
        }
        return new DataComponentPatch(out);
    });
}
