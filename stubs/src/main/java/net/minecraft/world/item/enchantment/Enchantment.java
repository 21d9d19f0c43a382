// Stand-in for Minecraft's Enchantment: a data-driven enchantment with its name and maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {
    /**
     * Always appends the level, unlike Minecraft, which omits it when maxLevel is 1.
     */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        return enchantment.value().description.copy().append(" ").append(Component.translatable("enchantment.level." + level));
    }
}
