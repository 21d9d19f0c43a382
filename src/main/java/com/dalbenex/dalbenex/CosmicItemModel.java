/*
 * Wraps a base item model and, when IrisCompat reports the cosmic shader as drawable, appends one
 * special-model layer that redraws a fixed list of baked mask quads with a cosmic render type.
 * Unbaked is read from model JSON through MAP_CODEC and passes dependency resolution on to its
 * base. At bake time it turns the mask identifier into a sprite and bakes quads from it with
 * ItemQuadBaker. It also derives render properties from the base before building the runtime
 * model. On each update the base fills the render state first, then the overlay layer follows,
 * carrying a per-stack opacity that the chosen mask renderer turns into vertex alpha.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.cuboid.ItemTransforms;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

/**
 * A client item model that renders a base item model and, when the cosmic shader can be drawn,
 * adds a special layer that draws the baked mask quads with the cosmic render type. When the
 * cosmic shader cannot be drawn, only the base model is rendered.
 *
 * <p>For matter clusters the overlay's opacity follows the number of items stored in the
 * cluster, reaching full opacity at 4096.
 */
public class CosmicItemModel implements ItemModel {
    private static final List<RenderType> BASE_RENDER_TYPES = List.of(
        RenderTypes.itemCutout(TextureAtlas.LOCATION_ITEMS),
        RenderTypes.itemTranslucent(TextureAtlas.LOCATION_ITEMS)
    );

    /**
     * Baked base model; it is updated before the overlay, so its layers always precede the cosmic
     * layer.
     */
    private final ItemModel base;
    /**
     * Transforms and settings applied to the overlay layer so it lines up with the base; built by
     * Unbaked.properties.
     */
    private final ModelRenderProperties properties;
    /**
     * World and GUI renderers share the same quad list and differ only in their inGui flag, which
     * picks the render type and overlay coordinates in submit.
     */
    private final CosmicMaskRenderer rendererMondo;
    private final CosmicMaskRenderer rendererGui;
    /**
     * Enables count-based opacity in opacity(); when false the overlay is always fully opaque.
     */
    private final boolean isMatterCluster;

    public CosmicItemModel(ItemModel base, ModelRenderProperties properties, List<BakedQuad> maskQuads, boolean isMatterCluster) {
        this.base = base;
        this.properties = properties;
        this.rendererMondo = new CosmicMaskRenderer(maskQuads, false);
        this.rendererGui = new CosmicMaskRenderer(maskQuads, true);
        this.isMatterCluster = isMatterCluster;
    }

    @Override
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        // The model and the display context both go into the state's identity, because the layer
        // added below uses a different renderer in the GUI than elsewhere.
        output.appendModelIdentityElement(this);
        output.appendModelIdentityElement(displayContext);
        this.base.update(output, stack, resolver, displayContext, level, owner, seed);
        // Without the cosmic shader the method stops after the base update, so no overlay layer is
        // created and the state is not marked animated.
        if (!IrisCompat.cosmoDisegnabile()) {
            return;
        }

