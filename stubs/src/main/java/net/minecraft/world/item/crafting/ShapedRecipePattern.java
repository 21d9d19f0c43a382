// Stand-in for Minecraft's ShapedRecipePattern: a key + pattern grid (within the crafting size limit) matched as is or mirrored.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients, Data data) {
    private static int maxWidth = 3, maxHeight = 3;
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = Data.MAP_CODEC.flatXmap(ShapedRecipePattern::unpack, pattern -> DataResult.success(pattern.data));
    /**
     * Sends the key and pattern through the map codec and unpacks them again on arrival; Minecraft
     * writes width, height and ingredients directly, and the client gets no key or pattern.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(MAP_CODEC.codec());

    public static void setCraftingSize(int width, int height) { maxWidth = Math.max(maxWidth, width); maxHeight = Math.max(maxHeight, height); }

    private static DataResult<ShapedRecipePattern> unpack(Data data) {
        List<String> rows = data.pattern();
        Map<Character, Ingredient> key = data.key();
        int w = rows.isEmpty() ? 0 : rows.get(0).length(), left = w, right = -1, top = rows.size(), bottom = -1;
        if (rows.size() > maxHeight || w > maxWidth) return error("Invalid pattern: larger than " + maxWidth + "x" + maxHeight);
        Set<Character> unused = new HashSet<>(key.keySet());
        for (int y = 0; y < rows.size(); y++) {
            if (rows.get(y).length() != w) return error("Invalid pattern: rows differ in width");
            for (int x = 0; x < w; x++) {
                char c = rows.get(y).charAt(x);
                if (c == ' ') continue;
                if (!unused.remove(c) && !key.containsKey(c)) return error("Pattern symbol '" + c + "' is not in the key");
                left = Math.min(left, x); right = Math.max(right, x); top = Math.min(top, y); bottom = Math.max(bottom, y);
            }
        }
        if (right < 0 || !unused.isEmpty()) return error("Invalid pattern: empty, or key symbols unused: " + unused);
        List<Optional<Ingredient>> ingredients = new ArrayList<>();
        for (int y = top; y <= bottom; y++)
            for (int x = left; x <= right; x++) ingredients.add(Optional.ofNullable(key.get(rows.get(y).charAt(x))));
        return DataResult.success(new ShapedRecipePattern(right - left + 1, bottom - top + 1, ingredients, data));
    }

    private static DataResult<ShapedRecipePattern> error(String message) { return DataResult.error(() -> message); }

    public boolean matches(CraftingInput input) { return input.width() == width && input.height() == height && (matches(input, false) || matches(input, true)); }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int i = 0; i < ingredients.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!ingredients.get(mirrored ? i - i % width + width - 1 - i % width : i).map(ingredient -> ingredient.test(stack)).orElse(stack.isEmpty())) return false;
        }
        return true;
    }

    public record Data(Map<Character, Ingredient> key, List<String> pattern) {
        /**
         * Allows a space as a symbol, where Minecraft rejects it as reserved; here the pattern
         * loop skips such a key entry, so unpack fails with the unused-symbol error.
         */
        private static final Codec<Character> SYMBOL_CODEC = Codec.STRING.comapFlatMap(s -> s.length() == 1
                ? DataResult.success(s.charAt(0)) : DataResult.error(() -> "Invalid key entry: '" + s + "' must be 1 character"), String::valueOf);
        public static final MapCodec<Data> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.unboundedMap(SYMBOL_CODEC, Ingredient.CODEC).fieldOf("key").forGetter(Data::key),
                Codec.STRING.listOf().fieldOf("pattern").forGetter(Data::pattern)).apply(i, Data::new));
    }
}
