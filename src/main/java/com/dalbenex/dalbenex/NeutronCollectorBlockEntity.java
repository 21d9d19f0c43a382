package com.dalbenex.dalbenex;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Neutron Collector. While its output has room it produces one Neutron Pile every
 * {@code Config.COLLECTOR_TICKS_PER_PILE} ticks. The synced {@code Source} field records whether
 * the block currently sees the sky in daylight (1) or not (0). {@link #data} exposes progress,
 * the configured ticks per pile, the source and the produced count to the menu.
 */
public class NeutronCollectorBlockEntity extends BaseContainerBlockEntity {

    /**
     * One output slot; hasRoom and insertPile scan all slots, so raising this only adds more
     * output stacks.
     */
    public static final int SLOTS = 1;
    /**
     * The tick loop reads ticksPerPile() from config instead, so this value does not set the
     * production rate.
     */
    public static final int TICKS_PER_PILE = 20;

    /**
     * Read on every call, so a config change takes effect on the next tick and shows at once in
     * sync slot 1.
     */
    private static int ticksPerPile() { return Config.COLLECTOR_TICKS_PER_PILE.get(); }

    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
    private int progress = 0;
    /** 0 = no sunlight, 1 = sunlit. */
    private int source = 0;
    /** cumulative piles produced, capped at {@link Integer#MAX_VALUE} for the sync slot. */
    private long produced = 0;

    /**
     * Slot order is fixed: 0 progress, 1 ticks per pile, 2 source, 3 produced. The menu and screen
     * read these indices.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                // Slot 1 is read-only; set ignores it because the client cannot change the config
                // value.
                case 1 -> ticksPerPile();
                case 2 -> source;
                // Clamped because the sync slot is an int. For example, 3,000,000,000 produced
                // shows as 2147483647.
                case 3 -> (int) Math.min(Integer.MAX_VALUE, produced);
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 2 -> source = value;
                // The client side only ever receives int values, so produced never goes above
                // Integer.MAX_VALUE there.
                case 3 -> produced = value;
                default -> {}
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public NeutronCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NEUTRON_COLLECTOR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, NeutronCollectorBlockEntity be) {
        // Only the server advances progress. Clients see it through the synced data.
        if (!(level instanceof ServerLevel)) return;

        // Sunlit means the block sees the sky and it is day.
        boolean sunlit = level.canSeeSky(pos.above()) && level.isBrightOutside();
        int src = sunlit ? 1 : 0;
        // Source is only reported. It does not gate production, so piles are made in the dark too.
        if (be.source != src) be.source = src;

        // The block goes idle before progress advances, so a full output freezes progress instead
        // of resetting it.
        if (!be.hasRoom()) {
            // Output is full: stay idle.
            NeutronCollectorBlock.setActive(level, pos, state, false);
            return;
        }
        NeutronCollectorBlock.setActive(level, pos, state, true);

        be.progress++;
        // The entity is marked changed on every counting tick, so the partial progress is saved.
        if (be.progress < ticksPerPile()) { be.setChanged(); return; }
        // Progress resets only after a full cycle. For example, with 20 ticks per pile, ticks 1 to
        // 19 count up and tick 20 yields a pile.
        be.progress = 0;

        be.insertPile();
        be.produced++;
        be.setChanged();
    }

    /** True when there's space for one more Neutron Pile in the output. */
    private boolean hasRoom() {
        // This is a reference stack used only for comparison. It is never inserted.
        ItemStack pile = new ItemStack(ModItems.NEUTRON_PILE.get());
        for (ItemStack s : items) {
            if (s.isEmpty()) return true;
            // A stack of something other than piles, or one that is full, does not count as room.
            if (ItemStack.isSameItemSameComponents(s, pile) && s.getCount() < s.getMaxStackSize()) return true;
        }
        return false;
    }

    /** Adds one Neutron Pile to the output slot — merges with a partial stack when possible. */
    private void insertPile() {
        // A fresh stack is needed because the empty-slot branch stores this exact instance in the
        // slot.
        ItemStack pile = new ItemStack(ModItems.NEUTRON_PILE.get());
        // The first pass merges into a partial stack before any empty slot is used, so piles
        // gather in one stack.
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, pile) && s.getCount() < s.getMaxStackSize()) {
                s.grow(1);
                return;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, pile);
                return;
            }
        }
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        ContainerHelper.saveAllItems(tag, items);
        tag.putInt("Progress", progress);
        tag.putInt("Source", source);
        tag.putLong("Produced", produced);
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        // The list is rebuilt at full size first, so slots missing from the saved data load as
        // empty.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items);
        // Missing keys default to 0, so older saves start with no progress.
        progress = tag.getIntOr("Progress", 0);
        source = tag.getIntOr("Source", 0);
        produced = tag.getLongOr("Produced", 0L);
    }

    @Override
    public int getContainerSize() { return SLOTS; }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    @Override
    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.avaritiaeasy.neutron_collector");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new NeutronCollectorMenu(containerId, inventory, this, data);
    }

    @Override
    public void startOpen(ContainerUser user) {}

    @Override
    public void stopOpen(ContainerUser user) {}
}
