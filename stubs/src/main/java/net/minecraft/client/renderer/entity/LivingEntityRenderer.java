// Stand-in for Minecraft's LivingEntityRenderer: submits a living entity's model, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; }

    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
    public M getModel() { return model; }
    public abstract Identifier getTextureLocation(S state);
    protected void scale(S state, PoseStack pose) {}

    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // bodyRot takes the entity's current yaw in this stub, not the body yaw that Minecraft
        // interpolates by partialTick. yRot is never set, so layers get 0.
        state.bodyRot = entity.getYRot(); state.xRot = entity.getXRot();
        if (state instanceof HumanoidRenderState h) {
            h.headEquipment = entity.getItemBySlot(EquipmentSlot.HEAD).copy();
            h.chestEquipment = entity.getItemBySlot(EquipmentSlot.CHEST).copy();
            h.legsEquipment = entity.getItemBySlot(EquipmentSlot.LEGS).copy();
            h.feetEquipment = entity.getItemBySlot(EquipmentSlot.FEET).copy();
        }
    }

    public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(180 - state.bodyRot));
        scale(state, pose);
        pose.scale(-1, -1, 1);
        pose.translate(0, -1.501f, 0);
        model.setupAnim(state);
        collector.submitModel(model, state, pose, model.renderType(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, -1, null, 0, null);
        for (RenderLayer<S, M> layer : layers) layer.submit(pose, collector, state.lightCoords, state, state.yRot, state.xRot);
        pose.popPose();
    }
}
