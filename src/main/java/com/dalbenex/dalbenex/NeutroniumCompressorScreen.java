/*
 * Client screen for the compressor menu. It draws the background, then an arrow and a square gauge
 * that both grow with the menu's stored-to-cost ratio. The labels show the title and that same
 * ratio as a percentage.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class NeutroniumCompressorScreen extends AbstractContainerScreen<NeutroniumCompressorMenu> {

    private static final Identifier BG = Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/gui/compressor.png");
    private static final int ARROW_X = 62;
    private static final int ARROW_Y = 35;
    private static final int ARROW_W = 22;
    private static final int ARROW_H = 16;
    private static final int FILL_X = 90;
    private static final int FILL_Y = 35;
    private static final int FILL_SIZE = 16;
    private static final int LABEL_COLOR = 0xFF404040;

    public NeutroniumCompressorScreen(NeutroniumCompressorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) {
        super.extractBackground(g, mx, my, partial);
        int xo = (width - imageWidth) / 2;
        int yo = (height - imageHeight) / 2;
        g.blit(RenderPipelines.GUI_TEXTURED, BG, xo, yo, 0, 0, imageWidth, imageHeight, 256, 256);

        int cost = menu.getCost();
        int stored = menu.getStored();
        // Nothing extra is drawn while cost or stored is 0. This also keeps the divisions below
        // from dividing by zero.
        if (cost > 0 && stored > 0) {
            // The arrow's width is its share of 22 pixels, read from texture x 176, y 0. Stored 5
            // of cost 10 gives 22 * 5 / 10 = 11 pixels. The min caps it at full width when stored
            // exceeds cost.
            int arrow = Math.min(ARROW_W, ARROW_W * stored / cost);
            g.blit(RenderPipelines.GUI_TEXTURED, BG,
                    xo + ARROW_X, yo + ARROW_Y, 176, 0, arrow, ARROW_H, 256, 256);

            // The same ratio is applied to a 16-pixel square using integer division, so stored 3
            // of cost 10 gives 16 * 3 / 10 = 4 rows. Small ratios round down to 0 and are skipped.
            int fill = Math.min(FILL_SIZE, FILL_SIZE * stored / cost);
            if (fill > 0) {
                // Fill grows from the bottom: draw the bottom `fill` rows of the sprite's fill region.
                g.blit(RenderPipelines.GUI_TEXTURED, BG,
                        xo + FILL_X, yo + FILL_Y + FILL_SIZE - fill,
                        176, 32 - fill, FILL_SIZE, fill, 256, 256);
            }
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        g.text(font, title, imageWidth / 2 - font.width(title) / 2, titleLabelY, LABEL_COLOR, false);
        int cost = menu.getCost();
        // A cost of 0 shows "0.00%" instead of dividing by zero. Stored 1 of cost 8 shows
        // "12.50%".
        String info = cost > 0
                ? String.format("%.2f%%", 100f * menu.getStored() / cost)
                : "0.00%";
        g.text(font, info, imageWidth / 2 - font.width(info) / 2, 60, LABEL_COLOR, false);
    }
}
