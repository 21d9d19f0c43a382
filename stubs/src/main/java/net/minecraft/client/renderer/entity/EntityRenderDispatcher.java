// Stand-in for Minecraft's EntityRenderDispatcher: the renderers by entity type and player skin, and the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final Camera camera = new Camera();
    public final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public final Map<String, AvatarRenderer> playerRenderers = new HashMap<>();

    /**
     * Every player gets the "wide" renderer in this stub, unlike Minecraft, which picks the
     * renderer by the player's skin model.
     */
    public EntityRenderer<?, ?> getRenderer(Entity entity) { return entity instanceof Player ? playerRenderers.get("wide") : renderers.get(entity.getType()); }

    public void submit(Entity entity, float partialTick, PoseStack pose, SubmitNodeCollector collector) {
        EntityRenderer renderer = getRenderer(entity);
        EntityRenderState state = renderer.createRenderState(entity, partialTick);
        CameraRenderState cameraState = new CameraRenderState();
        cameraState.pos = camera.position();
        pose.pushPose();
        pose.translate(state.x - cameraState.pos.x, state.y - cameraState.pos.y, state.z - cameraState.pos.z);
        renderer.submit(state, pose, collector, cameraState);
        pose.popPose();
    }
}
