// Stand-in for Minecraft's EntityRenderer: extracts a render state from an entity and submits its drawing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    private final List<BiConsumer<? super T, ? super S>> renderStateModifiers = new ArrayList<>();

    protected EntityRenderer(EntityRendererProvider.Context context) { entityRenderDispatcher = context.getEntityRenderDispatcher(); }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        renderStateModifiers.forEach(m -> m.accept(entity, state));
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        // Here the position is the entity's current one and partialTick is ignored, while
        // Minecraft interpolates between the previous and current position.
        state.x = entity.getX(); state.y = entity.getY(); state.z = entity.getZ();
    }

    public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {}
    public void addRenderStateModifier(BiConsumer<? super T, ? super S> modifier) { renderStateModifiers.add(modifier); }
}
