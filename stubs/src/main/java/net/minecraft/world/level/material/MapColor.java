// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0), WOOD = new MapColor(13, 0x8F7748), COLOR_MAGENTA = new MapColor(16, 0xB24CD8),
            COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8), COLOR_PURPLE = new MapColor(24, 0x7F3FB2), COLOR_BLACK = new MapColor(29, 0x191919);
    public final int id, col;

    /**
     * Public in this stub; Minecraft's constructor is private.
     */
    public MapColor(int id, int col) { this.id = id; this.col = col; }
}
