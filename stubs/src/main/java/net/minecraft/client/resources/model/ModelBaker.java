// Stand-in for Minecraft's ModelBaker: loads models by id, bakes materials into atlas sprites and caches shared bake results.
package net.minecraft.client.resources.model;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public class ModelBaker {
    private final AtlasManager atlases;
    private final Map<Identifier, ResolvedModel> models = new HashMap<>();
    private final Map<SharedOperationKey<?>, Object> shared = new HashMap<>();

    public interface SharedOperationKey<T> { T compute(ModelBaker baker); }

    public interface MaterialBaker { Material.Baked get(Material material, Supplier<String> owner); }

    public ModelBaker(AtlasManager atlases) { this.atlases = atlases; }

    public ResolvedModel getModel(Identifier id) {
        ResolvedModel model = models.get(id);
        if (model == null) models.put(id, model = ResolvedModel.load(this, id));
        return model;
    }

    public MaterialBaker materials() { return (material, owner) -> new Material.Baked(atlases.get(material.spriteId()), material.forceTranslucent()); }

    @SuppressWarnings("unchecked")
    public <T> T compute(SharedOperationKey<T> key) { return (T) shared.computeIfAbsent(key, k -> key.compute(this)); }
}
