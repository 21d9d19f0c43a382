// Stand-in for Minecraft's Material: a model texture reference, and once baked the atlas sprite it found.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.Identifier;

public record Material(Identifier sprite, boolean forceTranslucent) {
    public SpriteId spriteId() { return new SpriteId(sprite.getPath().startsWith("item/") ? TextureAtlas.LOCATION_ITEMS : TextureAtlas.LOCATION_BLOCKS, sprite); }

    public record Baked(TextureAtlasSprite sprite, boolean forceTranslucent) {}
}
