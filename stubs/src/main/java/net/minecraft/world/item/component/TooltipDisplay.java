// Stand-in for Minecraft's TooltipDisplay: which parts of a stack's tooltip are shown (here always all of them).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
