/*
 * Connects the extreme crafting table and the compressor to JEI. registerCategories creates both
 * categories, and registerRecipes fills them from the client-side recipe map.
 * registerRecipeCatalysts links each block item to its category. registerRecipeTransferHandlers
 * lets JEI move items from the player inventory into the 9x9 menu. registerRecipes adds nothing if
 * no client level is loaded.
 */
package com.dalbenex.dalbenex.jei;

import com.dalbenex.dalbenex.CompressorRecipe;
import com.dalbenex.dalbenex.ExtremeCraftingMenu;
import com.dalbenex.dalbenex.ExtremeCraftingRecipe;
import com.dalbenex.dalbenex.Dalbenex;
import com.dalbenex.dalbenex.ModBlocks;
import com.dalbenex.dalbenex.ModMenus;
import com.dalbenex.dalbenex.ModRecipes;
import com.dalbenex.dalbenex.RecipeSync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Integrazione JEI del Tavolo Estremo e del Compressore. Le ricette sono lette da
 * {@link RecipeSync#recipes()} e registrate nella categoria del rispettivo recipe-type.
 */
@JeiPlugin
public class DalbenexJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("avaritiaeasy", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new ExtremeCraftingCategory(registration.getJeiHelpers().getGuiHelper()),
                new CompressorCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        var level = Minecraft.getInstance().level;
        // Without a loaded level the method returns before reading RecipeSync, so this call
        // registers no recipes at all.
        if (level == null) return;

        // Ricette dalla mappa sincronizzata lato client.
        var recipeMap = RecipeSync.recipes();

        // The byType result is copied into an ArrayList because addRecipes takes a List. The same
        // copy supplies the count logged below.
        List<RecipeHolder<ExtremeCraftingRecipe>> extreme = new ArrayList<>(
                recipeMap.byType(ModRecipes.EXTREME_TYPE.get())
        );
        registration.addRecipes(ExtremeCraftingCategory.TYPE, extreme);

        Collection<RecipeHolder<CompressorRecipe>> compressor = recipeMap
                .byType(ModRecipes.COMPRESSOR_TYPE.get());
        // Here the copy is made only at the call, so the log counts the original collection; it
        // has the same size as the copy.
        registration.addRecipes(CompressorCategory.TYPE, new ArrayList<>(compressor));

        Dalbenex.LOGGER.info(
                "JEI: {} ricette del Tavolo Estremo e {} del Compressore",
                extreme.size(), compressor.size()
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(
                ModBlocks.EXTREME_CRAFTING_TABLE_ITEM.get(),
                ExtremeCraftingCategory.TYPE
        );
        registration.addRecipeCatalyst(
                ModBlocks.COMPRESSOR_ITEM.get(),
                CompressorCategory.TYPE
        );
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Slot 1..81: griglia 9x9; dal 82: 36 slot di inventario (27 inventario + 9 hotbar).
        registration.addRecipeTransferHandler(
                ExtremeCraftingMenu.class,
                ModMenus.EXTREME_CRAFTING_MENU.get(),
                ExtremeCraftingCategory.TYPE,
                GRID_SLOT_START, GRID_SIZE, INV_SLOT_START, INV_SLOT_COUNT
        );
    }

    /**
     * Grid slots start at menu index 1, so index 0 is outside the range JEI may fill.
     */
    private static final int GRID_SLOT_START = 1;
    /**
     * GRID is 9 in ExtremeCraftingCategory, giving 81 grid slots. Changing GRID there also shifts
     * every transfer range here.
     */
    private static final int GRID_SIZE = ExtremeCraftingCategory.GRID * ExtremeCraftingCategory.GRID;
    /**
     * The inventory follows the grid directly: 1 + 81 = 82.
     */
    private static final int INV_SLOT_START = GRID_SLOT_START + GRID_SIZE;
    /**
     * 27 + 9 = 36 slots, so the inventory range runs from 82 to 117.
     */
    private static final int INV_SLOT_COUNT = 9 * 3 + 9;
}
