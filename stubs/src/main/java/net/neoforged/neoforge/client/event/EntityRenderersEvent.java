// Stand-in for NeoForge's EntityRenderersEvent: registering layer definitions and renderers, and adding render layers.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, LayerDefinition> layers;
        public RegisterLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) { layers.put(layer, definition.get()); }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRendererProvider.Context context;
        public RegisterRenderers(EntityRendererProvider.Context context) { this.context = context; }
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Builds the renderer at once in this stub; NeoForge only records the provider until
            // resources reload.
            Minecraft.getInstance().getEntityRenderDispatcher().renderers.put(type, provider.create(context));
        }
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, ?> provider) {
            // Also built at once in this stub, from an empty context.
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderers.put(type, provider.create(new BlockEntityRendererProvider.Context()));
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        private final EntityModelSet entityModels;
        public AddLayers(EntityModelSet entityModels) { this.entityModels = entityModels; }
        public Set<EntityType<?>> getEntityTypes() { return dispatcher.renderers.keySet(); }
        public EntityRenderer<?, ?> getRenderer(EntityType<?> type) { return dispatcher.renderers.get(type); }
        public Set<String> getSkins() { return dispatcher.playerRenderers.keySet(); }
        public EntityRenderer<?, ?> getSkin(String skin) { return dispatcher.playerRenderers.get(skin); }
        public EntityModelSet getEntityModels() { return entityModels; }
    }
}
