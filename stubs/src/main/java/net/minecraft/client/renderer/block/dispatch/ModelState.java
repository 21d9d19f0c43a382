// Stand-in for Minecraft's ModelState: the transform a model is baked with (identity unless overridden).
package net.minecraft.client.renderer.block.dispatch;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public interface ModelState {
    default Matrix4fc transformation() { return new Matrix4f(); }
}
