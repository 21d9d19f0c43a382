// Stand-in for Minecraft's ItemTransforms: a model's display transforms by display context.
package net.minecraft.client.resources.model.cuboid;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.world.item.ItemDisplayContext;

public record ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(Map.of());

    public ItemTransform getTransform(ItemDisplayContext context) { return transforms.getOrDefault(context, ItemTransform.NO_TRANSFORM); }

    /**
     * Left-hand contexts don't fall back to the right-hand transform here, as they do in
     * Minecraft.
     */
    public ItemTransforms overriddenBy(JsonObject display) {
        Map<ItemDisplayContext, ItemTransform> map = new HashMap<>(transforms);
        for (ItemDisplayContext context : ItemDisplayContext.values())
            display.entrySet().stream().filter(e -> e.getKey().replace("_", "").equalsIgnoreCase(context.name().replace("_", "")))
                    .forEach(e -> map.put(context, ItemTransform.fromJson(e.getValue().getAsJsonObject())));
        return new ItemTransforms(map);
    }
}
