// Stand-in for Minecraft's TooltipFlag: how tooltips are shown (only the normal kind is used).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
