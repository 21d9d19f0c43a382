// Stand-in for Minecraft's ContextKey: a named, typed key for values kept in a context (such as a render state).
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public class ContextKey<T> {
    private final Identifier name;

    public ContextKey(Identifier name) { this.name = name; }

    public static <T> ContextKey<T> vanilla(String name) { return new ContextKey<>(Identifier.withDefaultNamespace(name)); }
    @Override public String toString() { return "<" + name + ">"; }
}
