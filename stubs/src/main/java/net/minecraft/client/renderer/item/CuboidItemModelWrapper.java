// Stand-in for Minecraft's CuboidItemModelWrapper: an item model drawn from a block/item model's baked quads, tinted per tint index.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public class CuboidItemModelWrapper implements ItemModel {
    private final List<ItemTintSource> tints;
    private final List<BakedQuad> quads;
    private final RenderType renderType;
    private final ModelRenderProperties properties;

    public CuboidItemModelWrapper(List<ItemTintSource> tints, List<BakedQuad> quads, RenderType renderType, ModelRenderProperties properties) {
        this.tints = tints;
        this.quads = quads;
        this.renderType = renderType;
        this.properties = properties;
    }

    @Override
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                       @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        output.appendModelIdentityElement(this);
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.clear();
        layer.renderType = this.renderType;
        layer.quads.addAll(this.quads);
        this.properties.applyToLayer(layer, displayContext);
        LivingEntity living = owner == null ? null : owner.asLivingEntity();
        layer.tintLayers = new int[this.tints.size()];
        for (int i = 0; i < layer.tintLayers.length; i++) {
            layer.tintLayers[i] = this.tints.get(i).calculate(stack, level, living);
            output.appendModelIdentityElement(layer.tintLayers[i]);
        }
    }

    public record Unbaked(Identifier model, List<ItemTintSource> tints) implements ItemModel.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Identifier.CODEC.fieldOf("model").forGetter(Unbaked::model),
                ItemTintSources.CODEC.listOf().optionalFieldOf("tints", List.of()).forGetter(Unbaked::tints)
        ).apply(i, Unbaked::new));

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            resolver.markDependency(this.model);
        }

        @Override
        public ItemModel bake(BakingContext context, Matrix4fc transformation) {
            ModelBaker baker = context.blockModelBaker();
            ResolvedModel model = baker.getModel(this.model);
            Map<String, Material> slots = model.getTopTextureSlots();
            boolean translucent = slots.values().stream().anyMatch(Material::forceTranslucent);
            return new CuboidItemModelWrapper(this.tints, model.bakeTopGeometry(slots, baker, transformation).getAll(),
                    translucent ? RenderTypes.itemTranslucent(TextureAtlas.LOCATION_ITEMS) : RenderTypes.itemCutout(TextureAtlas.LOCATION_ITEMS),
                    ModelRenderProperties.fromResolvedModel(baker, model, slots));
        }
    }
}
