// Stand-in for Minecraft's CraftingInput: a crafting grid trimmed to the box around its stacks.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
    public static Positioned ofPositioned(int width, int height, List<ItemStack> items) {
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < width * height; i++)
            if (!items.get(i).isEmpty()) { left = Math.min(left, i % width); right = Math.max(right, i % width); top = Math.min(top, i / width); bottom = i / width; }
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = top; y <= bottom; y++) trimmed.addAll(items.subList(left + y * width, right + 1 + y * width));
        return right < 0 ? new Positioned(new CraftingInput(0, 0, trimmed), 0, 0) : new Positioned(new CraftingInput(right - left + 1, bottom - top + 1, trimmed), left, top);
    }

    @Override public ItemStack getItem(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    public int ingredientCount() { return (int) items.stream().filter(s -> !s.isEmpty()).count(); }

    public record Positioned(CraftingInput input, int left, int top) {}
}
