// Stand-in for Minecraft's RegistryAccess: every registry of a game by its key, built-in and data-driven.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess implements HolderLookup.Provider {
    private static RegistryAccess current;
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

    public RegistryAccess() {
        BuiltInRegistries.REGISTRY.forEach(this::add);
        // The damage-type registry is left empty here; in Minecraft it holds the vanilla damage
        // types loaded from data.
        add(new MappedRegistry<>(Registries.DAMAGE_TYPE, null));
        Enchantments.bootstrap(add(new MappedRegistry<>(Registries.ENCHANTMENT, null)));
        current = this;
    }

    public static RegistryAccess current() { return current != null ? current : new RegistryAccess(); }
    public <T> Registry<T> add(Registry<T> registry) { registries.put(registry.key(), registry); return registry; }
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) Optional.ofNullable(registries.get(key)).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    public Stream<Registry<?>> registries() { return registries.values().stream(); }
}
