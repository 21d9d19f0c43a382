package com.dalbenex.dalbenex;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Neutronium Compressor. Takes one input slot and produces into a single result slot, like a furnace.
 * Recipes are {@link CompressorRecipe}s of the compressor recipe type. Each progress tick consumes
 * one input item and increments a {@code stored} counter: when stored reaches the cost, one result
 * is produced.
 *
 * <p>Cost is {@code round(costMultiplier * recipe.cost())}, at least {@code 1}, and is recomputed
 * on every working tick.
 */
public class NeutroniumCompressorBlockEntity extends BaseContainerBlockEntity {

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    private static final int TICKS_PER_ITEM = 1;

    /** Looks up the active compressor recipe for the given input stack, or empty if none. */
    public static Optional<RecipeHolder<CompressorRecipe>> recipeFor(Level level, ItemStack input) {
        // A null level can occur before the entity is placed in a world.
        if (input.isEmpty() || level == null) return Optional.empty();
        // The client never resolves recipes here, so menu code on the client gets empty.
        if (!(level instanceof ServerLevel server)) return Optional.empty();
        return server.recipeAccess().getRecipeFor(
                ModRecipes.COMPRESSOR_TYPE.get(),
                new SingleRecipeInput(input),
                server);
    }

    /** Cost after the singularity multiplier is applied (rounded to a positive integer). */
    public static int costOf(CompressorRecipe recipe) {
        double mult = Config.SINGULARITY_COST_MULTIPLIER.get();
        // For example, cost 1000 with multiplier 0.25 gives 250. A multiplier near 0 still gives
        // 1.
        return Math.max(1, (int) Math.round(recipe.cost() * mult));
    }

    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);
    private int stored = 0;
    private int cost = 0;
    /**
     * With TICKS_PER_ITEM at 1, this counter resets on every working tick.
     */
    private int timer = 0;
    /** Result-id of the recipe the {@link #stored}/{@link #cost} counters were last attributed to. */
    private String pending = "";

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
            switch (i) {
                case 0 -> stored = v;
                case 1 -> cost = v;
                default -> {}
            }
        }

        @Override
        public int getCount() { return 2; }
    };

    public NeutroniumCompressorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COMPRESSOR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, NeutroniumCompressorBlockEntity be) {
        if (!(level instanceof ServerLevel)) return;

        ItemStack input = be.items.get(INPUT_SLOT);
        Optional<RecipeHolder<CompressorRecipe>> found = recipeFor(level, input);

        if (found.isEmpty()) {
            NeutroniumCompressorBlock.setActive(level, pos, state, false);
            // Keep the partial `stored` if the input is just gone, so refilling resumes where it left off.
            return;
        }

        CompressorRecipe recipe = found.get().value();
        ItemStack result = recipe.resultStack();
        // A recipe with an empty result leaves the block's active state unchanged.
        if (result.isEmpty()) return;

        String target = BuiltInRegistries.ITEM.getKey(result.getItem()).toString();
        // Stored input is dropped only when a different result was pending. Matching or unclaimed
        // pending keeps it.
        if (!be.pending.isEmpty() && !be.pending.equals(target)) {
            // The previous recipe was different — discard its accumulated input.
            be.stored = 0;
        }
        be.pending = target;
        // Recomputed every tick, so a config change rescales in-progress work. A lowered cost
        // finishes on the next item.
        be.cost = costOf(recipe);

        ItemStack out = be.items.get(OUTPUT_SLOT);
        // Input is not consumed when the output cannot take one more result.
        if (!out.isEmpty() && (!ItemStack.isSameItemSameComponents(out, result) || out.getCount() + result.getCount() > out.getMaxStackSize())) {
            NeutroniumCompressorBlock.setActive(level, pos, state, false);
            return;
        }
        NeutroniumCompressorBlock.setActive(level, pos, state, true);

        be.timer++;
        if (be.timer < TICKS_PER_ITEM) return;
        be.timer = 0;

        // The input is consumed before the cost check. Each consumed item adds exactly one to
        // stored.
        input.shrink(1);
        be.stored++;
        if (be.stored >= be.cost) {
            // Subtracting carries any surplus forward, for example when cost dropped below stored.
            be.stored -= be.cost;
            if (out.isEmpty()) {
                // A copy is stored so the recipe's own result stack is never changed by grow.
                be.items.set(OUTPUT_SLOT, result.copy());
            } else {
                out.grow(result.getCount());
            }
            // The pending claim is cleared after output, so the next item may begin any recipe
            // without losing stored.
            be.pending = "";
        }
        be.setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        ContainerHelper.saveAllItems(tag, items);
        tag.putInt("Stored", stored);
        tag.putInt("Cost", cost);
        tag.putInt("Timer", timer);
        tag.putString("Pending", pending);
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items);
        stored = tag.getIntOr("Stored", 0);
        cost = tag.getIntOr("Cost", 0);
        timer = tag.getIntOr("Timer", 0);
        pending = tag.getStringOr("Pending", "");
    }

    @Override
    public int getContainerSize() { return 2; }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    @Override
    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.avaritiaeasy.compressor");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inv) {
        return new NeutroniumCompressorMenu(id, inv, this, data);
    }

    @Override
    public void startOpen(ContainerUser user) {}

    @Override
    public void stopOpen(ContainerUser user) {}
}
