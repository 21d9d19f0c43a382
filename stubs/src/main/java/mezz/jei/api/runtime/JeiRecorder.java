// Stand-in for JEI's runtime: runs a plugin's registration phases, recording what it registers, and lays out recipes.
package mezz.jei.api.runtime;

import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class JeiRecorder implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IRecipeTransferRegistration, IJeiHelpers, IGuiHelper {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();
    public final List<TransferHandler> transferHandlers = new ArrayList<>();

    public record TransferHandler(Class<?> menuClass, MenuType<?> menuType, RecipeType<?> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}

    public record ItemDrawable(ItemStack stack) implements IDrawable {}

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { ingredient.items().forEach(item -> stacks.add(new ItemStack(item.value()))); return this; }
        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
    }

    public static class Layout implements IRecipeLayoutBuilder, IFocusGroup {
        public final List<Slot> slots = new ArrayList<>();

        @Override public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) { Slot slot = new Slot(role, x, y, new ArrayList<>()); slots.add(slot); return slot; }
    }

    /**
     * Calls only these four registration phases, in this order; JEI's runtime also runs others,
     * such as ingredient and GUI-handler registration.
     */
    public void run(IModPlugin plugin) {
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
        plugin.registerRecipeTransferHandlers(this);
    }

    /**
     * The same Layout serves as the focus group, so setRecipe sees no focus, while JEI passes the
     * player's current focus.
     */
    public <T> Layout layout(IRecipeCategory<T> category, T recipe) { Layout layout = new Layout(); category.setRecipe(layout, recipe, layout); return layout; }

    @Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    /**
     * Returns a record of the stack and draws nothing.
     */
    @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new ItemDrawable(stack); }
    @Override public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) { recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added); }

    @Override public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... recipeTypes) { for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(new ItemStack(catalyst)); }

    @Override public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType,
            RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transferHandlers.add(new TransferHandler(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }
}
