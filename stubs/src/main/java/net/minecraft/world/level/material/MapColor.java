// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0), GRASS = new MapColor(1, 0x7FB238), SAND = new MapColor(2, 0xF7E9A3),
            FIRE = new MapColor(4, 0xFF0000), PLANT = new MapColor(7, 0x007C00), DIRT = new MapColor(10, 0x976D4D),
            STONE = new MapColor(11, 0x707070), WOOD = new MapColor(13, 0x8F7748), COLOR_MAGENTA = new MapColor(16, 0xB24CD8),
            COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8), COLOR_PURPLE = new MapColor(24, 0x7F3FB2), COLOR_BLACK = new MapColor(29, 0x191919);
    public final int id, col;

    public MapColor(int id, int col) { this.id = id; this.col = col; }
}
