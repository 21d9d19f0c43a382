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
 * Menu of the Neutron Collector: its output slots (take only), then the player's 36 slots. The
 * data slots follow the block entity's order: 0 progress, 1 ticks per pile, 2 source, 3 produced.
 */
public class NeutronCollectorMenu extends AbstractContainerMenu {

    private static final int OUTPUTS = NeutronCollectorBlockEntity.SLOTS;
    /**
     * One value per data index listed above.
     */
    private static final int DATA_COUNT = 4;

    private final Container container;
    private final ContainerData data;

    /** Client side: empty stand-ins that the server's slots and data are copied into. */
    public NeutronCollectorMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(OUTPUTS), new SimpleContainerData(DATA_COUNT));
    }

    public NeutronCollectorMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.NEUTRON_COLLECTOR_MENU.get(), containerId);
        // Both checks throw if the container or the data is smaller than this menu expects.
        checkContainerSize(container, OUTPUTS);
        checkContainerDataCount(data, DATA_COUNT);
        this.container = container;
        this.data = data;
        for (int i = 0; i < OUTPUTS; i++) {
            // Slot i sits 18 px right of slot i - 1, starting from x 80.
            addSlot(new Slot(container, i, 80 + i * 18, 35) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Take-only; quickMoveStack never targets these slots either.
                    return false;
                }
            });
        }
        addStandardInventorySlots(inventory, 8, 84);
        // Keeps the client's copy of the four values following the server's.
        addDataSlots(data);
    }

    public int getProgress() {
        return data.get(0);
    }

    public int getMaxProgress() {
        return data.get(1);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Output goes to the player (hotbar first); the player's slots swap between inventory and hotbar. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // addStandardInventorySlots adds 27 main slots, then 9 hotbar slots; hotbar is the index
        // of the first hotbar slot.
        int hotbar = OUTPUTS + 27;
        // Outputs fill the player's slots last first (hotbar first); main inventory moves to the
        // hotbar and the hotbar to the main inventory.
        boolean ok = index < OUTPUTS ? moveItemStackTo(stack, OUTPUTS, slots.size(), true)
                : index < hotbar ? moveItemStackTo(stack, hotbar, slots.size(), false)
                : moveItemStackTo(stack, OUTPUTS, hotbar, false);
        // Nothing moved: the empty return ends the shift-click.
        if (!ok) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }
}
