// Stand-in for Minecraft's PackSource: where a pack comes from and whether it is selected by default.
package net.minecraft.server.packs.repository;

import java.util.function.UnaryOperator;
import net.minecraft.network.chat.Component;

public interface PackSource {
    PackSource BUILT_IN = () -> true, WORLD = () -> true;

    boolean shouldAddAutomatically();

    /**
     * The decorator is ignored here; Minecraft uses it to decorate pack names.
     */
    static PackSource create(UnaryOperator<Component> decorator, boolean addAutomatically) { return () -> addAutomatically; }
}
