// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once per registry so mods add their entries.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey; this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> value) {
        if (!key.equals(registryKey)) return null;
        T entry = value.get();
        ((Registry<T>) registry).register(ResourceKey.create(key, id), entry);
        return entry;
    }
}
