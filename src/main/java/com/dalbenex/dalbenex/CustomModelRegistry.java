package com.dalbenex.dalbenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;

/**
 * Shared registry of models read by the custom loaders. When a model's parent is one of these, parents are
 * resolved from this registry first and fall back to the given getter otherwise.
 */
public final class CustomModelRegistry {
    /**
     * Entries stay for the life of the class. A later model with the same name replaces the
     * earlier one.
     */
    private static final Map<ResourceLocation, BlockModel> MODELS = new ConcurrentHashMap<>();

    private CustomModelRegistry() {}

    public static void remember(String modelName, BlockModel model) {
        // Names that do not parse as a ResourceLocation are silently not stored.
        ResourceLocation name = ResourceLocation.tryParse(modelName);
        if (name != null) {
            MODELS.put(name, model);
        }
    }

    public static Function<ResourceLocation, UnbakedModel> resolver(BlockModel parent, Function<ResourceLocation, UnbakedModel> fallback) {
        ResourceLocation parentId = parent.getParentLocation();
        // The registry is used only when the direct parent is itself a stored model; otherwise the
        // given getter is returned unchanged.
        if (parentId == null || !MODELS.containsKey(parentId)) {
            return fallback;
        }

        return id -> {
            // Stored models take precedence over the fallback for every id this resolver is asked
            // for.
            BlockModel model = MODELS.get(id);
            return model != null ? model : fallback.apply(id);
        };
    }
}
