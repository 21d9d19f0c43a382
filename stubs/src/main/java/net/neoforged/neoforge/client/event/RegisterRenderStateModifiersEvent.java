// Stand-in for NeoForge's RegisterRenderStateModifiersEvent: mods add render state modifiers to the renderers of a class.
package net.neoforged.neoforge.client.event;

import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <E extends Entity, S extends EntityRenderState> void registerEntityModifier(Class<? extends EntityRenderer<? extends E, ? extends S>> baseType, BiConsumer<E, S> modifier) {
        EntityRenderDispatcher d = Minecraft.getInstance().getEntityRenderDispatcher();
        Stream.concat(d.renderers.values().stream(), d.playerRenderers.values().stream()).filter(baseType::isInstance)
                .forEach(r -> ((EntityRenderer<E, S>) r).addRenderStateModifier(modifier));
    }
}
