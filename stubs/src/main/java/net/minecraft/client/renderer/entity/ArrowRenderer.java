// Stand-in for Minecraft's ArrowRenderer: draws an arrow as two crossed textured quads along its flight.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow, S extends ArrowRenderState> extends EntityRenderer<T, S> {
    public ArrowRenderer(EntityRendererProvider.Context context) { super(context); }

    protected abstract Identifier getTextureLocation(S state);

    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The angles are taken as they are, not interpolated by partialTick as the game does.
        state.xRot = entity.getXRot(); state.yRot = entity.getYRot();
    }

    /**
     * Draws two crossed quads without any shake; the game poses an arrow model and shakes it after
     * a hit.
     */
    public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(state.yRot - 90));
        pose.mulPose(Axis.ZP.rotationDegrees(state.xRot));
        collector.submitCustomGeometry(pose, RenderTypes.entityCutout(getTextureLocation(state)), (last, buffer) -> {
            float h = 2.5f / 16, v = 5f / 32;
            for (int plane = 0; plane < 2; plane++)
                for (float[] c : new float[][] {{-0.5f, -h, 0, v}, {0.5f, -h, 0.5f, v}, {0.5f, h, 0.5f, 0}, {-0.5f, h, 0, 0}})
                    (plane == 0 ? buffer.addVertex(last, c[0], c[1], 0) : buffer.addVertex(last, c[0], 0, c[1])).setColor(-1).setUv(c[2], c[3])
                            .setOverlay(OverlayTexture.NO_OVERLAY).setLight(state.lightCoords).setNormal(last, 0, plane, 1 - plane);
        });
        pose.popPose();
    }
}
