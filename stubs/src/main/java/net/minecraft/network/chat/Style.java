// Stand-in for Minecraft's Style: the formats a component is shown with.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(List.of());
    final List<ChatFormatting> formats;

    private Style(List<ChatFormatting> formats) { this.formats = formats; }
    public Style withColor(ChatFormatting color) { List<ChatFormatting> f = new ArrayList<>(formats); f.add(color); return new Style(List.copyOf(f)); }
}
