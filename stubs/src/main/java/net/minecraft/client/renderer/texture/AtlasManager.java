// Stand-in for Minecraft's AtlasManager: the texture atlases by location and the sprite lookup across them.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    private final Map<Identifier, TextureAtlas> atlases = new LinkedHashMap<>();

    public TextureAtlas getAtlas(Identifier location) { return atlases.computeIfAbsent(location, TextureAtlas::new); }
    public Map<Identifier, TextureAtlas> atlases() { return atlases; }
    public TextureAtlasSprite get(SpriteId id) { return getAtlas(id.atlasLocation()).getSprite(id.texture()); }
}
