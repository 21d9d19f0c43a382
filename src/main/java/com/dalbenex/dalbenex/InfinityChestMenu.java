package com.dalbenex.dalbenex;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the Infinity Chest: 54 chest slots (0..53) that hold as many items as the chest allows
 * ({@code Config.CHEST_MAX_STACK}), whatever the item's own stack size, then the player's 36.
 */
public class InfinityChestMenu extends AbstractContainerMenu {

    public static final int ROWS = 6;
    /**
     * 6 rows of 9 = 54.
     */
    public static final int CHEST_SLOTS = ROWS * 9;

    private final Container container;

    /**
     * Client side: a plain container that the server's slot contents are copied into, with the
     * chest's limit so that counts past the item's own stack size show as they are.
     */
    public InfinityChestMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(CHEST_SLOTS) {
            @Override
            public int getMaxStackSize() {
                return Config.CHEST_MAX_STACK.get();
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }
        });
    }

    public InfinityChestMenu(int containerId, Inventory inventory, Container container) {
        super(ModMenus.INFINITY_CHEST_MENU.get(), containerId);
        // Throws if the container has fewer than 54 slots.
        checkContainerSize(container, CHEST_SLOTS);
        this.container = container;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // Slot index col + row * 9 sits at x 8 + col * 18, y 18 + row * 18; slot 53 (row
                // 5, col 8) is at (152, 108).
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    // The chest's own limit replaces the item's stack size, so 64-stack items
                    // pile up past 64 here.
                    @Override
                    public int getMaxStackSize(ItemStack stack) {
                        return getMaxStackSize();
                    }
                });
            }
        }
        // The player's slots start 14 px below the last chest row: 18 + 6 * 18 + 14 = 140.
        addStandardInventorySlots(inventory, 8, 18 + ROWS * 18 + 14);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Chest slots go to the player (hotbar first); the player's slots go into the chest. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // Copy taken before the move; a non-empty return makes the shift-click try again, an empty
        // one stops it.
        ItemStack moved = stack.copy();
        boolean fromChest = index < CHEST_SLOTS;
        // From the chest: player slots 54..89, last first, so the hotbar fills first; otherwise
        // chest slots 0..53 in order.
        if (!moveItemStackTo(stack, fromChest ? CHEST_SLOTS : 0, fromChest ? slots.size() : CHEST_SLOTS, fromChest)) {
            return ItemStack.EMPTY;
        }
        // Writing back through set marks the container changed, and an emptied slot becomes
        // ItemStack.EMPTY.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }
}
