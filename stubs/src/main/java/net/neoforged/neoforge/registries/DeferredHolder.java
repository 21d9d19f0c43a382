// Stand-in for NeoForge's DeferredHolder: a registry entry's key, bound to its value when registration runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    void bind(T value) { this.value = value; }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + key.identifier());
        return value;
    }

    public ResourceKey<R> getKey() { return key; }

    public Identifier getId() { return key.identifier(); }
}
