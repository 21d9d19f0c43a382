// Stand-in for Minecraft's SubmitNodeStorage: a SubmitNodeCollector that records every submit.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer.CrumblingOverlay;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.*;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Submit> submits;
    private final int order;

    public record Submit(int order, RenderType renderType, Matrix4f pose, Object model, Object state, int light, int overlay, int tint, Buffer buffer) {}
    public record Quad(Matrix4f pose, BakedQuad quad, int color, int light, int overlay) {}

    public static final class Vertex {
        public final Vector3f position = new Vector3f(), normal = new Vector3f();
        public int color = -1, overlay, light;
        public float u, v;
    }

    public static final class Buffer implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Quad> quads = new ArrayList<>();

        private Vertex last() { return vertices.get(vertices.size() - 1); }
        public VertexConsumer addVertex(float x, float y, float z) { vertices.add(new Vertex()); last().position.set(x, y, z); return this; }
        public VertexConsumer setColor(int argb) { last().color = argb; return this; }
        public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
        public VertexConsumer setOverlay(int overlay) { last().overlay = overlay; return this; }
        public VertexConsumer setLight(int light) { last().light = light; return this; }
        public VertexConsumer setNormal(float x, float y, float z) { last().normal.set(x, y, z); return this; }
        public void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance in) { quads.add(new Quad(new Matrix4f(pose.pose()), quad, in.color(), in.lightCoords(), in.overlayCoords())); }
    }

    public SubmitNodeStorage() { this(new ArrayList<>(), 0); }
    private SubmitNodeStorage(List<Submit> submits, int order) { this.submits = submits; this.order = order; }
    public OrderedSubmitNodeCollector order(int order) { return new SubmitNodeStorage(submits, order); }

    public void submitCustomGeometry(PoseStack pose, RenderType type, CustomGeometryRenderer renderer) {
        Buffer buffer = new Buffer();
        // Runs the callback at once into a recording buffer; the game stores it and runs it only
        // when the batch is drawn.
        renderer.render(pose.last().copy(), buffer);
        submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), null, null, 0, 0, -1, buffer));
    }

    public void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay, TextureAtlasSprite sprite, int tint, CrumblingOverlay crumbling, int outline) {
        // The sprite, crumbling overlay and outline colour are dropped rather than kept with the
        // submit.
        submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), part, null, light, overlay, tint, null));
    }

    public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay, int tint, TextureAtlasSprite sprite, int outline, CrumblingOverlay crumbling) {
        submits.add(new Submit(order, type, new Matrix4f(pose.last().pose()), model, state, light, overlay, tint, null));
    }
}
