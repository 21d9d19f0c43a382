// Stand-in for Minecraft's ShapedRecipePattern: a key + pattern grid (within the crafting size limit) matched as is or mirrored.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipePattern {
    private static int maxWidth = 3, maxHeight = 3;
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = Data.MAP_CODEC.flatXmap(ShapedRecipePattern::unpack,
            pattern -> pattern.data.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Cannot encode unpacked recipe")));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ShapedRecipePattern::width, ByteBufCodecs.VAR_INT, ShapedRecipePattern::height,
            ByteBufCodecs.optional(Ingredient.CONTENTS_STREAM_CODEC).apply(ByteBufCodecs.list()), ShapedRecipePattern::ingredients,
            (w, h, ingredients) -> new ShapedRecipePattern(w, h, ingredients, Optional.empty()));

    private final int width, height;
    private final List<Optional<Ingredient>> ingredients;
    private final Optional<Data> data;
    private boolean symmetrical = true;

    private ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients, Optional<Data> data) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.data = data;
        for (int i = 0; i < ingredients.size(); i++) symmetrical &= ingredients.get(i).equals(ingredients.get(i - i % width + width - 1 - i % width));
    }

    public static void setCraftingSize(int width, int height) {
        maxWidth = Math.max(maxWidth, width);
        maxHeight = Math.max(maxHeight, height);
    }

    private static DataResult<ShapedRecipePattern> unpack(Data data) {
        List<String> rows = data.pattern();
        int w = rows.isEmpty() ? 0 : rows.get(0).length();
        if (rows.size() > maxHeight || w > maxWidth) return DataResult.error(() -> "Invalid pattern: larger than " + maxWidth + "x" + maxHeight);
        if (data.key().containsKey(' ')) return DataResult.error(() -> "Invalid key entry: ' ' is a reserved symbol.");
        int left = w, right = -1, top = rows.size(), bottom = -1;
        Set<Character> unused = new HashSet<>(data.key().keySet());
        for (int y = 0; y < rows.size(); y++) {
            if (rows.get(y).length() != w) return DataResult.error(() -> "Invalid pattern: each row must be the same width");
            for (int x = 0; x < w; x++) {
                char c = rows.get(y).charAt(x);
                if (c == ' ') continue;
                if (!unused.remove(c) && !data.key().containsKey(c)) return DataResult.error(() -> "Pattern references symbol '" + c + "' but it's not defined in the key");
                left = Math.min(left, x); right = Math.max(right, x); top = Math.min(top, y); bottom = Math.max(bottom, y);
            }
        }
        if (!unused.isEmpty()) return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + unused);
        if (right < 0) return DataResult.error(() -> "Invalid pattern: empty pattern not allowed");
        List<Optional<Ingredient>> ingredients = new ArrayList<>();
        for (int y = top; y <= bottom; y++)
            for (int x = left; x <= right; x++) ingredients.add(Optional.ofNullable(data.key().get(rows.get(y).charAt(x))));
        return DataResult.success(new ShapedRecipePattern(right - left + 1, bottom - top + 1, ingredients, Optional.of(data)));
    }

    public boolean matches(CraftingInput input) {
        return input.width() == width && input.height() == height && (matches(input, false) || !symmetrical && matches(input, true));
    }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                ItemStack stack = input.getItem(x, y);
                if (!ingredients.get((mirrored ? width - 1 - x : x) + y * width).map(i -> i.test(stack)).orElse(stack.isEmpty())) return false;
            }
        return true;
    }

    public int width() { return width; }
    public int height() { return height; }
    public List<Optional<Ingredient>> ingredients() { return ingredients; }

    public record Data(Map<Character, Ingredient> key, List<String> pattern) {
        private static final Codec<Character> SYMBOL_CODEC = Codec.STRING.comapFlatMap(s -> s.length() == 1
                ? DataResult.success(s.charAt(0)) : DataResult.error(() -> "Invalid key entry: '" + s + "' must be 1 character"), String::valueOf);
        public static final MapCodec<Data> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.unboundedMap(SYMBOL_CODEC, Ingredient.CODEC).fieldOf("key").forGetter(Data::key),
                Codec.STRING.listOf().fieldOf("pattern").forGetter(Data::pattern)).apply(i, Data::new));
    }
}
