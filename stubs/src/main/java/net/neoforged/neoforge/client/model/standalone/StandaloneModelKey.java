// Stand-in for NeoForge's StandaloneModelKey: names a model baked outside any block or item, by its debug name.
package net.neoforged.neoforge.client.model.standalone;

import java.util.function.Supplier;

public final class StandaloneModelKey<T> {
    private final Supplier<String> name;

    public StandaloneModelKey(Supplier<String> name) { this.name = name; }

    public String getName() { return name.get(); }

    public String toString() { return "StandaloneModelKey[" + name.get() + "]"; }
}
