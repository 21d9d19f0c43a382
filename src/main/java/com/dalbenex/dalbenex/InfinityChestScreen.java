/*
 * Draws the Infinity Chest's menu on the client: a background texture centred in the window, then
 * the chest title and the inventory label. The menu's slot positions must line up with this
 * 176x222 image.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class InfinityChestScreen extends AbstractContainerScreen<InfinityChestMenu> {

    private static final Identifier BG = Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/gui/infinity_chest.png");
    /**
     * Opaque dark grey; the top byte FF is full alpha, because the drawn colour carries its alpha.
     */
    private static final int LABEL_COLOR = 0xFF404040;

    /**
     * Height is 114 + 6 * 18 = 222.
     */
    public InfinityChestScreen(InfinityChestMenu menu, Inventory inv, Component title) {
        // Six rows of 18 px between the 17 px header and the 97 px inventory part, as a large chest.
        super(menu, inv, title, 176, 114 + InfinityChestMenu.ROWS * 18);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) {
        super.extractBackground(g, mx, my, partial);
        // Centres the image, e.g. a 480-wide window gives (480 - 176) / 2 = 152.
        int xo = (width - imageWidth) / 2;
        int yo = (height - imageHeight) / 2;
        // Copies the 176x222 region from the top-left of a 256x256 texture sheet, which it fits
        // inside.
        g.blit(RenderPipelines.GUI_TEXTURED, BG, xo, yo, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        // The final false draws both labels without a shadow, at the positions the base screen
        // computes.
        g.text(font, title, titleLabelX, titleLabelY, LABEL_COLOR, false);
        g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOR, false);
    }
}
