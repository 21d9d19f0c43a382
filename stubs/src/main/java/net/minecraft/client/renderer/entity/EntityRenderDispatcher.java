// Stand-in for Minecraft's EntityRenderDispatcher: the renderers by entity type and player skin, and the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final Camera camera = new Camera();
    public final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public final Map<String, AvatarRenderer> playerRenderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E, ?> getRenderer(E entity) {
        if (entity instanceof Player) return (EntityRenderer<? super E, ?>) (Object) playerRenderers.get("wide");
        return (EntityRenderer<? super E, ?>) renderers.get(entity.getType());
    }

    public <E extends Entity> void submit(E entity, float partialTick, PoseStack pose, SubmitNodeCollector collector) {
        submit(getRenderer(entity), entity, partialTick, pose, collector);
    }

    private <E extends Entity, S extends EntityRenderState> void submit(EntityRenderer<E, S> renderer, E entity, float partialTick,
            PoseStack pose, SubmitNodeCollector collector) {
        S state = renderer.createRenderState(entity, partialTick);
        CameraRenderState cameraState = new CameraRenderState();
        cameraState.pos = camera.position();
        pose.pushPose();
        pose.translate(state.x - cameraState.pos.x, state.y - cameraState.pos.y, state.z - cameraState.pos.z);
        renderer.submit(state, pose, collector, cameraState);
        pose.popPose();
    }
}
