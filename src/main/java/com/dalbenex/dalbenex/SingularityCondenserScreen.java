/*
 * Draws the condenser menu's background texture and a progress bar filled in proportion to stored
 * over cost. It also shows a text line with both numbers, or an idle message when cost is not
 * positive. Both values are read from the menu each frame.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SingularityCondenserScreen extends AbstractContainerScreen<SingularityCondenserMenu> {

    private static final ResourceLocation BG = ResourceLocation.fromNamespaceAndPath("dalbenex",
            "textures/gui/singularity_condenser.png");

    // Progress bar geometry, relative to the GUI's top-left corner.
    private static final int BAR_X = 62;
    private static final int BAR_Y = 52;
    private static final int BAR_W = 48;
    private static final int BAR_H = 6;

    public SingularityCondenserScreen(SingularityCondenserMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        // 166 - 94 places the inventory label at y 72.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int mx, int my) {
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);

        int cost = menu.getCost();
        // Cost stays 0 until the block entity sees a valid input; returning here also avoids
        // dividing by zero below.
        if (cost <= 0)
            return;
        // Multiplying before dividing keeps integer precision: stored 128 of cost 256 gives 48 *
        // 128 / 256 = 24 pixels, and min caps the bar at 48 when stored exceeds cost.
        int filled = Math.min(BAR_W, BAR_W * menu.getStored() / cost);
        int x = leftPos + BAR_X, y = topPos + BAR_Y;
        if (filled > 0) {
            g.fillGradient(x, y, x + filled, y + BAR_H, 0xFF9FF0FF, 0xFF2C7FA8);
            // A white strip over the last two filled pixels marks the leading edge; with filled at
            // 1, the max keeps it to one pixel.
            g.fill(x + Math.max(0, filled - 2), y, x + filled, y + BAR_H, 0xFFFFFFFF);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        g.drawString(font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        g.drawString(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
        int cost = menu.getCost();
        Component info = cost > 0
                ? Component.translatable("container.dalbenex.singularity_condenser.info",
                menu.getStored(), cost)
                : Component.translatable("container.dalbenex.singularity_condenser.idle");
        g.drawString(font, info, 8, 64, 0x404040, false);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        // The parent render draws the background, and the blur may be drawn once per frame.
        super.render(g, mx, my, partial);
        renderTooltip(g, mx, my);
    }
}
