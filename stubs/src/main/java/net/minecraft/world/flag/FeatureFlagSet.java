// Stand-in for Minecraft's FeatureFlagSet: a set of enabled feature flags (only the default set is used).
package net.minecraft.world.flag;

/**
 * Holds no flags in this stub, unlike Minecraft's.
 */
public final class FeatureFlagSet {}
