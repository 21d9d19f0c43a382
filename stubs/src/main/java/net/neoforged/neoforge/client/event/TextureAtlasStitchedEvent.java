// Stand-in for NeoForge's TextureAtlasStitchedEvent: posted after a texture atlas is stitched.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class TextureAtlasStitchedEvent extends Event implements IModBusEvent {
    /**
     * The atlas is dropped here; NeoForge's event exposes it through getAtlas.
     */
    public TextureAtlasStitchedEvent(TextureAtlas atlas) {}
}
