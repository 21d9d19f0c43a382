// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once per registry so mods add their entries.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final Registry<?> registry;
    public RegisterEvent(Registry<?> registry) { this.registry = registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key(); }

    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> value) {
        // Unlike NeoForge, ignores whether key names this event's registry.
        T entry = value.get();
        ((Registry<T>) registry).register(ResourceKey.create(key, id), entry);
        return entry;
    }
}
