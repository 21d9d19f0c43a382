// Covers the extreme table's matching rules: shaped placement, mirror, wrong item and 9x9 size limit; shapeless arrangement.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import net.minecraft.world.item.crafting.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class ExtremeRecipeRulesTest {
    @TempDir static Path dir;
    static Launcher.Game g;

    @BeforeAll
    static void boot() throws Exception { g = ExtremeCraftingTest.boot(dir); }

    static Recipe<?> recipe(String id) {
        // Looks the recipe up by its id t:<name> and returns null when it was not loaded, which is
        // how the size-limit test detects rejected files.
        return g.server().getRecipeManager().recipeMap().values().stream()
                .filter(h -> h.id().identifier().toString().equals("t:" + id)).map(RecipeHolder::value).findFirst().orElse(null);
    }

    static boolean matches(String id, String... rows) {
        // Lays the rows out as a positioned 9x9 input; the cast throws if the id is missing or is
        // not an extreme recipe.
        return ((ExtremeCraftingRecipe) recipe(id)).matches(CraftingInput.ofPositioned(9, 9, ExtremeCraftingTest.grid(rows)).input(), g.level());
    }

    @Test
    void shapedMatchesAnywhereAsWrittenOrMirroredOnly() {
        assertTrue(matches("shaped", "SSD", "S", "SSS", "  S", "SSS"));
        assertTrue(matches("shaped", "", "", "", "", "      DSS", "        S", "      SSS", "      S", "      SSS"));
        // Swapping D for S is a wrong item, the next case leaves one cell out, and the case after
        // adds a stray item outside the pattern.
        assertFalse(matches("shaped", "SSS", "S", "SSS", "  S", "SSS"));
        assertFalse(matches("shaped", "SSD", "S", "SS", "  S", "SSS"));
        assertFalse(matches("shaped", "SSD", "S", "SSS", "  S", "SSS", "", "", "", "        R"));
        // Reversing the rows is a vertical flip, and only the written form or its mirror may
        // match.
        assertFalse(matches("shaped", "SSS", "  S", "SSS", "S", "SSD"));
    }

    @Test
    void shapedSizeLimitIsNineByNine() {
        assertTrue(matches("big", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS", "SSSSSSSSS"));
        assertNull(recipe("wide"));
        assertNull(recipe("many"));
    }

    @Test
    void shapelessTakesEachIngredientOnceInAnyArrangement() {
        assertTrue(matches("loose", "M", "", "", "", "", "", "", "", "S       d"));
        assertTrue(matches("loose", "SdM"));
        assertTrue(matches("loose", "SSM"));
        // Dirt fits only the ingredient with alternatives, so two dirt cannot both be placed.
        assertFalse(matches("loose", "ddM"));
        assertFalse(matches("loose", "SdD"));
        assertFalse(matches("loose", "Sd"));
        // Missing the bucket, missing any ingredient or adding an extra item must all fail.
        assertFalse(matches("loose", "SdMR"));
    }
}
