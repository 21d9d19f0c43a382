// Stand-in for Minecraft's ModelPart: a posed node of boxes with named children.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.stream.Stream;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose;

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v, boolean mirror) {}

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    /**
     * A missing name gives null here; the game's ModelPart throws instead.
     */
    public ModelPart getChild(String name) { return children.get(name); }
    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
    public void setInitialPose(PartPose pose) { loadPose(initialPose = pose); }
    public void resetPose() { loadPose(initialPose); }

    /**
     * Scales are left as they are; the game's pose also carries a scale that loading restores.
     */
    public void loadPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z();
        xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }
}
