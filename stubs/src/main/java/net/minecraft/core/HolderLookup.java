// Stand-in for Minecraft's HolderLookup: looking up registry entries by key, and registries by their key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) { return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key)); }

    interface RegistryLookup<T> extends HolderLookup<T> {}
    interface Provider {}
}
