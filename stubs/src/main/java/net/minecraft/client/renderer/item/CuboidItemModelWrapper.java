// Stand-in for Minecraft's CuboidItemModelWrapper: an item model drawn from a block/item model's baked quads, tinted per tint index.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public record CuboidItemModelWrapper(List<ItemTintSource> tints, List<BakedQuad> quads, RenderType renderType, ModelRenderProperties properties) implements ItemModel {
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                       @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.renderType = renderType;
        layer.quads.addAll(quads);
        properties.applyToLayer(layer, displayContext);
        layer.tintLayers = tints.stream().mapToInt(t -> t.calculate(stack, level, owner == null ? null : owner.asLivingEntity())).toArray();
    }

    public record Unbaked(Identifier model, List<ItemTintSource> tints) implements ItemModel.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Identifier.CODEC.fieldOf("model").forGetter(Unbaked::model),
                ItemTintSources.CODEC.listOf().optionalFieldOf("tints", List.of()).forGetter(Unbaked::tints)
        ).apply(i, Unbaked::new));

        public MapCodec<Unbaked> type() { return MAP_CODEC; }
        public void resolveDependencies(ResolvableModel.Resolver resolver) { resolver.markDependency(model); }

        public ItemModel bake(BakingContext context, Matrix4fc transformation) {
            ModelBaker baker = context.blockModelBaker();
            ResolvedModel resolved = baker.getModel(model);
            Map<String, Material> slots = resolved.getTopTextureSlots();
            // The render type is always item cutout on the item atlas here, whatever the model's
            // textures are. Minecraft chooses it from the model's sprites.
            return new CuboidItemModelWrapper(tints, resolved.bakeTopGeometry(slots, baker, transformation).getAll(),
                    RenderTypes.itemCutout(TextureAtlas.LOCATION_ITEMS), ModelRenderProperties.fromResolvedModel(baker, resolved, slots));
        }
    }
}
