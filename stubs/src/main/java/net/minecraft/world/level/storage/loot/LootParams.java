// Stand-in for Minecraft's LootParams: the context values a loot table roll is given (loot tables are not simulated).
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

public class LootParams {
    public static class Builder {
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        /**
         * The level is dropped; Minecraft keeps it.
         */
        public Builder(ServerLevel level) {}

        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        public <T> Builder withOptionalParameter(ContextKey<T> key, T value) { return value == null ? this : withParameter(key, value); }
    }
}
