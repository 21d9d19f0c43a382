// Stand-in for NeoForge's RegisterConditionalItemModelPropertyEvent: mods add conditional item model properties by id.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;
import net.minecraft.client.renderer.item.properties.conditional.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterConditionalItemModelPropertyEvent extends Event implements IModBusEvent {
    public void register(Identifier id, MapCodec<? extends ConditionalItemModelProperty> codec) { ConditionalItemModelProperties.ID_MAPPER.put(id, codec); }
}
