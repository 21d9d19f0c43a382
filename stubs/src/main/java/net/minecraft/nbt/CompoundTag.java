// Stand-in for Minecraft's CompoundTag: a map of named values (kept as a JSON object).
package net.minecraft.nbt;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;

public final class CompoundTag {
    public static final Codec<CompoundTag> CODEC = Codec.of(
            j -> j.isJsonObject() ? DataResult.success(new CompoundTag(j.getAsJsonObject().deepCopy())) : DataResult.error(() -> "Not a compound: " + j),
            t -> DataResult.success(t.json.deepCopy()));
    private final JsonObject json;

    public CompoundTag() { this(new JsonObject()); }
    private CompoundTag(JsonObject json) { this.json = json; }

    public void putBoolean(String key, boolean v) { json.addProperty(key, v); }
    public boolean getBooleanOr(String key, boolean def) { return json.has(key) ? json.get(key).getAsBoolean() : def; }
    public boolean isEmpty() { return json.isEmpty(); }
    public CompoundTag copy() { return new CompoundTag(json.deepCopy()); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.json.equals(json); }
    @Override public int hashCode() { return json.hashCode(); }
    @Override public String toString() { return json.toString(); }
}
