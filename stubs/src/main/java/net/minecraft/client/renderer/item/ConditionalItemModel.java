// Stand-in for Minecraft's ConditionalItemModel: picks one of two item models by a conditional property of the stack.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.*;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public record ConditionalItemModel(ConditionalItemModelProperty property, ItemModel onTrue, ItemModel onFalse) implements ItemModel {
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                       @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        (property.get(stack, level, owner == null ? null : owner.asLivingEntity(), seed, displayContext) ? onTrue : onFalse)
                .update(output, stack, resolver, displayContext, level, owner, seed);
    }

    public record Unbaked(ConditionalItemModelProperty property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) implements ItemModel.Unbaked {
        private static final Codec<ItemModel.Unbaked> MODEL = Codec.lazyInitialized(() -> ItemModels.CODEC);
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                ConditionalItemModelProperties.MAP_CODEC.forGetter(Unbaked::property),
                MODEL.fieldOf("on_true").forGetter(Unbaked::onTrue),
                MODEL.fieldOf("on_false").forGetter(Unbaked::onFalse)
        ).apply(i, Unbaked::new));

        public MapCodec<Unbaked> type() { return MAP_CODEC; }

        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            onTrue.resolveDependencies(resolver);
            onFalse.resolveDependencies(resolver);
        }

        public ItemModel bake(BakingContext context, Matrix4fc transformation) {
            return new ConditionalItemModel(property, onTrue.bake(context, transformation), onFalse.bake(context, transformation));
        }
    }
}
