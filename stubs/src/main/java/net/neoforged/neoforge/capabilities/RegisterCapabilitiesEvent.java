// Stand-in for NeoForge's RegisterCapabilitiesEvent: mods attach capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        // Replaces any earlier provider in this stub; NeoForge keeps them all and the first
        // non-null wins.
        capability.providers.put(type, (be, context) -> ((ICapabilityProvider<BE, C, T>) provider).getCapability((BE) be, context));
    }
}
