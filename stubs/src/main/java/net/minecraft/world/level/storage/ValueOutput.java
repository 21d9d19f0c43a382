// Stand-in for Minecraft's ValueOutput: named values written into a JSON object that ValueInput reads back.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import com.mojang.serialization.Codec;

public class ValueOutput {
    public final JsonObject json;

    public ValueOutput() { this(new JsonObject()); }
    public ValueOutput(JsonObject json) { this.json = json; }

    public void putInt(String key, int v) { json.addProperty(key, v); }
    public void putLong(String key, long v) { json.addProperty(key, v); }
    public void putFloat(String key, float v) { json.addProperty(key, v); }
    public void putDouble(String key, double v) { json.addProperty(key, v); }
    public void putBoolean(String key, boolean v) { json.addProperty(key, v); }
    public void putString(String key, String v) { json.addProperty(key, v); }
    /**
     * Throws on an encoding failure; Minecraft reports the problem and writes nothing.
     */
    public <T> void store(String key, Codec<T> codec, T value) { json.add(key, codec.encodeStart(value).getOrThrow()); }
    public ValueOutputList childrenList(String key) { JsonArray a = new JsonArray(); json.add(key, a); return new ValueOutputList(a); }

    public record ValueOutputList(JsonArray array) {
        public ValueOutput addChild() { JsonObject o = new JsonObject(); array.add(o); return new ValueOutput(o); }
    }
}
