// Stand-in for Minecraft's GuiGraphicsExtractor: records the GUI draw calls as they are made.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Records each draw call into the calls list instead of drawing anything, unlike the game's class,
 * which renders them.
 */
public class GuiGraphicsExtractor {
    public final List<Object> calls = new ArrayList<>();

    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public record Text(String text, int x, int y, int color, boolean shadow) {}

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        calls.add(new Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    /**
     * The font goes unused: the text is stored, not measured or drawn.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { calls.add(new Text(text, x, y, color, shadow)); }
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    public <T> List<T> calls(Class<T> type) { return calls.stream().filter(type::isInstance).map(type::cast).toList(); }
}