        // The cosmic shaders read a time uniform that CosmicUniforms rewrites every frame, so the
        // state is marked animated.
        output.setAnimated();
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.clear();
        // The opacity is handed over here as the special model's argument and arrives in
        // CosmicMaskRenderer.submit.
        layer.setupSpecialModel(displayContext == ItemDisplayContext.GUI ? this.rendererGui : this.rendererMondo, this.opacity(stack));
        this.properties.applyToLayer(layer, displayContext);
    }

    /**
     * A cluster holding half of CAPACITY gives 0.5, an empty one gives 0 (overlay invisible), and
     * counts at or above CAPACITY clamp to 1. Non-cluster models, or stacks without the container
     * component, also get 1.
     */
    private float opacity(ItemStack stack) {
        if (this.isMatterCluster && stack.has(ModDataComponents.CLUSTER_CONTAINER.get())) {
            int count = MatterClusterItem.getClusterCount(MatterClusterItem.getClusterItems(stack));
            if (count >= ClusterContainerContents.CAPACITY) return 1f;
            return (float) count / ClusterContainerContents.CAPACITY;
        }
        return 1f;
    }

    /**
     * Draws every mask quad with one shared colour, light and overlay setting; the Float argument
     * is the overlay opacity.
     */
    private record CosmicMaskRenderer(List<BakedQuad> quads, boolean inGui) implements SpecialModelRenderer<Float> {
        @Override
        public void submit(@Nullable Float argument, PoseStack pose, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outlineColor) {
            // A null argument counts as full opacity.
            float opacity = argument == null ? 1f : argument;
            RenderType renderType = this.inGui ? CosmicRenderType.cosmicGui() : CosmicRenderType.cosmic();
            // Submitted at order 1 so the overlay draws after the base model's geometry
            collector.order(1).submitCustomGeometry(pose, renderType, (entry, buffer) -> {
                QuadInstance instance = new QuadInstance();
                // Opacity is scaled to an alpha byte and truncated, so 0.5 becomes 127 and 1.0
                // becomes 255; the colour channels stay at 255.
                instance.setColor(ARGB.color((int) (opacity * 255f), 255, 255, 255));
                instance.setLightCoords(light);
                // GUI quads carry an overlay value one above NO_OVERLAY
                instance.setOverlayCoords(this.inGui ? OverlayTexture.NO_OVERLAY + 1 : OverlayTexture.NO_OVERLAY);

                // The same QuadInstance is reused for every quad, so all quads share one alpha,
                // light and overlay value.
                for (BakedQuad quad : this.quads) {
                    buffer.putBakedQuad(entry, quad, instance);
                }
            });
        }

        public void getExtents(Consumer<Vector3fc> output) {
        }

        /**
         * Always returns full opacity; update passes the count-based opacity directly when it sets
         * up the layer.
         */
        @Override
        public @Nullable Float extractArgument(ItemStack stack) {
            return 1f;
        }
    }

    /**
     * Unbaked form decoded from model JSON, holding a base model, the mask texture identifier and
     * the matter-cluster flag.
     */
    public record Unbaked(ItemModel.Unbaked base, Identifier mask, boolean isMatterCluster) implements ItemModel.Unbaked {
        /**
         * "base" and "mask" are required fields, while "matter_cluster" may be left out and then
         * reads as false.
         */
        public static final MapCodec<CosmicItemModel.Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ItemModels.CODEC.fieldOf("base").forGetter(CosmicItemModel.Unbaked::base),
            Identifier.CODEC.fieldOf("mask").forGetter(CosmicItemModel.Unbaked::mask),
            Codec.BOOL.optionalFieldOf("matter_cluster", false).forGetter(CosmicItemModel.Unbaked::isMatterCluster)
        ).apply(i, CosmicItemModel.Unbaked::new));

        public MapCodec<CosmicItemModel.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            // Only the base has model dependencies; the mask texture is looked up from the
            // materials at bake time.
            this.base.resolveDependencies(resolver);
        }

        /**
         * Properties are read from the resolved model, using its top texture slots, only when the
         * base is a cuboid wrapper. Any other base gets default properties with no transforms.
         */
        static ModelRenderProperties properties(ItemModel.BakingContext context, ItemModel.Unbaked base) {
            @Nullable Identifier id = base instanceof CuboidItemModelWrapper.Unbaked cuboid ? cuboid.model() : null;
            if (id == null) {
                return new ModelRenderProperties(false, null, ItemTransforms.NO_TRANSFORMS);
            }

            ModelBaker baker = context.blockModelBaker();
            ResolvedModel model = baker.getModel(id);
            return ModelRenderProperties.fromResolvedModel(baker, model, model.getTopTextureSlots());
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            Material.Baked sprite = context.blockModelBaker().materials().get(new Material(this.mask, false), () -> "avaritiaeasy:cosmic");
            // The base is baked with the same transformation it was given, and the overlay quads
            // are baked from the mask sprite.
            return new CosmicItemModel(
                this.base.bake(context, transformation),
                properties(context, this.base),
                ItemQuadBaker.bake(context.blockModelBaker(), sprite),
                this.isMatterCluster
            );
        }
    }
}
