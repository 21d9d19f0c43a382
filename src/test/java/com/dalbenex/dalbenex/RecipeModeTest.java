// The recipe mode command, recipe sync to the client and the JEI plugin.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import com.dalbenex.dalbenex.jei.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.JeiRecorder;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class RecipeModeTest {
    /**
     * Runs a command line as a source with the given permission level and collects its feedback;
     * returns the result code, a space and the messages joined by |, or refused when parsing
     * fails, as it does when the permission level hides the command.
     */
    static String run(ServerLevel level, int permission, String line) {
        List<String> out = new ArrayList<>();
        try {
            int r = level.getServer().getCommands().getDispatcher().execute(line,
                    new CommandSourceStack(m -> out.add(m.getString()), Vec3.ZERO, level, permission, null));
            return r + " " + String.join("|", out);
        } catch (CommandSyntaxException e) {
            return "refused";
        }
    }

    /**
     * Finds the compressor recipe with path compressor/iron_singularity and returns its cost,
     * throwing if it is absent.
     */
    static int ironCost(Launcher.Game g) {
        return g.server().getRecipeManager().recipeMap().byType(ModRecipes.COMPRESSOR_TYPE.get()).stream()
                .filter(h -> h.id().identifier().getPath().equals("compressor/iron_singularity")).findFirst().orElseThrow().value().cost();
    }

    @Test
    void recipeModeCommandSwitchesPacks() {
        Launcher.Game g = Launcher.boot();
        ServerLevel l = g.level();
        // English and Italian words reach the same status branch; status returns 0 in easy mode
        // and 1 in original mode.
        assertEquals("0 Recipe mode: easy", run(l, 4, "avaritiaeasy recipes status"));
        assertEquals("0 Recipe mode: easy", run(l, 4, "avaritiaeasy ricette stato"));
        // Iron costs 256 in easy mode and 1024 in original mode, so the cost shows which pack is
        // active.
        assertEquals(256, ironCost(g));
        assertEquals("1 Recipe mode set to original (hard)", run(l, 4, "avaritiaeasy recipes original"));
        assertEquals(1024, ironCost(g));
        assertEquals("1 Recipe mode: original (hard)", run(l, 4, "avaritiaeasy recipes status"));
        assertEquals("1 Recipe mode set to easy", run(l, 4, "avaritiaeasy recipes easy"));
        assertEquals(256, ironCost(g));
        assertEquals("0 Recipe mode: easy", run(l, 4, "avaritiaeasy recipes status"));
        // A server with only the vanilla pack source lacks the hard pack, so switching fails with
        // result 0.
        MinecraftServer bare = new MinecraftServer(new PackRepository(new ServerPacksSource()));
        assertEquals("0 The hard recipes pack is missing", run(bare.overworld(), 4, "avaritiaeasy recipes original"));
    }

    @Test
    void permissionAndAlreadySetBranches() {
        Launcher.Game g = Launcher.boot();
        ServerLevel l = g.level();
        // Levels 0 and 1 are refused for switching while status works at 0; level 2 is enough to
        // switch.
        assertEquals("refused", run(l, 0, "avaritiaeasy recipes original"));
        assertEquals("refused", run(l, 1, "avaritiaeasy ricette originali"));
        assertEquals("0 Recipe mode: easy", run(l, 0, "avaritiaeasy ricette stato"));
        // Asking for the mode already set leaves the synced map as the same instance, while a real
        // switch replaces it.
        RecipeMap synced = RecipeSync.recipes();
        assertEquals("0 Recipe mode is already easy", run(l, 2, "avaritiaeasy ricette facili"));
        assertSame(synced, RecipeSync.recipes());
        assertEquals("1 Recipe mode set to original (hard)", run(l, 2, "avaritiaeasy ricette originali"));
        assertNotSame(synced, RecipeSync.recipes());
        synced = RecipeSync.recipes();
        assertEquals("0 Recipe mode is already original (hard)", run(l, 4, "avaritiaeasy recipes original"));
        assertSame(synced, RecipeSync.recipes());
        assertEquals("refused", run(l, 0, "avaritiaeasy recipes easy"));
        assertEquals("1 Recipe mode: original (hard)", run(l, 0, "avaritiaeasy recipes status"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void recipesReachClientAndJei(@TempDir Path pack) throws Exception {
        // A datapack adds one extreme shaped recipe with a two-row pattern.
        Path file = Files.createDirectories(pack.resolve("data/test/recipe")).resolve("shaped.json");
        Files.writeString(file, "{\"type\":\"avaritiaeasy:extreme_shaped\",\"pattern\":[\"ABA\",\"A A\"],"
                + "\"key\":{\"A\":\"minecraft:stone\",\"B\":\"minecraft:dirt\"},\"result\":{\"id\":\"avaritiaeasy:infinity_ingot\"}}");
        Launcher.Game g = Launcher.boot(pack.toFile());
        RecipeMap synced = RecipeSync.recipes();
        List<?> extreme = List.copyOf(synced.byType(ModRecipes.EXTREME_TYPE.get()));
        List<?> compressor = List.copyOf(synced.byType(ModRecipes.COMPRESSOR_TYPE.get()));
        // One extreme recipe and ten compressor recipes reach the client.
        assertEquals(List.of(1, 10), List.of(extreme.size(), compressor.size()));
        JeiRecorder jei = g.jei();
        assertEquals(List.of(ExtremeCraftingCategory.TYPE, CompressorCategory.TYPE), jei.categories.stream().map(c -> c.getRecipeType()).toList());
        assertEquals(Map.of(ExtremeCraftingCategory.TYPE, extreme, CompressorCategory.TYPE, compressor), jei.recipes);
        assertSame(ModBlocks.EXTREME_CRAFTING_TABLE_ITEM.get(), jei.catalysts.get(ExtremeCraftingCategory.TYPE).get(0).getItem());
        assertSame(ModBlocks.COMPRESSOR_ITEM.get(), jei.catalysts.get(CompressorCategory.TYPE).get(0).getItem());

        JeiRecorder.TransferHandler t = jei.transferHandlers.get(0);
        // Grid slots start at 1 and run for 81; the 36 inventory slots start at 82.
        assertEquals(List.of(1, 81, 82, 36), List.of(t.recipeSlotStart(), t.recipeSlotCount(), t.inventorySlotStart(), t.inventorySlotCount()));
        BlockPos pos = new BlockPos(2, 64, 0);
        g.level().setBlockAndUpdate(pos, ModBlocks.EXTREME_CRAFTING_TABLE.get().defaultBlockState());
        g.level().getBlockState(pos).useWithoutItem(g.level(), g.player(), new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        AbstractContainerMenu menu = g.player().containerMenu;
        assertTrue(t.menuClass().isInstance(menu));
        assertSame(t.menuType(), menu.getType());
        List<Slot> grid = menu.slots.subList(t.recipeSlotStart(), t.inventorySlotStart());
        // All 81 grid slots share one container of size 81, and the 36 slots after them belong to
        // the player's inventory and end the menu.
        assertTrue(grid.stream().allMatch(s -> s.container == grid.get(0).container && s.container.getContainerSize() == 81));
        List<Slot> inv = menu.slots.subList(t.inventorySlotStart(), t.inventorySlotStart() + t.inventorySlotCount());
        assertTrue(inv.stream().allMatch(s -> s.container == g.player().getInventory()));
        assertEquals(menu.slots.size(), t.inventorySlotStart() + t.inventorySlotCount());

        JeiRecorder.Layout layout = jei.layout((ExtremeCraftingCategory) jei.categories.get(0), (RecipeHolder) extreme.get(0));
        // The two-row pattern lands in the top-left of the 9 × 9 grid: each row is the pattern row
        // padded with empty slots to 9, and the last seven rows are empty.
        assertEquals("ABA......A.A......" + ".".repeat(63), layout.slots.stream().filter(s -> s.role() == RecipeIngredientRole.INPUT)
                .map(s -> s.stacks().isEmpty() ? "." : s.stacks().get(0).is(Items.STONE) ? "A" : "B").collect(Collectors.joining()));
        // Slot 81, right after the 81 inputs, holds the result.
        assertSame(ModItems.INFINITY_INGOT.get(), layout.slots.get(81).stacks().get(0).getItem());
        GuiGraphicsExtractor gfx = new GuiGraphicsExtractor();
        // Drawing the first compressor recipe writes its cost as the category's first text call.
        RecipeHolder<CompressorRecipe> first = (RecipeHolder) compressor.get(0);
        ((CompressorCategory) jei.categories.get(1)).draw(first, null, gfx, 0, 0);
        assertEquals("Cost: " + first.value().cost(), gfx.calls(GuiGraphicsExtractor.Text.class).get(0).text());

        // Stopping the game resets the synced recipes to the empty map.
        g.stop();
        assertSame(RecipeMap.EMPTY, RecipeSync.recipes());
    }
}
