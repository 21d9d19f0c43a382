// Stand-in for NeoForge's StandaloneModelKey: the key of a model baked outside any block or item.
package net.neoforged.neoforge.client.model.standalone;

import java.util.function.Supplier;

public final class StandaloneModelKey<T> {
    public StandaloneModelKey(Supplier<String> name) {}
}
