// Stand-in for NeoForge's ItemResource: an item with its data components, without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
    private final ItemStack prototype;
    private ItemResource(ItemStack prototype) { this.prototype = prototype; }
    public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1)); }
    public static ItemResource of(ItemLike item) { return of(new ItemStack(item)); }
    public boolean isEmpty() { return prototype.isEmpty(); }
    public boolean matches(ItemStack stack) { return isEmpty() ? stack.isEmpty() : ItemStack.isSameItemSameComponents(prototype, stack); }
    public ItemStack toStack(int count) { return prototype.copyWithCount(count); }
    public boolean equals(Object o) { return o instanceof ItemResource r && r.matches(prototype); }
    public int hashCode() { return isEmpty() ? 0 : prototype.getItem().hashCode(); }
}
