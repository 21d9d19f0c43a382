// Stand-in for Minecraft's TooltipDisplay: whether a stack's tooltip and which of its component lines are shown.
package net.minecraft.world.item.component;

import java.util.Set;
import net.minecraft.core.component.DataComponentType;

public record TooltipDisplay(boolean hideTooltip, Set<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false, Set.of());
    public boolean shows(DataComponentType<?> type) { return !hideTooltip && !hiddenComponents.contains(type); }
}
