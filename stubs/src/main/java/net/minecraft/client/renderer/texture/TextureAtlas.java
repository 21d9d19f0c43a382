// Stand-in for Minecraft's TextureAtlas: packs the textures asked of it (PNG sizes read from the resources) into rows of a square atlas.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    public static final Identifier LOCATION_ITEMS = Identifier.withDefaultNamespace("textures/atlas/items.png");
    public static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");
    public static final int SIZE = 1024;
    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();
    private int rowX, rowY, rowHeight;

    public TextureAtlas(Identifier location) {
        this.location = location;
        this.place(MISSING, 16, 16);
    }

    public Identifier location() {
        return this.location;
    }

    public Map<Identifier, TextureAtlasSprite> getSprites() {
        return this.sprites;
    }

    public TextureAtlasSprite missingSprite() {
        return this.sprites.get(MISSING);
    }

    public TextureAtlasSprite getSprite(Identifier name) {
        TextureAtlasSprite sprite = this.sprites.get(name);
        if (sprite != null) return sprite;
        int[] size = pngSize(name);
        return size == null ? this.missingSprite() : this.place(name, size[0], size[1]);
    }

    private TextureAtlasSprite place(Identifier name, int width, int height) {
        if (this.rowX + width > SIZE) {
            this.rowX = 0;
            this.rowY += this.rowHeight;
            this.rowHeight = 0;
        }
        if (width > SIZE || this.rowY + height > SIZE) throw new IllegalStateException("Atlas " + this.location + " is full, cannot fit " + name);
        TextureAtlasSprite sprite = new TextureAtlasSprite(this.location, name, this.rowX, this.rowY, width, height, SIZE);
        this.rowX += width;
        this.rowHeight = Math.max(this.rowHeight, height);
        this.sprites.put(name, sprite);
        return sprite;
    }

    private static int[] pngSize(Identifier name) {
        String path = "assets/" + name.getNamespace() + "/textures/" + name.getPath() + ".png";
        try (InputStream in = TextureAtlas.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
            if (header.limit() < 24 || header.getLong(0) != 0x89504E470D0A1A0AL) return null;
            return new int[]{header.getInt(16), header.getInt(20)};
        } catch (IOException e) {
            return null;
        }
    }
}
