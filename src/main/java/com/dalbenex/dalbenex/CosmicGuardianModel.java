package com.dalbenex.dalbenex;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * The guardian is a plain humanoid; CosmicGuardianRenderer scales it up.
 */
public class CosmicGuardianModel<S extends HumanoidRenderState> extends HumanoidModel<S> {

    public CosmicGuardianModel(ModelPart root) {
        super(root);
    }

    /** Humanoid mesh on a 64x64 texture, registered under CosmicGuardianRenderer.LAYER. */
    public static LayerDefinition createBodyLayer() {
        // The mesh has no inflation and no vertical offset. The 64x64 size must match the
        // texture's real size, or the UVs stretch.
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 64);
    }
}
