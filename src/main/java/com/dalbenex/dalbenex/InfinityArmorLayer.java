/*
 * Render layer that draws the Infinity armor model over humanoid render states. It bakes the model
 * once from the player model layer, then on each submit poses it from the state and passes on
 * whether the FLYING render-data flag is set.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

/**
 * Renders the Infinity armor model over a humanoid render state, passing the
 * FLYING render data flag on to the model.
 */
public class InfinityArmorLayer<S extends HumanoidRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    /**
     * Render-data key read from the state on each submit. If it is absent, the armor is treated as
     * not flying.
     */
    public static final ContextKey<Boolean> FLYING = new ContextKey<>(Identifier.fromNamespaceAndPath("avaritiaeasy", "flying"));

    private final InfinityArmorModel model;

    public InfinityArmorLayer(RenderLayerParent<S, M> parent, EntityModelSet models) {
        super(parent);
        // The model is baked once here and reused for every submit.
        this.model = new InfinityArmorModel(models.bakeLayer(ModelLayers.PLAYER));
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector nodeCollector, int light, S state, float yRot, float xRot) {
        // The pose is updated first so the submitted armor matches this frame's state.
        model.setupAnim(state);
        // The lookup can return null when the flag was never set, and that null counts as false
        // below.
        Boolean flying = state.getRenderData(FLYING);
        model.submitArmor(
                state,
                poseStack,
                nodeCollector,
                light,
                OverlayTexture.NO_OVERLAY,
                flying != null && flying
        );
    }
}
