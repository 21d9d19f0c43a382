// Stand-in for Minecraft's ARGB: packs and unpacks 0xAARRGGBB colours.
package net.minecraft.util;

public final class ARGB {
    public static int red(int c) { return c >> 16 & 0xFF; }
    public static int green(int c) { return c >> 8 & 0xFF; }
    public static int blue(int c) { return c & 0xFF; }
    public static int color(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
}
