// Stand-in for Minecraft's TextureAtlas: packs the textures asked of it (PNG sizes read from the resources) into rows of a square atlas.
package net.minecraft.client.renderer.texture;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    public static final Identifier LOCATION_ITEMS = Identifier.withDefaultNamespace("textures/atlas/items.png");
    public static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");
    private static final float SIZE = 1024;
    private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();
    private int rowX, rowY, rowHeight;

    /**
     * The location argument is ignored here, unlike Minecraft, whose atlas keeps its location.
     */
    public TextureAtlas(Identifier location) { place(MISSING, 16, 16); }

    /**
     * Any texture found in the resources is placed on first request here, whereas Minecraft
     * stitches the atlas up front and gives the missing sprite for any name not in it.
     */
    public TextureAtlasSprite getSprite(Identifier name) {
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite != null) return sprite;
        int[] size = pngSize(name);
        return size == null ? sprites.get(MISSING) : place(name, size[0], size[1]);
    }

    private TextureAtlasSprite place(Identifier name, int width, int height) {
        if (rowX + width > SIZE) {
            rowX = 0;
            rowY += rowHeight;
            rowHeight = 0;
        }
        TextureAtlasSprite sprite = new TextureAtlasSprite(name, rowX / SIZE, rowY / SIZE, (rowX + width) / SIZE, (rowY + height) / SIZE);
        rowX += width;
        rowHeight = Math.max(rowHeight, height);
        sprites.put(name, sprite);
        return sprite;
    }

    private static int[] pngSize(Identifier name) {
        try (InputStream in = TextureAtlas.class.getClassLoader().getResourceAsStream("assets/" + name.getNamespace() + "/textures/" + name.getPath() + ".png")) {
            if (in == null) return null;
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
            return new int[]{header.getInt(16), header.getInt(20)};
        } catch (IOException e) {
            return null;
        }
    }
}
