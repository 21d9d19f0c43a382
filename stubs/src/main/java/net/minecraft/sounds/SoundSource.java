// Stand-in for Minecraft's SoundSource: the sound categories (volume sliders).
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, NEUTRAL, PLAYERS
}
