// Stand-in for Minecraft's RecipeManager: decodes recipe JSON through the registered serializers and looks recipes up.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import java.util.*;
import org.slf4j.Logger;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private RecipeMap recipes = RecipeMap.EMPTY;

    public void apply(Map<Identifier, JsonElement> jsons) {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        jsons.forEach((id, json) -> Recipe.CODEC.parse(json)
                .ifSuccess(recipe -> loaded.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), recipe)))
                .ifError(error -> LOGGER.error("Couldn't parse recipe {}: {}", id, error.message())));
        recipes = RecipeMap.create(loaded);
    }

    public RecipeMap recipeMap() { return recipes; }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.byType(type).stream().filter(h -> h.value().matches(input, level)).findFirst();
    }
}
