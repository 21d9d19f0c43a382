// Stand-in for Minecraft's ModelBaker: loads models by id, bakes materials into atlas sprites and caches shared bake results.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public class ModelBaker {
    private final AtlasManager atlases;
    private final Map<Identifier, ResolvedModel> models = new HashMap<>();
    private final Map<SharedOperationKey<?>, Object> shared = new HashMap<>();
    public final List<String> missingTextures = new ArrayList<>();

    public interface SharedOperationKey<T> {
        T compute(ModelBaker baker);
    }

    public interface MaterialBaker {
        Material.Baked get(Material material, Supplier<String> owner);
    }

    public ModelBaker(AtlasManager atlases) {
        this.atlases = atlases;
    }

    public ResolvedModel getModel(Identifier id) {
        ResolvedModel model = this.models.get(id);
        if (model == null) {
            model = ResolvedModel.load(this, id);
            this.models.put(id, model);
        }
        return model;
    }

    public MaterialBaker materials() {
        return (material, owner) -> {
            TextureAtlas atlas = this.atlases.getAtlas(material.spriteId().atlasLocation());
            TextureAtlasSprite sprite = atlas.getSprite(material.sprite());
            if (sprite == atlas.missingSprite() && !material.sprite().equals(TextureAtlas.MISSING)) this.missingTextures.add(owner.get() + ": " + material.sprite());
            return new Material.Baked(sprite, material.forceTranslucent());
        };
    }

    @SuppressWarnings("unchecked")
    public <T> T compute(SharedOperationKey<T> key) {
        Object value = this.shared.get(key);
        if (value == null) {
            value = key.compute(this);
            this.shared.put(key, value);
        }
        return (T) value;
    }
}
