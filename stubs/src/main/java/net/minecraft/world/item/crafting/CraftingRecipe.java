// Stand-in for Minecraft's CraftingRecipe: a crafting-table recipe and its default leftovers.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    static NonNullList<ItemStack> defaultCraftingReminder(CraftingInput input) {
        NonNullList<ItemStack> rest = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) rest.set(i, input.getItem(i).getItem().getCraftingRemainder());
        return rest;
    }
}
