// Stand-in for Minecraft's Material: a model texture reference, and once baked the atlas sprite it found.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier sprite, boolean forceTranslucent) {
    public SpriteId spriteId() {
        return new SpriteId(this.sprite.getPath().startsWith("item/") ? TextureAtlas.LOCATION_ITEMS : TextureAtlas.LOCATION_BLOCKS, this.sprite);
    }

    public record Baked(TextureAtlasSprite sprite, boolean forceTranslucent) {
    }
}
