// Stand-in for FancyModLoader's ModConfig: a config spec a mod registered, with its type.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(ModConfig.Type getType, ModConfigSpec getSpec, String getModId) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
