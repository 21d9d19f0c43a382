/*
 * Client screen for the collector menu. It draws a 176x166 background texture centred in the
 * window, then writes three lines: the title, the progress as a percentage, and the time left in
 * minutes. All the numbers come from the menu's progress values.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class NeutronCollectorScreen extends AbstractContainerScreen<NeutronCollectorMenu> {

    private static final Identifier BG = Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/gui/neutron_collector.png");
    private static final int LABEL_COLOR = 0xFF404040;
    private static final int SUBLABEL_COLOR = 0xFF707070;

    public NeutronCollectorScreen(NeutronCollectorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) {
        super.extractBackground(g, mx, my, partial);
        // Centres the panel in the window, so a 320-wide window gives xo = (320 - 176) / 2 = 72.
        int xo = (width - imageWidth) / 2;
        int yo = (height - imageHeight) / 2;
        g.blit(RenderPipelines.GUI_TEXTURED, BG, xo, yo, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        g.text(font, title, imageWidth / 2 - font.width(title) / 2, titleLabelY, LABEL_COLOR, false);

        // The maximum is clamped to at least 1 so the divisions below never divide by zero when
        // the menu reports 0. For example, progress 5 of 20 gives 100 * 5 / 20 = "25.00%".
        int max = Math.max(1, menu.getMaxProgress());
        String percent = String.format("%.2f%%", 100f * menu.getProgress() / max);
        g.text(font, percent, imageWidth / 2 - font.width(percent) / 2, 60, LABEL_COLOR, false);

        // Ticks left are clamped at 0 in case progress passes the maximum. They are then converted
        // at 20 ticks per second into minutes, so 15 ticks left gives 15 / 20 / 60 = 0.0125, shown
        // as "0.0".
        int remaining = Math.max(0, max - menu.getProgress());
        Component time = Component.translatable("container.avaritiaeasy.neutron_collector.time",
                String.format("%.1f", remaining / 20f / 60f));
        g.text(font, time, imageWidth / 2 - font.width(time) / 2, 71, SUBLABEL_COLOR, false);
    }
}
