package com.dalbenex.dalbenex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Infinity Chest: 54 slots, each holding up to {@code Config.CHEST_MAX_STACK} items whatever the
 * item's own stack size.
 */
public class InfinityChestBlockEntity extends BaseContainerBlockEntity {

    /**
     * Tied to the menu's 54, which the menu's checkContainerSize requires of this container.
     */
    public static final int SLOTS = InfinityChestMenu.CHEST_SLOTS;

    /**
     * Replaced whole on load and through setItems, never resized.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);

    public InfinityChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.INFINITY_CHEST.get(), pos, state);
    }

    /** Read on every call, so a config change applies to the next insertion. */
    @Override
    public int getMaxStackSize() {
        return Config.CHEST_MAX_STACK.get();
    }

    /** The chest's limit replaces the item's own stack size. */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return getMaxStackSize();
    }

    /**
     * Each stack is saved as one item with its count beside it: the item codec caps counts at 99,
     * the count field does not.
     */
    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        ValueOutput.ValueOutputList list = tag.childrenList("Items");
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            // Empty slots are not written; loading starts from an all-empty list, so they come
            // back empty.
            if (stack.isEmpty()) continue;
            ValueOutput entry = list.addChild();
            entry.putInt("Slot", i);
            entry.putInt("Count", stack.getCount());
            // Example: 500 cobblestone is saved as Count 500 and an Item of count 1.
            entry.store("Item", ItemStack.CODEC, stack.copyWithCount(1));
        }
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        // A fresh list, so slots absent from the save end up empty rather than keeping old
        // contents.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        for (ValueInput entry : tag.childrenListOrEmpty("Items")) {
            // A missing Slot reads as -1 and is skipped; a missing Count reads as 1.
            int slot = entry.getIntOr("Slot", -1);
            int count = entry.getIntOr("Count", 1);
            // Entries outside the 54 slots or without a valid item are skipped.
            if (slot < 0 || slot >= items.size() || count <= 0) continue;
            // The saved Count replaces the count of 1 the item was stored with.
            entry.read("Item", ItemStack.CODEC).ifPresent(stack -> items.set(slot, stack.copyWithCount(count)));
        }
    }

    @Override
    public int getContainerSize() { return SLOTS; }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    @Override
    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.avaritiaeasy.infinity_chest");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The server menu works on this entity, so its slots write straight into items.
        return new InfinityChestMenu(containerId, inventory, this);
    }
}
