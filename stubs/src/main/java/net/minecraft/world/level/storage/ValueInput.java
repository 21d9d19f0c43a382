// Stand-in for Minecraft's ValueInput: reads the named values of a JSON object written by ValueOutput.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class ValueInput {
    public final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }

    private <T> Optional<T> get(String key, Codec<T> codec) { return json.has(key) ? codec.parse(json.get(key)).result() : Optional.empty(); }

    public Optional<Integer> getInt(String key) { return get(key, Codec.INT); }
    public Optional<Long> getLong(String key) { return get(key, Codec.LONG); }
    public Optional<String> getString(String key) { return get(key, Codec.STRING); }
    public int getIntOr(String key, int def) { return getInt(key).orElse(def); }
    public long getLongOr(String key, long def) { return getLong(key).orElse(def); }
    public float getFloatOr(String key, float def) { return get(key, Codec.FLOAT).orElse(def); }
    public double getDoubleOr(String key, double def) { return get(key, Codec.DOUBLE).orElse(def); }
    public boolean getBooleanOr(String key, boolean def) { return get(key, Codec.BOOL).orElse(def); }
    public String getStringOr(String key, String def) { return getString(key).orElse(def); }
    public <T> Optional<T> read(String key, Codec<T> codec) { return get(key, codec); }

    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> out = new ArrayList<>();
        JsonElement list = json.get(key);
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) out.add(new ValueInput(e.getAsJsonObject()));
        return new ValueInputList(out);
    }

    public record ValueInputList(List<ValueInput> values) implements Iterable<ValueInput> {
        @Override public Iterator<ValueInput> iterator() { return values.iterator(); }
    }
}
