// Covers the extreme crafting table, the compressed crafting tables and the crafting spectacle.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class ExtremeCraftingTest {
    /**
     * Every menu is opened by placing a block here and using it.
     */
    static final BlockPos AT = new BlockPos(1, 64, 0);
    /**
     * KEYS and ITEMS run in parallel: the character at index k of KEYS stands for ITEMS[k], so 'N'
     * at index 4 gives a netherite ingot. Any character not in KEYS, such as a space, leaves its
     * cell empty.
     */
    static final String KEYS = "SDdMNQR";
    static final Item[] ITEMS = {Items.STONE, Items.DIAMOND, Items.DIRT, Items.MILK_BUCKET, Items.NETHERITE_INGOT, Items.QUARTZ, Items.REDSTONE};

    /**
     * Builds a shaped recipe that yields 2 emeralds. The D key is declared only when some row uses
     * D, so a pattern made only of S declares no unused key. The single quotes are turned into
     * double quotes when the file is written.
     */
    static String shaped(String rows) {
        return "{'type':'avaritiaeasy:extreme_shaped','key':{'S':'minecraft:stone'" + (rows.contains("D") ? ",'D':'minecraft:diamond'" : "") + "},'pattern':[" + rows + "],'result':{'id':'minecraft:emerald','count':2}}";
    }

    /**
     * The ingredients text is inserted as written, so a bracketed list such as stone and dirt
     * forms one ingredient with alternatives.
     */
    static String shapeless(String ingredients, String result) {
        return "{'type':'avaritiaeasy:extreme_shapeless','ingredients':[" + ingredients + "],'result':{'id':'" + result + "'}}";
    }

    static Launcher.Game boot(Path dir) throws Exception {
        Map<String, String> r = Map.of("shaped", shaped("'SSD','S  ','SSS','  S','SSS'"),
                "big", shaped("'SSSSSSSSS',".repeat(8) + "'SSSSSSSSS'"), "wide", shaped("'SSSSSSSSSS'"),
                "loose", shapeless("['minecraft:stone','minecraft:dirt'],'minecraft:stone','minecraft:milk_bucket'", "minecraft:gold_ingot"),
                "many", shapeless("'minecraft:stone',".repeat(81) + "'minecraft:stone'", "minecraft:diamond"),
                "ingot", shapeless("'minecraft:netherite_ingot'", "avaritiaeasy:infinity_ingot"),
                "gear", shapeless("'minecraft:quartz'", "avaritiaeasy:infinity_sword"),
                "plain", shapeless("'minecraft:redstone'", "minecraft:lapis_lazuli"));
        Path recipes = Files.createDirectories(dir.resolve("data/t/recipe"));
        for (var e : r.entrySet()) Files.writeString(recipes.resolve(e.getKey() + ".json"), e.getValue().replace('\'', '"'));
        return Launcher.boot(dir.toFile());
    }

    /**
     * Returns 81 stacks in row-major order, with cell (x, y) at index x + 9 * y. Missing rows and
     * the ends of short rows stay empty.
     */
    static List<ItemStack> grid(String... rows) {
        List<ItemStack> g = new ArrayList<>(Collections.nCopies(81, ItemStack.EMPTY));
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++) {
                int k = KEYS.indexOf(rows[y].charAt(x));
                if (k >= 0) g.set(x + 9 * y, new ItemStack(ITEMS[k]));
            }
        return g;
    }

    /**
     * Places the block, uses it with an empty hand as a hit on the top face at the block's centre,
     * and returns whatever menu the player then has open.
     */
    static AbstractContainerMenu open(Launcher.Game g, Block block) {
        g.level().setBlockAndUpdate(AT, block.defaultBlockState());
        g.level().getBlockState(AT).useWithoutItem(g.level(), g.player(), new BlockHitResult(Vec3.atCenterOf(AT), Direction.UP, AT, false));
        return g.player().containerMenu;
    }

    static void fill(AbstractContainerMenu m, String... rows) {
        List<ItemStack> stacks = grid(rows);
        // Slot 0 is the result slot, so grid index i goes into slot 1 + i.
        for (int i = 0; i < 81; i++) m.getSlot(1 + i).set(stacks.get(i));
    }

    static ItemStack take(Launcher.Game g, AbstractContainerMenu m, String... rows) {
        fill(m, rows);
        // Picking up the result slot crafts, and the carried stack is copied before the click on
        // -999 drops it outside the window.
        m.clicked(0, 0, ClickType.PICKUP, g.player());
        ItemStack taken = m.getCarried().copy();
        m.clicked(-999, 0, ClickType.PICKUP, g.player());
        return taken;
    }

    static int count(AbstractContainerMenu m, Item item) {
        return m.slots.stream().filter(s -> s.getItem().is(item)).mapToInt(s -> s.getItem().getCount()).sum();
    }

    static int[] counts(Launcher.Game g, ServerPlayer other) {
        // The order is the crafter's messages, the other player's messages, sounds and particles;
        // craft compares the counts by index in this order.
        return new int[] {g.player().messages.size(), other.messages.size(), g.level().sounds.size(), g.level().particles.size()};
    }

    /**
     * The values in added are the expected increases for each counter, in the order counts uses.
     */
    static void craft(Launcher.Game g, ServerPlayer other, String row, Item result, int... added) {
        int[] before = counts(g, other);
        assertTrue(take(g, g.player().containerMenu, row).is(result));
        int[] after = counts(g, other);
        for (int i = 0; i < 4; i++) assertEquals(before[i] + added[i], after[i], "count " + i);
    }

    @Test
    void extremeTableCraftsShapedAndShapelessAndReturnsTheGrid(@TempDir Path dir) throws Exception {
        Launcher.Game g = boot(dir);
        AbstractContainerMenu m = open(g, ModBlocks.EXTREME_CRAFTING_TABLE.get());
        assertInstanceOf(ExtremeCraftingMenu.class, m);
        assertEquals(Component.translatable("container.avaritiaeasy.extreme_crafting_table"), g.client().screen.getTitle());
        // The shaped pattern is placed mirrored, moved down 2 rows and right 4 columns, and must
        // still produce emeralds.
        fill(m, "", "", "    DSS", "      S", "    SSS", "    S", "    SSS");
        assertTrue(m.getSlot(0).getItem().is(Items.EMERALD));
        // Slot 23 is grid cell (4, 2), the diamond cell; slot 81 is the bottom-right cell, and an
        // item there outside the pattern must clear the result.
        m.getSlot(23).set(new ItemStack(Items.DIAMOND, 3));
        m.getSlot(81).set(new ItemStack(Items.REDSTONE));
        assertTrue(m.getSlot(0).getItem().isEmpty());
        m.getSlot(81).set(ItemStack.EMPTY);
        m.clicked(0, 0, ClickType.PICKUP, g.player());
        assertEquals(2, m.getCarried().getCount());
        // Crafting once takes one of the 3 diamonds, leaving 2, and uses up every stone, while the
        // 2 emeralds are carried.
        assertEquals(List.of(2, 0), List.of(count(m, Items.DIAMOND), count(m, Items.STONE)));
        m.clicked(-999, 0, ClickType.PICKUP, g.player());
        // The shapeless ingredients are spread across the corners of the grid.
        assertTrue(take(g, m, "S       M", "", "", "", "", "", "", "", "        d").is(Items.GOLD_INGOT));
        // Slot 9 is grid cell (8, 0), where the milk bucket sat, so the empty bucket is left in
        // the grid as a remainder.
        assertTrue(m.getSlot(9).getItem().is(Items.BUCKET));
        m.getSlot(40).set(new ItemStack(Items.STONE, 5));
        g.player().closeContainer();
        assertNull(g.client().screen);
        // count scans every menu slot, including the player inventory, so these totals show the
        // grid items were returned to the player when the menu closed.
        assertEquals(List.of(1, 5), List.of(count(m, Items.BUCKET), count(m, Items.STONE)));
        // Every slot before INV_START, meaning the result and grid slots, must be empty after
        // closing.
        assertTrue(m.slots.subList(0, ExtremeCraftingMenu.INV_START).stream().noneMatch(Slot::hasItem));
    }

    @Test
    void compressedTablesOpenCraftingMenusValidOnlyAtTheirBlock(@TempDir Path dir) throws Exception {
        Launcher.Game g = boot(dir);
        Block one = ModBlocks.COMPRESSED_CRAFTING_TABLE.get(), two = ModBlocks.DOUBLE_COMPRESSED_CRAFTING_TABLE.get();
        for (Block b : List.of(one, two)) {
            AbstractContainerMenu m = open(g, b);
            assertInstanceOf(CraftingMenu.class, m);
            assertEquals(Component.translatable("container.avaritiaeasy." + (b == one ? "" : "double_") + "compressed_crafting_table"),
                    g.level().getBlockState(AT).getMenuProvider(g.level(), AT).getDisplayName());
            // After one tick with the block unchanged, the menu must still be open.
            g.tick(1);
            assertSame(m, g.player().containerMenu);
            // Swapping in the other compressed table must close the menu on the next tick, so the
            // menu stays valid only at its own block and not at any crafting table.
            g.level().setBlockAndUpdate(AT, (b == one ? two : one).defaultBlockState());
            g.tick(1);
            assertNull(g.player().containerMenu);
        }
    }

    @Test
    void legendaryCraftsAreAnnouncedGearToldToTheCrafterOthersSilent(@TempDir Path dir) throws Exception {
        Launcher.Game g = boot(dir);
        ServerPlayer other = new ServerPlayer(g.server(), g.level(), "Other");
        g.server().getPlayerList().placeNewPlayer(other);
        open(g, ModBlocks.EXTREME_CRAFTING_TABLE.get());
        // The infinity ingot is expected to add one message for each player, 2 sounds and 70
        // particles.
        craft(g, other, "N", ModItems.INFINITY_INGOT.get(), 1, 1, 2, 70);
        for (ServerPlayer p : List.of(g.player(), other))
            assertEquals("Dev has crafted the legendary Infinity Ingot!", p.messages.get(p.messages.size() - 1).getString());
        assertTrue(g.level().sounds.containsAll(List.of(SoundEvents.BEACON_ACTIVATE, SoundEvents.TOTEM_USE)));
        // A gear result tells only the crafter, with the same sounds and particles.
        craft(g, other, "Q", ModItems.INFINITY_SWORD.get(), 1, 0, 2, 70);
        assertEquals("You have crafted Infinity Sword", g.player().messages.get(g.player().messages.size() - 1).getString());
        // A plain result adds no messages, sounds or particles.
        craft(g, other, "R", Items.LAPIS_LAZULI, 0, 0, 0, 0);
    }
}
