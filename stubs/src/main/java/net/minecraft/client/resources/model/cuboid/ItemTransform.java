// Stand-in for Minecraft's ItemTransform: rotation (degrees), translation (blocks) and scale for one display context.
package net.minecraft.client.resources.model.cuboid;

import com.google.gson.JsonObject;
import org.joml.*;

public record ItemTransform(Vector3fc rotation, Vector3fc translation, Vector3fc scale) {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1));

    /**
     * No clamping here, unlike Minecraft, which limits translation to ±5 blocks and scale to ±4.
     */
    static ItemTransform fromJson(JsonObject json) { return new ItemTransform(vec(json, "rotation", 0, 1), vec(json, "translation", 0, 16), vec(json, "scale", 1, 1)); }

    private static Vector3f vec(JsonObject json, String key, float fallback, float divisor) {
        if (!json.has(key)) return new Vector3f(fallback);
        var a = json.getAsJsonArray(key);
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()).div(divisor);
    }
}
