// Stand-in for Minecraft's Rarity: a plain class holding its constants, so enum extensions can make more from their arguments
// through its constructor that is not reserved.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.neoforged.fml.common.asm.enumextension.ReservedConstructor;

public final class Rarity {
    private static final List<Rarity> VALUES = new ArrayList<>();
    public static final Rarity COMMON = new Rarity(0, "common", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity(1, "uncommon", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity(2, "rare", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity(3, "epic", ChatFormatting.LIGHT_PURPLE);
    public static final Codec<Rarity> CODEC = Codec.STRING.comapFlatMap(name -> VALUES.stream().filter(r -> r.name.equals(name)).findFirst()
            .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown rarity " + name)), r -> r.name);
    private final String name;
    private final UnaryOperator<Style> styleModifier;

    @ReservedConstructor
    private Rarity(int id, String name, ChatFormatting color) { this(id, name, style -> style.withColor(color)); }
    /**
     * The id is dropped in this stub, while Minecraft keeps it for its network codec.
     */
    private Rarity(int id, String name, UnaryOperator<Style> styleModifier) { this.name = name; this.styleModifier = styleModifier; VALUES.add(this); }
    /**
     * Gives a list in this stub, where the values() of Minecraft's enum gives an array.
     */
    public static List<Rarity> values() { return List.copyOf(VALUES); }
    public UnaryOperator<Style> getStyleModifier() { return styleModifier; }
    @Override public String toString() { return name; }
}
