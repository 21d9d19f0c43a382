// Stand-in for Minecraft's LivingEntityRenderState: body and head angles of a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot, yRot, xRot;
}
