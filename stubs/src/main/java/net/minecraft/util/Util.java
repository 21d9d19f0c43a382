// Stand-in for Minecraft's Util: the make helper.
package net.minecraft.util;

import java.util.function.Consumer;

public final class Util {
    public static <T> T make(T object, Consumer<? super T> init) { init.accept(object); return object; }
}
