// Stand-in for Minecraft's FeatureFlagSet: the set of enabled feature flags.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
    public boolean contains(String flag) { return flags.contains(flag); }
}
