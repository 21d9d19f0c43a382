// Covers the rules the collector and compressor rest on: compressor cost rounding, pending switch, carry-over and stops, result counts; collector's full output.
package com.dalbenex.dalbenex;

import static com.dalbenex.dalbenex.MachinesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class MachineRulesTest {
    /**
     * Uses MachinesTest's shared game, placement helper and config reset, so settings changed here
     * are undone after each test.
     */
    @BeforeAll static void start() { MachinesTest.boot(); }

    @AfterEach void reset() { new MachinesTest().reset(); }

    @Test void compressorCostRoundsWithMinimumOne() {
        // Each row is base cost, multiplier, expected cost: 5 × 0.5 = 2.5 rounds up to 3, 7 × 0.3
        // = 2.1 rounds to 2, and 3 × 0.1 = 0.3 would round to 0 but is raised to the minimum of 1.
        for (double[] c : new double[][] {{5, 0.5, 3}, {7, 0.3, 2}, {3, 0.1, 1}}) {
            Config.SINGULARITY_COST_MULTIPLIER.set(c[1]);
            assertEquals((int) c[2], NeutroniumCompressorBlockEntity.costOf(new CompressorRecipe(null, ItemStack.EMPTY, (int) c[0])));
        }
    }

    @Test void compressorPendingCarryOverAndStops() {
        NeutroniumCompressorBlockEntity be = place(ModBlocks.COMPRESSOR.get());
        NeutroniumCompressorMenu m = (NeutroniumCompressorMenu) be.createMenu(0, g.player().getInventory());
        be.setItem(0, new ItemStack(Items.IRON_INGOT, 40));
        g.tick(30);
        // One ingot is taken per tick, so 30 ticks store 30 against the default cost of 256.
        assertEquals(List.of(30, 256), List.of(m.getStored(), m.getCost()));
        // At 0.1 the cost drops to 26 while 30 are stored; the next tick adds one more, makes one
        // singularity and carries 31 - 26 = 5 over.
        Config.SINGULARITY_COST_MULTIPLIER.set(0.1);
        g.tick(1);
        assertEquals(5, m.getStored());
        assertEquals(1, be.getItem(1).getCount());
        be.setItem(1, ItemStack.EMPTY);
        // Feeding gold with 5 iron stored still raises the count to 6, and going back to iron
        // leaves 1 stored.
        be.setItem(0, new ItemStack(Items.GOLD_INGOT, 9));
        g.tick(1);
        assertEquals(6, m.getStored());
        be.setItem(0, new ItemStack(Items.IRON_INGOT, 9));
        g.tick(1);
        assertEquals(1, m.getStored());
        assertTrue(be.getBlockState().getValue(NeutroniumCompressorBlock.ACTIVE));
        // An input with no recipe turns the machine inactive.
        be.setItem(0, new ItemStack(Items.DIRT, 9));
        g.tick(1);
        assertFalse(be.getBlockState().getValue(NeutroniumCompressorBlock.ACTIVE));
        be.setItem(0, new ItemStack(Items.IRON_INGOT, 9));
        // A foreign item in the output, or a full stack of 64 iron singularities, blocks it: no
        // ingot is taken, the stored count stays 1 and the block turns inactive.
        for (ItemStack out : List.of(new ItemStack(Items.DIRT), new ItemStack(ModItems.SINGULARITIES.get("iron").get(), 64))) {
            be.setItem(1, out);
            g.tick(1);
            assertEquals(List.of(1, 9), List.of(m.getStored(), be.getItem(0).getCount()));
            assertFalse(be.getBlockState().getValue(NeutroniumCompressorBlock.ACTIVE));
        }
    }

    @Test void compressorGivesTheResultCountWhenThereIsRoomForIt(@TempDir Path dir) throws Exception {
        // A datapack recipe where 3 oak logs make 2 nuggets.
        Files.writeString(Files.createDirectories(dir.resolve("data/t/recipe")).resolve("nuggets.json"),
                "{'type':'avaritiaeasy:compressor','ingredient':'minecraft:oak_log','result':{'id':'avaritiaeasy:neutron_nugget','count':2},'cost':3}".replace('\'', '"'));
        g = Launcher.boot(dir.toFile());
        NeutroniumCompressorBlockEntity be = place(ModBlocks.COMPRESSOR.get());
        be.setItem(0, new ItemStack(Items.OAK_LOG, 6));
        // 6 logs over 6 ticks complete two crafts, giving 4 nuggets.
        g.tick(6);
        assertEquals(4, be.getItem(1).getCount());
        // With 63 nuggets there is no room for 2 more, so nothing is made and the 3 logs stay.
        be.setItem(1, new ItemStack(ModItems.NEUTRON_NUGGET.get(), 63));
        be.setItem(0, new ItemStack(Items.OAK_LOG, 3));
        g.tick(3);
        assertEquals(List.of(63, 3), List.of(be.getItem(1).getCount(), be.getItem(0).getCount()));
    }

    @Test void collectorFullOutputFreezesProgress() {
        // At 3 ticks per pile the first tick sets progress to 1; a blocked output, foreign or a
        // full 64 stack, keeps it at 1 through 5 ticks and leaves the block inactive.
        Config.COLLECTOR_TICKS_PER_PILE.set(3);
        NeutronCollectorBlockEntity be = place(ModBlocks.NEUTRON_COLLECTOR.get());
        NeutronCollectorMenu m = (NeutronCollectorMenu) be.createMenu(0, g.player().getInventory());
        g.tick(1);
        for (ItemStack out : List.of(new ItemStack(Items.DIRT), new ItemStack(ModItems.NEUTRON_PILE.get(), 64))) {
            be.setItem(0, out);
            g.tick(5);
            assertEquals(List.of(1, out.getCount()), List.of(m.getProgress(), be.getItem(0).getCount()));
            assertFalse(be.getBlockState().getValue(NeutronCollectorBlock.ACTIVE));
        }
        // Once the output is cleared, 2 more ticks bring progress to 3 and one pile appears.
        be.setItem(0, ItemStack.EMPTY);
        g.tick(2);
        assertEquals(1, be.getItem(0).getCount());
    }
}
