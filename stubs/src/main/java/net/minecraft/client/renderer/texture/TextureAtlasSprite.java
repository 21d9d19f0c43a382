// Stand-in for Minecraft's TextureAtlasSprite: a texture's place and UV range inside an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {
    private final Identifier atlasLocation, name;
    private final int width, height;
    private final float u0, v0, u1, v1;

    public TextureAtlasSprite(Identifier atlasLocation, Identifier name, int x, int y, int width, int height, int atlasSize) {
        this.atlasLocation = atlasLocation;
        this.name = name;
        this.width = width;
        this.height = height;
        this.u0 = (float) x / atlasSize;
        this.v0 = (float) y / atlasSize;
        this.u1 = (float) (x + width) / atlasSize;
        this.v1 = (float) (y + height) / atlasSize;
    }

    public Identifier atlasLocation() { return atlasLocation; }
    public Identifier name() { return name; }
    public int width() { return width; }
    public int height() { return height; }
    public float getU0() { return u0; }
    public float getU1() { return u1; }
    public float getV0() { return v0; }
    public float getV1() { return v1; }
    public float getU(float f) { return u0 + (u1 - u0) * f; }
    public float getV(float f) { return v0 + (v1 - v0) * f; }
    @Override public String toString() { return "Sprite[" + name + " in " + atlasLocation + "]"; }
}
