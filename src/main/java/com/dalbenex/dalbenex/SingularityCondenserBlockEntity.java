/*
 * Condenses accepted ingots, gems and their storage blocks from the input slot into singularity
 * items in the output slot. serverTick looks up the input in the static table filled by reg and
 * recomputes the scaled cost. It then checks that the output can take the matching singularity,
 * and every second qualifying tick it consumes one source item and adds its value to stored. The
 * fields stored, cost, timer and pending carry progress between ticks and are written to and read
 * from the tag. stored and cost are also exposed through the data object passed to the menu.
 */
package com.dalbenex.dalbenex;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredItem;

public class SingularityCondenserBlockEntity extends BaseContainerBlockEntity {

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /** Which singularity a source item feeds, how much it adds, and the base total needed. */
    public record Entry(String singularity, int value, int cost) {
    }

    /**
     * The linked map keeps registration order for anything that iterates accepted().
     */
    private static final Map<Item, Entry> ACCEPTED = new LinkedHashMap<>();

    static {
        reg(Items.IRON_INGOT, Items.IRON_BLOCK, "iron", 256);
        reg(Items.COPPER_INGOT, Items.COPPER_BLOCK, "copper", 256);
        reg(Items.GOLD_INGOT, Items.GOLD_BLOCK, "gold", 256);
        reg(Items.LAPIS_LAZULI, Items.LAPIS_BLOCK, "lapis", 256);
        reg(Items.REDSTONE, Items.REDSTONE_BLOCK, "redstone", 256);
        reg(Items.QUARTZ, Items.QUARTZ_BLOCK, "quartz", 256);
        reg(Items.DIAMOND, Items.DIAMOND_BLOCK, "diamond", 128);
        reg(Items.EMERALD, Items.EMERALD_BLOCK, "emerald", 128);
        reg(Items.AMETHYST_SHARD, Items.AMETHYST_BLOCK, "amethyst", 128);
        reg(Items.NETHERITE_INGOT, Items.NETHERITE_BLOCK, "netherite", 64);
    }

    /**
     * Gives the ingot a value of 1 and, when present, the block a value of 9, both with the same
     * singularity and base cost. So 256 iron ingots fill an iron singularity, or 29 blocks (261)
     * fill it with 5 left over.
     */
    private static void reg(Item ingot, Item block, String singularity, int cost) {
        ACCEPTED.put(ingot, new Entry(singularity, 1, cost));
        if (block != null)
            ACCEPTED.put(block, new Entry(singularity, 9, cost));
    }

    private static final int TICKS_PER_ITEM = 2;

    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);
    private int stored = 0;
    private int cost = 0;
    private int timer = 0;
    private String pending = "";

    /**
     * Index 0 maps to stored and index 1 to cost; other indexes read 0 and writes to them are
     * ignored.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int i) {
            return switch (i) {
                case 0 -> stored;
                case 1 -> cost;
                default -> 0;
            };
        }

        @Override
        public void set(int i, int v) {
            if (i == 0) stored = v;
            else if (i == 1) cost = v;
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    public SingularityCondenserBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SINGULARITY_CONDENSER.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SingularityCondenserBlockEntity be) {
        if (!(level instanceof ServerLevel))
            return;

        ItemStack input = be.items.get(INPUT_SLOT);
        Entry entry = entryFor(input);
        if (entry == null)
            return;

        // Switching source item discards the partial build (no refund).
        if (!be.pending.isEmpty() && !be.pending.equals(entry.singularity()))
            be.stored = 0;
        be.pending = entry.singularity();
        double mult = Config.SINGULARITY_COST_MULTIPLIER.get();
        // Recomputed on every tick with a valid input, so a changed multiplier applies at once
        // while stored is left as is. A base of 256 with a multiplier of 0.5 gives 128, and a
        // multiplier of 0.001 rounds to 0 and is raised to 1.
        be.cost = Math.max(1, (int) Math.round(entry.cost() * mult));

        DeferredItem<Item> holder = ModItems.SINGULARITIES.get(entry.singularity());
        // An unregistered singularity name stops here before the timer advances, though pending
        // and cost are already updated.
        if (holder == null)
            return;
        ItemStack out = be.items.get(OUTPUT_SLOT);
        // The output must be empty, or hold this same singularity with room left; otherwise the
        // tick waits without consuming input.
        if (!out.isEmpty() && (out.getItem() != holder.get() || out.getCount() >= out.getMaxStackSize()))
            return;

        // Because of the pre-increment, with TICKS_PER_ITEM at 2 the first qualifying tick sets
        // timer to 1 and returns, and the second reaches 2 and consumes.
        if (++be.timer < TICKS_PER_ITEM)
            return;
        be.timer = 0;

        // One item is taken per cycle whatever the stack size, so a block adds 9 in the same time
        // an ingot adds 1.
        input.shrink(1);
        be.stored += entry.value();
        while (be.stored >= be.cost && out.getCount() < out.getMaxStackSize()) {
            // Subtracting instead of zeroing carries the surplus forward; with cost 256 and stored
            // 260 after a block, 4 remains. A cost below 9 makes several from one block.
            be.stored -= be.cost;
            if (out.isEmpty())
                be.items.set(OUTPUT_SLOT, out = new ItemStack(holder.get(), 1));
            else
                out.grow(1);
            // Clearing pending after a finished singularity means switching source right
            // afterwards keeps the carried surplus instead of zeroing it.
            be.pending = "";
        }
        be.setChanged();
    }

    /** Returns the recipe for an accepted source item, or null. */
    public static Entry entryFor(ItemStack stack) {
        if (stack.isEmpty())
            return null;
        return ACCEPTED.get(stack.getItem());
    }

    public static Map<Item, Entry> accepted() {
        return ACCEPTED;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("Stored", stored);
        tag.putInt("Cost", cost);
        tag.putInt("Timer", timer);
        tag.putString("Pending", pending);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The list is rebuilt at full size before loading, so slots absent from the tag end up
        // empty rather than keeping earlier stacks.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        stored = tag.getInt("Stored");
        cost = tag.getInt("Cost");
        timer = tag.getInt("Timer");
        pending = tag.getString("Pending");
    }

    @Override
    public int getContainerSize() {
        return 2;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.dalbenex.singularity_condenser");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inv) {
        return new SingularityCondenserMenu(id, inv, this, data);
    }

    @Override
    public void startOpen(Player player) {
    }

    @Override
    public void stopOpen(Player player) {
    }
}
