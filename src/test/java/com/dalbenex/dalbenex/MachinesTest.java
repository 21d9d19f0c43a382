// Covers the neutron collector, the neutronium compressor, the infinity chest and the item capability of the three block entities.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class MachinesTest {
    /**
     * Static so MachineRulesTest can share the same booted game through its static import.
     */
    static Launcher.Game g;
    /**
     * Placement counter; each place call moves to a new block so machines left by earlier tests
     * are not reused.
     */
    static int x;

    @BeforeAll static void boot() { g = Launcher.boot(); }

    @AfterEach void reset() {
        // The config values are global, so every test's changes are put back to their defaults.
        Config.COLLECTOR_TICKS_PER_PILE.set(Config.COLLECTOR_TICKS_PER_PILE.getDefault());
        Config.SINGULARITY_COST_MULTIPLIER.set(Config.SINGULARITY_COST_MULTIPLIER.getDefault());
        Config.CHEST_MAX_STACK.set(Config.CHEST_MAX_STACK.getDefault());
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseContainerBlockEntity> T place(Block block) {
        // Positions fill rows of six along x from z = 2: x = 1 gives (1, 64, 2) and x = 6 gives
        // (0, 64, 3).
        BlockPos p = new BlockPos(++x % 6, 64, 2 + x / 6);
        g.level().setBlockAndUpdate(p, block.defaultBlockState());
        return (T) g.level().getBlockEntity(p);
    }

    static AbstractContainerMenu open(BaseContainerBlockEntity be) {
        BlockPos p = be.getBlockPos();
        // Right-clicks the block's centre from above as the player; the menu it opens is read from
        // the client player.
        be.getBlockState().useWithoutItem(g.level(), g.player(), new BlockHitResult(Vec3.atCenterOf(p), Direction.UP, p, false));
        return g.client().player.containerMenu;
    }

    /**
     * Places the stack in inventory slot 0 and shift-clicks the given menu slot, which callers
     * pick as the index that inventory slot has in that menu.
     */
    static void shiftIn(ItemStack stack, int hotbarSlot) {
        g.player().getInventory().setItem(0, stack);
        g.player().containerMenu.clicked(hotbarSlot, 0, ClickType.QUICK_MOVE, g.player());
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseContainerBlockEntity> T reload(T be) {
        // Saves the entity, builds a new one from the same block, position and state, and loads
        // the saved data into it, so only what survives a save and load is seen.
        ValueOutput out = new ValueOutput();
        be.saveWithoutMetadata(out);
        T copy = (T) ((EntityBlock) be.getBlockState().getBlock()).newBlockEntity(be.getBlockPos(), be.getBlockState());
        copy.loadWithComponents(new ValueInput(out.json));
        return copy;
    }

    @Test void collectorMakesPiles() {
        // At 2 ticks per pile, one tick shows progress 1 of 2 and an active block.
        Config.COLLECTOR_TICKS_PER_PILE.set(2);
        NeutronCollectorBlockEntity be = place(ModBlocks.NEUTRON_COLLECTOR.get());
        NeutronCollectorMenu menu = (NeutronCollectorMenu) open(be);
        g.tick(1);
        assertEquals(List.of(1, 2), List.of(menu.getProgress(), menu.getMaxProgress()));
        assertTrue(be.getBlockState().getValue(NeutronCollectorBlock.ACTIVE));
        // After 5 ticks in all there are 2 piles and progress is back at 1; both survive a reload.
        g.tick(4);
        assertTrue(menu.getSlot(0).getItem().is(ModItems.NEUTRON_PILE.get()));
        assertEquals(2, menu.getSlot(0).getItem().getCount());
        NeutronCollectorBlockEntity loaded = reload(be);
        assertEquals(2, loaded.getItem(0).getCount());
        assertEquals(1, ((NeutronCollectorMenu) loaded.createMenu(0, g.player().getInventory())).getProgress());
        // 200 more ticks fill the slot to 64, and the collector turns inactive.
        g.tick(200);
        assertEquals(64, be.getItem(0).getCount());
        assertFalse(be.getBlockState().getValue(NeutronCollectorBlock.ACTIVE));
    }

    @Test void compressorMakesSingularity() {
        // At multiplier 0.1 iron costs 26, so 25 ticks store 25 with nothing output yet.
        Config.SINGULARITY_COST_MULTIPLIER.set(0.1);
        NeutroniumCompressorBlockEntity be = place(ModBlocks.COMPRESSOR.get());
        NeutroniumCompressorMenu menu = (NeutroniumCompressorMenu) open(be);
        shiftIn(new ItemStack(Items.IRON_INGOT, 64), 29);
        g.tick(25);
        assertEquals(List.of(25, 26), List.of(menu.getStored(), menu.getCost()));
        assertTrue(be.getItem(1).isEmpty());
        // The 26th tick completes a singularity and empties the store, leaving 64 - 26 = 38
        // ingots.
        g.tick(1);
        assertEquals(0, menu.getStored());
        assertEquals(38, be.getItem(0).getCount());
        // Clicking menu slot 1 picks up the finished singularity onto the cursor.
        g.player().containerMenu.clicked(1, 0, ClickType.PICKUP, g.player());
        assertTrue(g.player().containerMenu.getCarried().is(ModItems.SINGULARITIES.get("iron").get()));
    }

    @Test void chestStoresPast64() {
        // Four shift-clicks move 256 dirt: slot 0 stops at the 200 limit and the other 56 go to
        // slot 1.
        Config.CHEST_MAX_STACK.set(200);
        InfinityChestBlockEntity be = place(ModBlocks.INFINITY_CHEST.get());
        AbstractContainerMenu client = open(be);
        for (int i = 0; i < 4; i++) shiftIn(new ItemStack(Items.DIRT, 64), 81);
        assertEquals(List.of(200, 56), List.of(be.getItem(0).getCount(), be.getItem(1).getCount()));
        // The client menu sees the 200 only after a tick has synced it.
        g.tick(1);
        assertEquals(200, client.getSlot(0).getItem().getCount());
        assertEquals(200, reload(be).getItem(0).getCount());
    }

    @Test void capabilityMovesItems() {
        // For each of the three machines, 5 dirt inserted and 2 extracted through the top-face
        // item capability, each in a committed transaction, leave 3 in slot 0.
        ItemResource dirt = ItemResource.of(Items.DIRT);
        for (Block b : List.of(ModBlocks.NEUTRON_COLLECTOR.get(), ModBlocks.COMPRESSOR.get(), ModBlocks.INFINITY_CHEST.get())) {
            BaseContainerBlockEntity be = place(b);
            var handler = g.level().getCapability(Capabilities.Item.BLOCK, be.getBlockPos(), Direction.UP);
            try (Transaction t = Transaction.open(null)) { assertEquals(5, handler.insert(dirt, 5, t)); t.commit(); }
            try (Transaction t = Transaction.open(null)) { assertEquals(2, handler.extract(dirt, 2, t)); t.commit(); }
            assertEquals(3, be.getItem(0).getCount());
        }
    }
}
