// Stand-in for Minecraft's Language: the current translation table (key -> text).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * Minecraft's loadFromJson is static and feeds a callback; here it fills this table.
     */
    public void loadFromJson(InputStream in) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
            entries.put(e.getKey(), e.getValue().getAsString());
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
