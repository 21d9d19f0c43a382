// Stand-in for Minecraft's ItemStackRenderState: the layers an item model filled for one stack; submits them.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.Quaternionf;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
    private final List<LayerRenderState> layers = new ArrayList<>();

    public void clear() {
        layers.clear();
    }

    /**
     * Both methods do nothing in this stub, while Minecraft records the identity element and the
     * animated flag on the state.
     */
    public void appendModelIdentityElement(Object element) {}
    public void setAnimated() {}

    public LayerRenderState newLayer() {
        layers.add(new LayerRenderState());
        return layers.get(layers.size() - 1);
    }

    public List<LayerRenderState> layers() { return layers; }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        for (LayerRenderState layer : layers) layer.submit(pose, collector, light, overlay, outlineColor);
    }

    public static class LayerRenderState {
        public final List<BakedQuad> quads = new ArrayList<>();
        public int[] tintLayers = new int[0];
        public @Nullable RenderType renderType;
        public ItemTransform transform = ItemTransform.NO_TRANSFORM;
        public @Nullable SpecialModelRenderer<Object> specialRenderer;
        public @Nullable Object argumentForSpecialRendering;
        public @Nullable Supplier<Vector3fc[]> extents;

        public void clear() {
            quads.clear();
            tintLayers = new int[0];
            renderType = null;
            transform = ItemTransform.NO_TRANSFORM;
            specialRenderer = null;
            argumentForSpecialRendering = null;
            extents = null;
        }

        public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }

        @SuppressWarnings("unchecked")
        public <T> void setupSpecialModel(SpecialModelRenderer<T> renderer, @Nullable T argument) {
            specialRenderer = (SpecialModelRenderer<Object>) renderer;
            argumentForSpecialRendering = argument;
        }

        void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
            pose.pushPose();
            Vector3fc r = transform.rotation(), t = transform.translation(), s = transform.scale();
            pose.translate(t.x(), t.y(), t.z());
            pose.mulPose(new Quaternionf().rotationXYZ((float) Math.toRadians(r.x()), (float) Math.toRadians(r.y()), (float) Math.toRadians(r.z())));
            pose.scale(s.x(), s.y(), s.z());
            pose.translate(-0.5f, -0.5f, -0.5f);
            if (specialRenderer != null) specialRenderer.submit(argumentForSpecialRendering, pose, collector, light, overlay, false, outlineColor);
            else if (renderType != null && !quads.isEmpty()) collector.submitCustomGeometry(pose, renderType, (last, buffer) -> {
                for (BakedQuad quad : quads) {
                    QuadInstance instance = new QuadInstance();
                    if (quad.isTinted() && quad.tintIndex() < tintLayers.length) instance.setColor(tintLayers[quad.tintIndex()]);
                    instance.setLightCoords(light);
                    instance.setOverlayCoords(overlay);
                    buffer.putBakedQuad(last, quad, instance);
                }
            });
            pose.popPose();
        }
    }
}
