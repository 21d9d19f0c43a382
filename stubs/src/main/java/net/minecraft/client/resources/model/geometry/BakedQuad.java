// Stand-in for Minecraft's BakedQuad: four positioned, atlas-UV'd vertices of one face with its tint index and facing.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import org.joml.Vector3fc;

public record BakedQuad(Vector3fc[] positions, float[] uvs, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
    public boolean isTinted() { return tintIndex != -1; }
}
