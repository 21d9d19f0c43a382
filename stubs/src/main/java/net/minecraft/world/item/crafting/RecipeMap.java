// Stand-in for Minecraft's RecipeMap: loaded recipes indexed by type.
package net.minecraft.world.item.crafting;

import java.util.*;

public class RecipeMap {
    public static final RecipeMap EMPTY = create(List.of());
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new HashMap<>();
    private final List<RecipeHolder<?>> values = new ArrayList<>();

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        RecipeMap map = new RecipeMap();
        for (RecipeHolder<?> holder : recipes) {
            map.values.add(holder);
            map.byType.computeIfAbsent(holder.value().getType(), t -> new ArrayList<>()).add(holder);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (Collection<RecipeHolder<T>>) (Collection<?>) byType.getOrDefault(type, List.of());
    }

    public Collection<RecipeHolder<?>> values() { return values; }
}
