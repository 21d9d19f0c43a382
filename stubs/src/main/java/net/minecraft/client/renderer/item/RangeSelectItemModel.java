// Stand-in for Minecraft's RangeSelectItemModel: the model of the highest threshold at or below a numeric property times a scale, else the fallback.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.*;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public record RangeSelectItemModel(RangeSelectItemModelProperty property, float scale, NavigableMap<Float, ItemModel> models, ItemModel fallback) implements ItemModel {
    private static final Codec<ItemModel.Unbaked> MODEL = Codec.lazyInitialized(() -> ItemModels.CODEC);

    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                       @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        // A NaN value picks the highest threshold here, as Float sorts NaN last; Minecraft uses
        // the fallback.
        Map.Entry<Float, ItemModel> entry = models.floorEntry(property.get(stack, level, owner, seed) * scale);
        (entry == null ? fallback : entry.getValue()).update(output, stack, resolver, displayContext, level, owner, seed);
    }

    public record Entry(float threshold, ItemModel.Unbaked model) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.FLOAT.fieldOf("threshold").forGetter(Entry::threshold),
                MODEL.fieldOf("model").forGetter(Entry::model)
        ).apply(i, Entry::new));
    }

    public record Unbaked(RangeSelectItemModelProperty property, float scale, List<Entry> entries, ItemModel.Unbaked fallback) implements ItemModel.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                RangeSelectItemModelProperties.MAP_CODEC.forGetter(Unbaked::property),
                Codec.FLOAT.optionalFieldOf("scale", 1.0F).forGetter(Unbaked::scale),
                Entry.CODEC.listOf().fieldOf("entries").forGetter(Unbaked::entries),
                MODEL.fieldOf("fallback").forGetter(Unbaked::fallback)
        ).apply(i, Unbaked::new));

        public MapCodec<Unbaked> type() { return MAP_CODEC; }

        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            entries.forEach(e -> e.model().resolveDependencies(resolver));
            fallback.resolveDependencies(resolver);
        }

        public ItemModel bake(BakingContext context, Matrix4fc transformation) {
            NavigableMap<Float, ItemModel> models = new TreeMap<>();
            for (Entry e : entries) models.put(e.threshold(), e.model().bake(context, transformation));
            return new RangeSelectItemModel(property, scale, models, fallback.bake(context, transformation));
        }
    }
}
