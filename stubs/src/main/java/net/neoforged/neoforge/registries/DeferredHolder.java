// Stand-in for NeoForge's DeferredHolder: a registry entry's key, bound to its value when registration runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    void bind(T value) { this.value = value; }
    /**
     * Before registration this returns null here; NeoForge throws instead.
     */
    public T get() { return value; }
    public ResourceKey<R> getKey() { return key; }
    public Identifier getId() { return key.identifier(); }
}
