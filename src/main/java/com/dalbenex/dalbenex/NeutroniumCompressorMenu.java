package com.dalbenex.dalbenex;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the Neutronium Compressor: input slot 0, output slot 1 (take only), then the player's
 * 36 slots. Data 0 is the stored count and data 1 the cost of the current recipe.
 */
public class NeutroniumCompressorMenu extends AbstractContainerMenu {

    /**
     * Input and output, at the block entity's INPUT_SLOT and OUTPUT_SLOT.
     */
    private static final int SLOTS = 2;
    private static final int DATA_COUNT = 2;

    private final Container container;
    private final ContainerData data;

    /** Client side: empty stand-ins that the server's slots and data are copied into. */
    public NeutroniumCompressorMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(SLOTS), new SimpleContainerData(DATA_COUNT));
    }

    public NeutroniumCompressorMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.COMPRESSOR_MENU.get(), containerId);
        checkContainerSize(container, SLOTS);
        checkContainerDataCount(data, DATA_COUNT);
        this.container = container;
        this.data = data;
        // The input takes any item; the output below is take-only.
        addSlot(new Slot(container, NeutroniumCompressorBlockEntity.INPUT_SLOT, 40, 35));
        addSlot(new Slot(container, NeutroniumCompressorBlockEntity.OUTPUT_SLOT, 120, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    public int getStored() {
        return data.get(0);
    }

    public int getCost() {
        return data.get(1);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /**
     * Machine slots go to the player (hotbar first); the player's slots go to the input, or
     * between inventory and hotbar when the input is full.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Main inventory is slots 2..28, the hotbar 29..37.
        int hotbar = SLOTS + 27;
        // Player stacks try the input (range 0..1, end exclusive) first; only if nothing moves
        // there do they swap between inventory and hotbar. Example: 64 items with room for 10 in
        // the input move 10 and leave 54 in place.
        boolean ok = index < SLOTS ? moveItemStackTo(stack, SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, 1, false)
                || (index < hotbar ? moveItemStackTo(stack, hotbar, slots.size(), false)
                        : moveItemStackTo(stack, SLOTS, hotbar, false));
        // Nothing moved: the empty return ends the shift-click.
        if (!ok) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }
}
