// Stand-in for Minecraft's BakedQuad: four positioned, atlas-UV'd vertices of one face with its tint index and facing.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import org.joml.Vector3fc;

public record BakedQuad(Vector3fc[] positions, float[] uvs, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
    public Vector3fc position(int vertex) {
        return this.positions[vertex];
    }

    public float u(int vertex) {
        return this.uvs[vertex * 2];
    }

    public float v(int vertex) {
        return this.uvs[vertex * 2 + 1];
    }

    public boolean isTinted() {
        return this.tintIndex != -1;
    }
}
