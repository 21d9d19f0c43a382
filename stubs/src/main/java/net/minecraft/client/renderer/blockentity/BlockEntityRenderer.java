// Stand-in for Minecraft's BlockEntityRenderer: extracts a render state from a block entity and submits its drawing.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
    S createRenderState();
    /**
     * Only blockPos is filled here; real extraction also sets light and block state.
     */
    default void extractRenderState(T blockEntity, S state, float partialTick, Vec3 cameraPos) { state.blockPos = blockEntity.getBlockPos(); }
    void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);
}
