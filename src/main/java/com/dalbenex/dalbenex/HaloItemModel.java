/*
 * Wraps another item model and adds a halo layer that is drawn only in the GUI, when IrisCompat
 * reports no shaders in use and CosmicUniforms.pronto() is true; in every other case the layer
 * gets the no-op renderer and no extents. Unbaked decodes the JSON fields, picks the halo texture
 * by type, bakes its quads and builds the model. HaloRenderer scales and shifts the south-facing
 * quads according to the halo type, optionally jitters the scale each frame, and submits them with
 * one lazily built render type. That render type is cached in a static field that invalidaCache
 * clears.
 */
package com.dalbenex.dalbenex;

import com.google.common.base.Suppliers;
import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.renderer.rendertype.LayeringTransform;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

/**
 * Disegna l'alone dei cristalli cosmici con l'API di submit.
 */
public class HaloItemModel implements ItemModel {

    /**
     * One generator shared by all halos; pulse jitter is random per frame and not reproducible.
     */
    private static final Random RANDOM = new Random();

    private final ItemModel base;
    private final ModelRenderProperties properties;
    private final HaloRenderer halo;
    /**
     * Memoized, so the eight corner points are computed once per model on first use; they depend
     * only on the halo type.
     */
    private final Supplier<Vector3fc[]> extents;
    private final int type;
    private final boolean pulses;

    public HaloItemModel(ItemModel base, ModelRenderProperties properties, List<BakedQuad> quads, int type, float alpha, boolean pulses) {
        this.base = base;
        this.properties = properties;
        this.type = type;
        this.pulses = pulses;
        // The renderer pulses when the pulses flag is set or when the type is 0; for example type
        // 0 with pulses false still pulses.
        this.halo = new HaloRenderer(quads, type, alpha, type == 0 || pulses);
        this.extents = Suppliers.memoize(() -> {
            List<Vector3fc> points = new ArrayList<>();
            this.halo.getExtents(points::add);
            return points.toArray(new Vector3fc[0]);
        });
    }

