// Stand-in for Minecraft's Rarity: a plain class holding its constants, so enum extensions can make more from their arguments.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.ChatFormatting;

public final class Rarity {
    private static final List<Rarity> VALUES = new ArrayList<>();
    public static final Rarity COMMON = new Rarity(0, "common", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity(1, "uncommon", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity(2, "rare", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity(3, "epic", ChatFormatting.LIGHT_PURPLE);
    public static final Codec<Rarity> CODEC = Codec.STRING.comapFlatMap(name -> VALUES.stream().filter(r -> r.name.equals(name)).findFirst()
            .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown rarity " + name)), r -> r.name);
    private final String name;
    private final ChatFormatting color;

    public Rarity(int id, String name, ChatFormatting color) { this.name = name; this.color = color; VALUES.add(this); }
    public static List<Rarity> values() { return List.copyOf(VALUES); }
    public ChatFormatting color() { return color; }
    @Override public String toString() { return name; }
}
