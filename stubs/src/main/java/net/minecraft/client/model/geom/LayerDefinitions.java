// Stand-in for Minecraft's LayerDefinitions: the vanilla layer definitions by location.
package net.minecraft.client.model.geom;

import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.*;

public class LayerDefinitions {
    /**
     * Only PLAYER here; the real map holds every vanilla layer.
     */
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        return new HashMap<>(Map.of(ModelLayers.PLAYER, LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64)));
    }
}
