// Stand-in for Minecraft's EntityModelSet: bakes model layers from their definitions.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) { this.roots = roots; }
    /**
     * An unknown layer gives NullPointerException here; real bakeLayer throws
     * IllegalArgumentException.
     */
    public ModelPart bakeLayer(ModelLayerLocation location) { return roots.get(location).bakeRoot(); }
}
