/*
 * Shows compressor recipes to JEI in a 130x30 panel. setRecipe puts the input ingredient on the
 * left and the result stack on the right. On each render, draw centres the recipe's cost text
 * between them. TYPE, built from UID, is the key that links this category to the recipes and
 * catalyst registered by the plugin.
 */
package com.dalbenex.dalbenex.jei;

import com.dalbenex.dalbenex.CompressorRecipe;
import com.dalbenex.dalbenex.ModBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Categoria JEI del compressore.
 * Layout semplice orizzontale: ingrediente → costo → risultato compresso.
 */
public class CompressorCategory implements IRecipeCategory<RecipeHolder<CompressorRecipe>> {

    public static final Identifier UID = Identifier.fromNamespaceAndPath("avaritiaeasy", "compressor");
    /**
     * The recipe type wraps RecipeHolder, so setRecipe and draw receive the holder and have to
     * call value() to reach the recipe fields.
     */
    public static final RecipeType<RecipeHolder<CompressorRecipe>> TYPE = RecipeType.createRecipeHolderType(UID);

    private static final int WIDTH = 130;
    private static final int HEIGHT = 30;

    private final IDrawable icon;

    public CompressorCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.COMPRESSOR_ITEM.get()));
    }

    @Override
    public RecipeType<RecipeHolder<CompressorRecipe>> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("container.avaritiaeasy.compressor");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(
            IRecipeLayoutBuilder builder,
            RecipeHolder<CompressorRecipe> holder,
            IFocusGroup focuses
    ) {
        CompressorRecipe recipe = holder.value();

        builder.addSlot(RecipeIngredientRole.INPUT, 1, 7)
                .addIngredients(recipe.ingredient());

        // x=111 keeps the output near the right edge of the 130-wide panel, which leaves the
        // middle free for the cost text drawn in draw.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 111, 7)
                .addItemStack(recipe.resultStack());
    }

    @Override
    public void draw(
            RecipeHolder<CompressorRecipe> holder,
            IRecipeSlotsView recipeSlotsView,
            GuiGraphicsExtractor guiGraphics,
            double mouseX,
            double mouseY
    ) {
        // The cost is passed as the translation argument, so the language file's string for this
        // key decides how the number is worded.
        Component cost = Component.translatable(
                "jei.avaritiaeasy.compressor.cost",
                holder.value().cost()
        );
        var font = Minecraft.getInstance().font;
        int textWidth = font.width(cost);
        // The text is centred horizontally: a 40-pixel-wide string gets x = (130 - 40) / 2 = 45.
        // y=11 puts it level with the slots placed at y=7. The colour is ARGB with full alpha, and
        // false turns off the shadow.
        guiGraphics.text(font, cost, (WIDTH - textWidth) / 2, 11, 0xFF404040, false);
    }
}
