// Stand-in for Minecraft's Screen: a titled GUI screen that extracts its draw calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected final Font font = Minecraft.getInstance().font;
    /**
     * These are fixed at 427 by 240 here; the game sets them from the window when the screen is
     * initialised.
     */
    public int width = 427, height = 240;

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { extractBackground(graphics, mouseX, mouseY, partialTick); }
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
}
