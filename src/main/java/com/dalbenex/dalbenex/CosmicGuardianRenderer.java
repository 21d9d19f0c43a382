/*
 * Draws the guardian as a humanoid mob using a model baked from LAYER, one fixed texture and a
 * uniform 2.2 scale. The render state is the plain HumanoidRenderState with no extra fields, so
 * the texture never varies with entity state.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

public class CosmicGuardianRenderer
        extends HumanoidMobRenderer<CosmicGuardianEntity, HumanoidRenderState, CosmicGuardianModel<HumanoidRenderState>> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic_guardian"), "main");

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "avaritiaeasy", "textures/entity/cosmic_guardian.png");

    /**
     * Applied equally on all three axes in scale, so the model draws at 2.2 times the size defined
     * by its layer.
     */
    public static final float SCALE = 2.2f;

    public CosmicGuardianRenderer(EntityRendererProvider.Context context) {
        // The model is baked from LAYER, so that layer must be registered before this renderer is
        // built; 1.4f is the shadow radius.
        super(context, new CosmicGuardianModel<>(context.bakeLayer(LAYER)), 1.4f);
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(HumanoidRenderState state, PoseStack pose) {
        pose.scale(SCALE, SCALE, SCALE);
    }
}
