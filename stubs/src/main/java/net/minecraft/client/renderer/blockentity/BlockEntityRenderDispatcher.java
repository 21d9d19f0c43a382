// Stand-in for Minecraft's BlockEntityRenderDispatcher: the renderers by block entity type.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void submit(E blockEntity, float partialTick, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        BlockEntityRenderer<E, BlockEntityRenderState> renderer = (BlockEntityRenderer<E, BlockEntityRenderState>) renderers.get(blockEntity.getType());
        if (renderer == null) return;
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, partialTick, camera.pos);
        pose.pushPose();
        Vec3 offset = Vec3.atLowerCornerOf(state.blockPos).subtract(camera.pos);
        pose.translate(offset.x, offset.y, offset.z);
        renderer.submit(state, pose, collector, camera);
        pose.popPose();
    }
}
