// Stand-in for Minecraft's CubeDeformation: how far a box grows on each axis.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0);
    final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }
    public CubeDeformation extend(float grow) { return new CubeDeformation(this.grow + grow); }
}