    @Override
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver,
                       ItemDisplayContext displayContext, @Nullable ClientLevel level,
                       @Nullable ItemOwner owner, int seed) {
        // The model and the display context are both added to the identity, so a GUI state, which
        // carries the halo, is not treated as equal to a state for another context, which does
        // not.
        output.appendModelIdentityElement(this);
        output.appendModelIdentityElement(displayContext);

        boolean inInventario = displayContext == ItemDisplayContext.GUI
                && !IrisCompat.shadersInUse()
                && CosmicUniforms.pronto();

        // Marked animated because the pulse scale is redrawn randomly on every submit.
        output.setAnimated();

        // The halo layer is created before base.update runs, so it is the first layer in the
        // output and the base model's layers follow it.
        var haloLayer = output.newLayer();
        haloLayer.clear();
        // Outside the inventory the layer gets an empty extents supplier and the no-op renderer,
        // so it adds neither bounds nor geometry.
        haloLayer.setExtents(inInventario ? extents : NESSUN_INGOMBRO);
        haloLayer.setupSpecialModel(inInventario ? halo : VUOTO, null);
        // Applies the base model's render properties to the halo layer, so the halo uses the same
        // display settings as the item.
        this.properties.applyToLayer(haloLayer, displayContext);

        this.base.update(output, stack, resolver, displayContext, level, owner, seed);
    }

    private static final Supplier<Vector3fc[]> NESSUN_INGOMBRO = () -> new Vector3fc[0];

    /**
     * Renderer that submits nothing and reports no extents, used whenever the halo must be hidden.
     */
    private static final SpecialModelRenderer<Void> VUOTO = new SpecialModelRenderer<>() {
        @Override
        public void submit(@Nullable Void argument, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                           int lightCoords, int overlayCoords, boolean hasFoil, int outlineColor) {
        }

        @Override
        public void getExtents(Consumer<Vector3fc> output) {
        }

        @Override
        public @Nullable Void extractArgument(ItemStack stack) {
            return null;
        }
    };

    /**
     * Disegna i quad rivolti a sud della texture dell'alone, scalati e traslati secondo il tipo.
     * Il layering è il VIEW_OFFSET_Z forward nel render type.
     */
    private record HaloRenderer(List<BakedQuad> quads, int type, float alpha, boolean pulses)
            implements SpecialModelRenderer<Void> {

        @Override
        public void submit(@Nullable Void argument, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                           int lightCoords, int overlayCoords, boolean hasFoil, int outlineColor) {
            float scale;
            float translation;
            int rgb;
            // The type picks the size, offset and tint: type 1 is scale 2, offset -0.25 and white;
            // type 2 is scale 1.5, offset -0.17 and black; any other value is scale 2.25, offset
            // -0.295 and black. For example, with type 1 a quad x range of 0..1 becomes
            // 2*(x-0.25), which is -0.5..1.5, so the halo is twice the item's width and centered
            // on it.
            switch (this.type) {
                case 1 -> {
                    scale = 2.0f;
                    translation = -0.25f;
                    rgb = 0xFFFFFF;
                }
                case 2 -> {
                    scale = 1.5f;
                    translation = -0.17f;
                    rgb = 0;
                }
                default -> {
                    scale = 2.25f;
                    translation = -0.295f;
                    rgb = 0;
                }
            }
            if (this.pulses) {
                // Multiplies the scale by a factor in [0.95, 1.05), so the halo's size flickers by
                // up to 5 percent.
                scale *= HaloItemModel.RANDOM.nextFloat() * 0.1f + 0.95f;
            }

            poseStack.pushPose();
            poseStack.scale(scale, scale, 1.0f);
            // Translation is applied after scaling, so it is measured in scaled units; the extra
            // 0.03 lifts the halo slightly on y.
            poseStack.translate(translation, translation + 0.03f, 0.0f);

            // The geometry lambda is run later by the collector with the pose captured here; light
            // and overlay values are captured from this call.
            submitNodeCollector.submitCustomGeometry(poseStack, haloRenderType(), (pose, buffer) -> {
                QuadInstance instance = new QuadInstance();
                // Alpha is truncated to 0..255, for example 0.5 gives 127; an rgb of 0 tints the
                // sprite black, while 0xFFFFFF leaves its colors as they are.
                instance.setColor(ARGB.color((int) (this.alpha * 255f),
                        ARGB.red(rgb), ARGB.green(rgb), ARGB.blue(rgb)));
                instance.setLightCoords(lightCoords);
                instance.setOverlayCoords(overlayCoords);
                for (BakedQuad quad : this.quads) {
                    // Only south-facing quads are emitted; every other quad of the baked sprite is
                    // skipped.
                    if (quad.direction() != Direction.SOUTH) {
                        continue;
                    }
                    buffer.putBakedQuad(pose, quad, instance);
                }
            });
            // Pops the pose pushed above so the scale and translation do not leak into later
            // submissions.
            poseStack.popPose();
        }

        @Override
        public void getExtents(Consumer<Vector3fc> output) {
            // These values must stay in step with the switch in submit; if they differ, the
            // reported bounds no longer match what is drawn.
            float scale;
            float translation;
            switch (this.type) {
                case 1 -> {
                    scale = 2.0f;
                    translation = -0.25f;
                }
                case 2 -> {
                    scale = 1.5f;
                    translation = -0.17f;
                }
                default -> {
                    scale = 2.25f;
                    translation = -0.295f;
                }
            }

            // For type 1, min is 2*-0.25 = -0.5 and max is 2*(1-0.25+0.03) = 1.56, and the loops
            // emit the eight corners of that square with z at -0.05 and 0.05.
            float min = scale * translation;
            float max = scale * (1.0f + translation + 0.03f);
            for (float x : new float[]{min, max}) {
                for (float y : new float[]{min, max}) {
                    output.accept(new Vector3f(x, y, -0.05f));
                    output.accept(new Vector3f(x, y, 0.05f));
                }
            }
        }

        @Override
        public @Nullable Void extractArgument(ItemStack stack) {
            return null;
        }
    }

    /**
     * Uses the vanilla entity shaders with emissive, no-overlay and no-cardinal-lighting defines;
     * it depth-tests with GREATER_THAN_OR_EQUAL without writing depth, blends as translucent and
     * disables culling.
     */
    static final RenderPipeline HALO_PIPELINE = RenderPipeline.builder(RenderPipelines.ENTITY_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath(Dalbenex.MODID, "pipeline/halo"))
            .withVertexShader(Identifier.withDefaultNamespace("core/entity"))
            .withFragmentShader(Identifier.withDefaultNamespace("core/entity"))
            .withShaderDefine("EMISSIVE")
            .withShaderDefine("NO_OVERLAY")
            .withShaderDefine("NO_CARDINAL_LIGHTING")
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withCull(false)
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .build();

    /**
     * Render type shared by every halo, built on first use by haloRenderType.
     */
    private static RenderType haloInstance;

    /**
     * After this, the next haloRenderType call builds a new render type.
     */
    static void invalidaCache() {
        haloInstance = null;
    }

    /**
     * Binds the item atlas as Sampler0, sorts on upload and applies the forward view-offset
     * layering; the result is reused until invalidaCache clears it.
     */
    private static RenderType haloRenderType() {
        if (haloInstance == null) {
            haloInstance = RenderType.create("avaritiaeasy:halo", RenderSetup.builder(
                            HALO_PIPELINE)
                    .withTexture("Sampler0", TextureAtlas.LOCATION_ITEMS)
                    .sortOnUpload()
                    .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING_FORWARD)
                    .createRenderSetup());
        }
        return haloInstance;
    }

    /**
     * Decoded from the model JSON: base is required, halo_type defaults to 0, alpha to 1.0 and
     * pulses to false.
     */
    public record Unbaked(ItemModel.Unbaked base, int haloType, float alpha, boolean pulses) implements ItemModel.Unbaked {

        private static final Identifier HALO = Identifier.fromNamespaceAndPath(Dalbenex.MODID, "item/halo");
        private static final Identifier HALO_NOISE = Identifier.fromNamespaceAndPath(Dalbenex.MODID, "item/halo_noise");

        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                ItemModels.CODEC.fieldOf("base").forGetter(Unbaked::base),
                Codec.INT.optionalFieldOf("halo_type", 0).forGetter(Unbaked::haloType),
                Codec.FLOAT.optionalFieldOf("alpha", 1.0f).forGetter(Unbaked::alpha),
                Codec.BOOL.optionalFieldOf("pulses", false).forGetter(Unbaked::pulses)
        ).apply(i, Unbaked::new));

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            // Only the base model's dependencies are declared; the halo sprite is looked up from
            // the materials during bake.
            this.base.resolveDependencies(resolver);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            // halo_type 1 uses the noise texture; any other value uses the plain halo texture.
            Identifier texture = this.haloType == 1 ? HALO_NOISE : HALO;
            Material.Baked sprite = context.blockModelBaker().materials()
                    .get(new Material(texture, false), () -> Dalbenex.MODID + ":halo");
            // The base is baked with the same transformation, and its render properties come from
            // CosmicItemModel.Unbaked.properties, so the halo layer is set up like the base item.
            return new HaloItemModel(
                    this.base.bake(context, transformation),
                    CosmicItemModel.Unbaked.properties(context, this.base),
                    ItemQuadBaker.bake(context.blockModelBaker(), sprite),
                    this.haloType,
                    this.alpha,
                    this.pulses
            );
        }
    }
}
