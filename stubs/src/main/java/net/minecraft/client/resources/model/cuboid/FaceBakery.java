// Stand-in for Minecraft's FaceBakery: bakes one face of a cuboid (pixel coordinates) into a quad with atlas UVs.
package net.minecraft.client.resources.model.cuboid;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import org.joml.*;

public final class FaceBakery {
    public static float[] defaultUv(Vector3fc from, Vector3fc to, Direction face) {
        return switch (face) {
            case SOUTH -> new float[]{from.x(), 16 - to.y(), to.x(), 16 - from.y()};
            case NORTH -> new float[]{16 - to.x(), 16 - to.y(), 16 - from.x(), 16 - from.y()};
            case EAST -> new float[]{16 - to.z(), 16 - to.y(), 16 - from.z(), 16 - from.y()};
            case WEST -> new float[]{from.z(), 16 - to.y(), to.z(), 16 - from.y()};
            case UP -> new float[]{from.x(), from.z(), to.x(), to.z()};
            case DOWN -> new float[]{from.x(), 16 - to.z(), to.x(), 16 - from.z()};
        };
    }

    /**
     * This stub takes no face rotation or UV lock, both of which Minecraft's bakery applies to the
     * UVs.
     */
    public static BakedQuad bakeQuad(Vector3fc from, Vector3fc to, Direction face, float[] uv, TextureAtlasSprite sprite, int tintIndex, boolean shade, Matrix4fc transform) {
        String c = switch (face) {
            case SOUTH -> "011001101111";
            case NORTH -> "110100000010";
            case EAST -> "111101100110";
            case WEST -> "010000001011";
            case UP -> "010011111110";
            case DOWN -> "001000100101";
        };
        Vector3fc[] positions = new Vector3fc[4];
        float[] uvs = new float[8];
        for (int i = 0; i < 4; i++) {
            Vector3f p = new Vector3f(c.charAt(i * 3) == '1' ? to.x() : from.x(), c.charAt(i * 3 + 1) == '1' ? to.y() : from.y(), c.charAt(i * 3 + 2) == '1' ? to.z() : from.z());
            positions[i] = transform.transformPosition(p.div(16));
            uvs[i * 2] = sprite.getU((i < 2 ? uv[0] : uv[2]) / 16);
            uvs[i * 2 + 1] = sprite.getV((i == 0 || i == 3 ? uv[1] : uv[3]) / 16);
        }
        return new BakedQuad(positions, uvs, tintIndex, face, sprite, shade);
    }
}
