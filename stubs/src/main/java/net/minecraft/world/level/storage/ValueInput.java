// Stand-in for Minecraft's ValueInput: reads the named values of a JSON object written by ValueOutput.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.*;

public class ValueInput {
    public final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }

    public <T> Optional<T> read(String key, Codec<T> codec) { return json.has(key) ? codec.parse(json.get(key)).result() : Optional.empty(); }
    public int getIntOr(String key, int def) { return read(key, Codec.INT).orElse(def); }
    public long getLongOr(String key, long def) { return read(key, Codec.LONG).orElse(def); }
    public float getFloatOr(String key, float def) { return read(key, Codec.FLOAT).orElse(def); }
    public double getDoubleOr(String key, double def) { return read(key, Codec.DOUBLE).orElse(def); }
    public boolean getBooleanOr(String key, boolean def) { return read(key, Codec.BOOL).orElse(def); }
    public String getStringOr(String key, String def) { return read(key, Codec.STRING).orElse(def); }

    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> out = new ArrayList<>();
        if (json.has(key)) json.getAsJsonArray(key).forEach(e -> out.add(new ValueInput(e.getAsJsonObject())));
        return new ValueInputList(out);
    }

    public record ValueInputList(List<ValueInput> values) implements Iterable<ValueInput> {
        @Override public Iterator<ValueInput> iterator() { return values.iterator(); }
    }
}
