// Stand-in for Minecraft's ContainerHelper: slot-list helpers and saving/loading a container's stacks by slot.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Slot ranges go unchecked in removeItem, takeItem and loadAllItems, while Minecraft gives the
 * empty stack or skips the entry.
 */
public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) { return amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY; }

    public static ItemStack takeItem(List<ItemStack> items, int slot) { return items.set(slot, ItemStack.EMPTY); }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput.ValueOutputList list = output.childrenList("Items");
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).isEmpty()) { ValueOutput entry = list.addChild(); entry.putInt("Slot", i); entry.store("Item", ItemStack.CODEC, items.get(i)); }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (ValueInput entry : input.childrenListOrEmpty("Items")) entry.read("Item", ItemStack.CODEC).ifPresent(stack -> items.set(entry.getIntOr("Slot", -1), stack));
    }
}
