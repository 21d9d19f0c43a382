// Stand-in for Minecraft's CubeListBuilder: collects the boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder mirror() { mirror = true; return this; }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) { return addBox(x, y, z, width, height, depth, CubeDeformation.NONE); }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation d) {
        float g = d.grow;
        // Keeps only the bounds, texture offset and mirror flag; the game's cube also builds its
        // textured faces.
        cubes.add(new ModelPart.Cube(x - g, y - g, z - g, x + width + g, y + height + g, z + depth + g, u, v, mirror));
        return this;
    }
}
