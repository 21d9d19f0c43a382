// Stand-in for Minecraft's ItemStackRenderState: the layers an item model filled for one stack, with its identity and animated flag; submits them.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Quaternionf;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
    public @Nullable ItemDisplayContext displayContext;
    public int activeLayerCount;
    private boolean animated;
    private LayerRenderState[] layers = {new LayerRenderState()};
    private final List<Object> modelIdentity = new ArrayList<>();

    public void clear() {
        this.displayContext = null;
        this.activeLayerCount = 0;
        this.animated = false;
        this.modelIdentity.clear();
        for (LayerRenderState layer : this.layers) layer.clear();
    }

    public boolean isEmpty() { return activeLayerCount == 0; }
    public void appendModelIdentityElement(Object element) { modelIdentity.add(element); }
    public Object getModelIdentity() { return List.copyOf(modelIdentity); }
    public void setAnimated() { animated = true; }
    public boolean isAnimated() { return animated; }

    public LayerRenderState newLayer() {
        if (this.activeLayerCount == this.layers.length) {
            this.layers = Arrays.copyOf(this.layers, this.layers.length * 2);
            for (int i = this.activeLayerCount; i < this.layers.length; i++) this.layers[i] = new LayerRenderState();
        }
        return this.layers[this.activeLayerCount++];
    }

    public List<LayerRenderState> layers() { return List.of(layers).subList(0, activeLayerCount); }

    public void visitExtents(Consumer<Vector3fc> output) {
        for (LayerRenderState layer : this.layers()) {
            if (layer.extents != null) for (Vector3fc p : layer.extents.get()) output.accept(p);
            else layer.quads.forEach(q -> List.of(q.positions()).forEach(output));
        }
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        for (LayerRenderState layer : this.layers()) layer.submit(pose, collector, light, overlay, outlineColor);
    }

    public static class LayerRenderState {
        public final List<BakedQuad> quads = new ArrayList<>();
        public int[] tintLayers = new int[0];
        public @Nullable RenderType renderType;
        public ItemTransform transform = ItemTransform.NO_TRANSFORM;
        public boolean usesBlockLight;
        public Material.@Nullable Baked particleIcon;
        public @Nullable SpecialModelRenderer<Object> specialRenderer;
        public @Nullable Object argumentForSpecialRendering;
        public @Nullable Supplier<Vector3fc[]> extents;

        public void clear() {
            quads.clear();
            tintLayers = new int[0];
            renderType = null;
            transform = ItemTransform.NO_TRANSFORM;
            usesBlockLight = false;
            particleIcon = null;
            specialRenderer = null;
            argumentForSpecialRendering = null;
            extents = null;
        }

        public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }

        @SuppressWarnings("unchecked")
        public <T> void setupSpecialModel(SpecialModelRenderer<T> renderer, @Nullable T argument) {
            this.specialRenderer = (SpecialModelRenderer<Object>) renderer;
            this.argumentForSpecialRendering = argument;
        }

        void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
            pose.pushPose();
            Vector3fc r = this.transform.rotation(), t = this.transform.translation(), s = this.transform.scale();
            pose.translate(t.x(), t.y(), t.z());
            pose.mulPose(new Quaternionf().rotationXYZ((float) Math.toRadians(r.x()), (float) Math.toRadians(r.y()), (float) Math.toRadians(r.z())));
            pose.scale(s.x(), s.y(), s.z());
            pose.translate(-0.5f, -0.5f, -0.5f);
            if (this.specialRenderer != null) {
                this.specialRenderer.submit(this.argumentForSpecialRendering, pose, collector, light, overlay, false, outlineColor);
            } else if (this.renderType != null && !this.quads.isEmpty()) {
                collector.submitCustomGeometry(pose, this.renderType, (last, buffer) -> {
                    for (BakedQuad quad : this.quads) {
                        QuadInstance instance = new QuadInstance();
                        if (quad.isTinted() && quad.tintIndex() < this.tintLayers.length) instance.setColor(this.tintLayers[quad.tintIndex()]);
                        instance.setLightCoords(light);
                        instance.setOverlayCoords(overlay);
                        buffer.putBakedQuad(last, quad, instance);
                    }
                });
            }
            pose.popPose();
        }
    }
}
