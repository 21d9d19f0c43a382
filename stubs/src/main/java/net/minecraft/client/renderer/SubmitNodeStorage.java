// Stand-in for Minecraft's SubmitNodeStorage: a SubmitNodeCollector that records every submit.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Submit> submits = new ArrayList<>();

    public record Submit(int order, RenderType renderType, Matrix4f pose, @Nullable Object model, @Nullable Object state,
            int light, int overlay, int tint, @Nullable Buffer buffer) {}

    public record Quad(Matrix4f pose, BakedQuad quad, int color, int light, int overlay) {}

    public static final class Vertex {
        public final Vector3f position;
        public int color = -1, overlay, light;
        public float u, v;
        public final Vector3f normal = new Vector3f();

        Vertex(Vector3f position) { this.position = position; }
    }

    public static final class Buffer implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Quad> quads = new ArrayList<>();

        private Vertex last() { return vertices.get(vertices.size() - 1); }
        public VertexConsumer addVertex(float x, float y, float z) { vertices.add(new Vertex(new Vector3f(x, y, z))); return this; }
        public VertexConsumer setColor(int argb) { last().color = argb; return this; }
        public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
        public VertexConsumer setOverlay(int overlay) { last().overlay = overlay; return this; }
        public VertexConsumer setLight(int light) { last().light = light; return this; }
        public VertexConsumer setNormal(float x, float y, float z) { last().normal.set(x, y, z); return this; }

        public void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance in) {
            quads.add(new Quad(new Matrix4f(pose.pose()), quad, in.color(), in.lightCoords(), in.overlayCoords()));
        }
    }

    public OrderedSubmitNodeCollector order(int order) {
        return new OrderedSubmitNodeCollector() {
            public void submitCustomGeometry(PoseStack pose, RenderType type, CustomGeometryRenderer renderer) {
                Buffer buffer = new Buffer();
                renderer.render(pose.last().copy(), buffer);
                submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), null, null, 0, 0, -1, buffer));
            }

            public void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay,
                    @Nullable TextureAtlasSprite sprite, int tint, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling, int outline) {
                submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), part, null, light, overlay, tint, null));
            }

            public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay,
                    int tint, @Nullable TextureAtlasSprite sprite, int outline, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling) {
                submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), model, state, light, overlay, tint, null));
            }
        };
    }

    public void submitCustomGeometry(PoseStack pose, RenderType type, CustomGeometryRenderer renderer) {
        order(0).submitCustomGeometry(pose, type, renderer);
    }

    public void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay,
            @Nullable TextureAtlasSprite sprite, int tint, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling, int outline) {
        order(0).submitModelPart(part, pose, type, light, overlay, sprite, tint, crumbling, outline);
    }

    public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay,
            int tint, @Nullable TextureAtlasSprite sprite, int outline, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling) {
        order(0).submitModel(model, state, pose, type, light, overlay, tint, sprite, outline, crumbling);
    }
}
