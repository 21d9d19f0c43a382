/*
 * Draws the extreme crafting table's screen on the client: a 234x278 background centred in the
 * window, plus two dark grey labels. The texture sheet is treated as 256x512, and only its
 * top-left imageWidth by imageHeight region is drawn.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class ExtremeCraftingScreen extends AbstractContainerScreen<ExtremeCraftingMenu> {

    private static final Identifier BG = Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/gui/extreme_crafting.png");
    /**
     * Includes a full alpha byte because the text colour is read as ARGB.
     */
    private static final int LABEL_COLOR = 0xFF404040;

    public ExtremeCraftingScreen(ExtremeCraftingMenu menu, Inventory inv, Component title) {
        // The image is the menu's 234x278 layout: 9x9 grid at (8, 18), inventory at (37, 196).
        super(menu, inv, title, 234, 278);
        this.inventoryLabelX = 37;
        // Eleven pixels above the first inventory row, so the label sits just over the slots.
        this.inventoryLabelY = 196 - 11;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) {
        super.extractBackground(g, mx, my, partial);
        // Centres the image: a window 480 wide gives (480 - 234) / 2 = 123.
        int xo = (width - imageWidth) / 2;
        int yo = (height - imageHeight) / 2;
        g.blit(RenderPipelines.GUI_TEXTURED, BG, xo, yo, 0, 0, imageWidth, imageHeight, 256, 512);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        // Centres the title across the image width instead of using titleLabelX.
        g.text(font, title, imageWidth / 2 - font.width(title) / 2, titleLabelY, LABEL_COLOR, false);
        g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOR, false);
    }
}
