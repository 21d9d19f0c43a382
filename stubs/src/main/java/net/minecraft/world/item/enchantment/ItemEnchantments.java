// Stand-in for Minecraft's ItemEnchantments: the enchantments of a stack and their levels.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Codec<Holder<Enchantment>> HOLDER_CODEC = Identifier.CODEC.comapFlatMap(
            id -> RegistryAccess.current().<Enchantment>lookupOrThrow(Registries.ENCHANTMENT).get(id)
                    .map(h -> DataResult.<Holder<Enchantment>>success(h)).orElseGet(() -> DataResult.error(() -> "Unknown enchantment " + id)),
            h -> h.unwrapKey().orElseThrow().identifier());
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(HOLDER_CODEC, Codec.intRange(1, 255)).xmap(ItemEnchantments::new, e -> e.levels);
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = new LinkedHashMap<>(levels); }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public boolean isEmpty() { return levels.isEmpty(); }
    public void addToTooltip(Consumer<Component> tooltip) {
        // Lists entries in insertion order, all gray, unlike Minecraft, which orders them by the
        // tooltip-order enchantment tag and shows curses in red.
        levels.forEach((h, l) -> tooltip.accept(Enchantment.getFullname(h, l).copy().withStyle(ChatFormatting.GRAY)));
    }
    @Override public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;
        public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }
        public void upgrade(Holder<Enchantment> enchantment, int level) { if (level > 0) levels.merge(enchantment, Math.min(level, 255), Math::max); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(levels); }
    }
}
