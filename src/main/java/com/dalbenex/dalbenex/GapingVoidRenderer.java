/*
 * Client renderer for the gaping void entity. Each frame, extractRenderState copies an age-based
 * brightness and scale, plus a camera-facing halo size and orientation, into a VoidState. The
 * submit method then draws from that state alone: first a textured halo quad turned toward the
 * camera, then the standalone sphere model with the cosmic render type. Brightness tints both
 * parts to the same gray level. The halo render type is built on first use and kept in a static
 * field.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.model.standalone.StandaloneModelKey;

public class GapingVoidRenderer extends EntityRenderer<GapingVoidEntity, GapingVoidRenderer.VoidState> {
    public static final Identifier VOID = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/entity/void/void.png");
    public static final Identifier VOID_HALO = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/entity/void/void_halo.png");
    /**
     * The sphere is looked up through this key in submitSphere, and is skipped when the model
     * manager returns nothing for it.
     */
    public static final StandaloneModelKey<QuadCollection> SPHERE = new StandaloneModelKey<>(() ->
            "avaritiaeasy:gaping_void");
    public static final Identifier SPHERE_MODEL = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "entity/gaping_void");

    /**
     * Created lazily by haloRenderType and shared by every renderer instance.
     */
    private static RenderType haloType;

    public GapingVoidRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Holds everything submit needs, so drawing never reads the entity itself.
     */
    public static class VoidState extends EntityRenderState {
        public float brightness;
        public double scale;
        public double haloSize;
        public double haloYaw;
        public double haloPitch;
    }

    @Override
    public VoidState createRenderState() {
        return new VoidState();
    }

    private static float brightness(double age) {
        // Over a 186-tick lifetime: a short flash fading out at the start, dark in between,
        // and a ramp up to full brightness during the last 5%. Clamped to at most 1.
        double t = age / 186.0;
        // The late ramp runs from 0 at t = 0.95 (about age 176.7) to 1 at age 186; at age 181.35,
        // t = 0.975, giving 0.025 / 0.05 = 0.5.
        double b = Math.max(0.0, (t - 0.95) / (1.0 - 0.95));
        // The flash is 1 at age 0 and reaches 0 once t = 1/30, about age 6.2; at age 3.1 it is
        // 0.5. Past age 186 the ramp exceeds 1 and the final min clamps it.
        b = Math.max(b, 1.0 - t * 30.0);
        return Math.min((float) b, 1.0f);
    }

    @Override
    public void extractRenderState(GapingVoidEntity entity, VoidState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.brightness = brightness(entity.getAge());
        state.scale = GapingVoidEntity.getVoidScale(entity.getAge());

        // The halo radius is 0.58 × scale, and the camera counts as near within 2.2 × scale.
        double haloSize = 0.58 * state.scale;
        double nearDistance = 2.2 * state.scale;
        Vec3 camera = this.entityRenderDispatcher.camera.position();
        double dx = entity.getX() - camera.x();
        double dy = entity.getY() - camera.y();
        double dz = entity.getZ() - camera.z();
        double flat = Math.sqrt(dx * dx + dz * dz);
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= nearDistance) {
            // The fourth power keeps growth small until the camera is close. At half the near
            // distance, f = 0.5 and the factor is 1 + 0.0625 × 1.5 ≈ 1.094; at the centre, f = 1
            // and the halo is 2.5 times larger.
            double f = (nearDistance - distance) / nearDistance;
            haloSize *= 1.0 + f * f * f * f * 1.5;
        }
        state.haloSize = haloSize;
        state.haloYaw = Math.atan2(dx, dz) * 180.0 / Math.PI;
        // Pitch is measured from the vertical axis, so it is 90° when the camera is level with the
        // void and 0° when the camera is straight below it.
        state.haloPitch = Math.atan2(flat, dy) * 180.0 / Math.PI;
    }

    @Override
    public void submit(VoidState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        submitHalo(state, pose, collector);
        submitSphere(state, pose, collector);
    }

    private void submitHalo(VoidState state, PoseStack pose, SubmitNodeCollector collector) {
        pose.pushPose();
        // Half a block on each axis centres the geometry in the block whose corner coordinates the
        // pearl gives the void.
        pose.translate(0.5F, 0.5F, 0.5F);
        pose.mulPose(Axis.YP.rotationDegrees((float) state.haloYaw));
        // The extra 270° on the pitch from vertical, together with the yaw, turns the XY-plane
        // quad so its face points toward the camera.
        pose.mulPose(Axis.XP.rotationDegrees((float) (state.haloPitch + 270.0)));
        float h = (float) state.haloSize;
        float c = state.brightness;
        collector.submitCustomGeometry(pose, haloRenderType(), (last, buffer) -> {
            // Brightness scales red, green and blue equally while alpha stays 255; for example,
            // 0.5 gives 127 per channel.
            int color = ARGB.color(255, (int) (c * 255.0f), (int) (c * 255.0f), (int) (c * 255.0f));
            // The four corners span a 2h square with UVs covering the whole halo texture.
            buffer.addVertex(last, -h, -h, 0.0F).setColor(color).setUv(0.0F, 0.0F)
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(state.lightCoords).setNormal(last, 0.0F, 0.0F, 1.0F);
            buffer.addVertex(last, -h, h, 0.0F).setColor(color).setUv(0.0F, 1.0F)
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(state.lightCoords).setNormal(last, 0.0F, 0.0F, 1.0F);
            buffer.addVertex(last, h, h, 0.0F).setColor(color).setUv(1.0F, 1.0F)
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(state.lightCoords).setNormal(last, 0.0F, 0.0F, 1.0F);
            buffer.addVertex(last, h, -h, 0.0F).setColor(color).setUv(1.0F, 0.0F)
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(state.lightCoords).setNormal(last, 0.0F, 0.0F, 1.0F);
        });
        pose.popPose();
    }

    private void submitSphere(VoidState state, PoseStack pose, SubmitNodeCollector collector) {
        QuadCollection sphere = Minecraft.getInstance().getModelManager().getStandaloneModel(SPHERE);
        if (sphere == null) return;

        pose.pushPose();
        // The sphere sits a quarter block lower than the halo centre.
        pose.translate(0.5F, 0.25F, 0.5F);
        // Shrinking by 0.1 keeps the sphere slightly smaller than the raw scale.
        float s = (float) state.scale - 0.1F;
        pose.scale(s, s, s);
        float c = state.brightness;
        collector.submitCustomGeometry(pose, CosmicRenderType.gapingVoid(), (last, buffer) -> {
            // One QuadInstance carries the shared colour, light and overlay for every quad of the
            // sphere.
            QuadInstance instance = new QuadInstance();
            instance.setColor(ARGB.color(255, (int) (c * 255.0F), (int) (c * 255.0F), (int) (c * 255.0F)));
            instance.setLightCoords(state.lightCoords);
            instance.setOverlayCoords(OverlayTexture.NO_OVERLAY);
            for (BakedQuad quad : sphere.getAll()) {
                buffer.putBakedQuad(last, quad, instance);
            }
        });
        pose.popPose();
    }

    private static RenderType haloRenderType() {
        // Built once on the first halo draw and reused for every later draw.
        if (haloType == null) {
            haloType = RenderType.create("avaritiaeasy:void_halo", RenderSetup.builder(RenderPipelines.ENTITY_TRANSLUCENT)
                    .withTexture("Sampler0", VOID_HALO)
                    .useLightmap()
                    .useOverlay()
                    .createRenderSetup());
        }
        return haloType;
    }
}
