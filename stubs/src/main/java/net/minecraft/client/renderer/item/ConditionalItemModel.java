// Stand-in for Minecraft's ConditionalItemModel: picks one of two item models by a conditional property of the stack.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public class ConditionalItemModel implements ItemModel {
    private final ConditionalItemModelProperty property;
    private final ItemModel onTrue, onFalse;

    public ConditionalItemModel(ConditionalItemModelProperty property, ItemModel onTrue, ItemModel onFalse) {
        this.property = property;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                       @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        output.appendModelIdentityElement(this);
        boolean value = this.property.get(stack, level, owner == null ? null : owner.asLivingEntity(), seed, displayContext);
        (value ? this.onTrue : this.onFalse).update(output, stack, resolver, displayContext, level, owner, seed);
    }

    public record Unbaked(ConditionalItemModelProperty property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) implements ItemModel.Unbaked {
        private static final Codec<ItemModel.Unbaked> MODEL = Codec.lazyInitialized(() -> ItemModels.CODEC);
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                ConditionalItemModelProperties.MAP_CODEC.forGetter(Unbaked::property),
                MODEL.fieldOf("on_true").forGetter(Unbaked::onTrue),
                MODEL.fieldOf("on_false").forGetter(Unbaked::onFalse)
        ).apply(i, Unbaked::new));

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            this.onTrue.resolveDependencies(resolver);
            this.onFalse.resolveDependencies(resolver);
        }

        @Override
        public ItemModel bake(BakingContext context, Matrix4fc transformation) {
            return new ConditionalItemModel(this.property, this.onTrue.bake(context, transformation), this.onFalse.bake(context, transformation));
        }
    }
}
