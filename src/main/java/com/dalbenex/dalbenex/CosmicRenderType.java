/*
 * Builds and caches the RenderTypes used for cosmic, glow and void drawing. The three cosmic
 * variants (item world, GUI, armor) run on the mod's shader pipelines. Each binds an atlas or a
 * given texture as Sampler0 and ModShaders.COSMIC_ICONS as CosmicSampler. Single instances sit in
 * static fields and are created on first call, while per-texture types live in HashMaps filled
 * through computeIfAbsent. invalidaCache nulls the fields, empties the maps and clears
 * HaloItemModel's cache, so every later fetch builds fresh render types. The two glow pipelines
 * are built once during class initialisation and are left untouched by invalidaCache.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.LayeringTransform;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

/**
 * Render types that bind the cosmic shaders, plus glow and void render types.
 */
public final class CosmicRenderType {
    /**
     * Every member is static, so the class is never instantiated.
     */
    @SuppressWarnings("unused")
    private CosmicRenderType() {
    }

    // Created lazily on first use.
    private static RenderType worldInstance;
    /**
     * Like worldInstance, null until the first fetch and again after invalidaCache.
     */
    private static RenderType guiInstance;
    private static RenderType armorInstance;
    private static RenderType voidInstance;

    /**
     * Drops the cached instances so the next fetch rebuilds them, and clears the halo model's
     * cache as well.
     */
    public static void invalidaCache() {
        // Only the references are dropped here; callers that still hold an older RenderType keep
        // using it until they fetch again.
        worldInstance = null;
        guiInstance = null;
        armorInstance = null;
        voidInstance = null;
        // Each per-texture map is emptied as well, so any texture's type is rebuilt on its next
        // request.
        GLOW_CACHE.clear();
        ARMOR_TEX_CACHE.clear();
        WING_GLOW_CACHE.clear();
        // The halo model's cached state is reset together with these types.
        HaloItemModel.invalidaCache();
    }

    /** Cosmic render type for items outside the GUI, on the item atlas. */
    public static RenderType cosmic() {
        // Reached on the first call and again on the first call after invalidaCache.
        if (worldInstance == null) {
            // World items use the COSMIC pipeline on the item atlas, with view-offset Z layering
            // and the lightmap enabled.
            worldInstance = RenderType.create(
                "avaritiaeasy:cosmic",
                RenderSetup.builder(ModShaders.COSMIC)
                           .withTexture("Sampler0", TextureAtlas.LOCATION_ITEMS)
                           .withTexture("CosmicSampler", ModShaders.COSMIC_ICONS)
                           .useLightmap()
                           .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                           .createRenderSetup()
            );
        }
        return worldInstance;
    }

    /** GUI variant of {@link #cosmic}, using the GUI cosmic pipeline. */
    public static RenderType cosmicGui() {
        // Built the same way as cosmic(), but on the COSMIC_GUI pipeline and under its own name.
        if (guiInstance == null) {
            guiInstance = RenderType.create(
                "avaritiaeasy:cosmic_gui",
                RenderSetup.builder(ModShaders.COSMIC_GUI)
                           .withTexture("Sampler0", TextureAtlas.LOCATION_ITEMS)
                           .withTexture("CosmicSampler", ModShaders.COSMIC_ICONS)
                           .useLightmap()
                           .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                           .createRenderSetup()
            );
        }
        return guiInstance;
    }

    /** Armor variant of {@link #cosmic}, using the armor cosmic pipeline on the block atlas. */
    public static RenderType cosmicArmor() {
        if (armorInstance == null) {
            // Unlike the item variants, Sampler0 is the block atlas.
            armorInstance = RenderType.create(
                "avaritiaeasy:cosmic_armor",
                RenderSetup.builder(ModShaders.COSMIC_ARMOR)
                           .withTexture("Sampler0", TextureAtlas.LOCATION_BLOCKS)
                           .withTexture("CosmicSampler", ModShaders.COSMIC_ICONS)
                           .useLightmap()
                           .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                           .createRenderSetup()
            );
        }
        return armorInstance;
    }

    /**
     * Keyed by texture identifier; every entry shares the name "avaritiaeasy:cosmic_armor_tex" and
     * differs only in its Sampler0 binding.
     */
    private static final Map<Identifier, RenderType> ARMOR_TEX_CACHE = new HashMap<>();

    /** Armor cosmic render type bound to the given texture, cached per texture. */
    public static RenderType cosmicArmorTexture(Identifier texture) {
        // The type is built only on the first request for a texture, and later calls get the same
        // instance until invalidaCache empties the map.
        return ARMOR_TEX_CACHE.computeIfAbsent(texture, t -> RenderType.create(
            "avaritiaeasy:cosmic_armor_tex",
            RenderSetup.builder(ModShaders.COSMIC_ARMOR)
                       .withTexture("Sampler0", t)
                       .withTexture("CosmicSampler", ModShaders.COSMIC_ICONS)
                       .useLightmap()
                       .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                       .createRenderSetup()
        ));
    }

    // Per-texture cache for glow render types.
    private static final Map<Identifier, RenderType> GLOW_CACHE = new HashMap<>();

    // Additive glow on the vanilla entity shader: glint blending, no depth writes,
    // greater-or-equal depth test and no face culling.
    static final RenderPipeline GLOW_PIPELINE = RenderPipeline.builder(RenderPipelines.ENTITY_SNIPPET)
                                                              .withLocation(Identifier.fromNamespaceAndPath("avaritiaeasy", "pipeline/glow"))
                                                              .withVertexShader(Identifier.withDefaultNamespace("core/entity"))
                                                              .withFragmentShader(Identifier.withDefaultNamespace("core/entity"))
                                                              .withShaderDefine("NO_OVERLAY")
                                                              .withShaderDefine("NO_CARDINAL_LIGHTING")
                                                              .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
                                                              .withColorTargetState(new ColorTargetState(BlendFunction.GLINT))
                                                              .withCull(false)
                                                              .withVertexBinding(0, DefaultVertexFormat.ENTITY)
                                                              .withPrimitiveTopology(PrimitiveTopology.QUADS)
                                                              .build();

    /** Glow render type on {@link #GLOW_PIPELINE} for the given texture, cached per texture. */
    public static RenderType glow(Identifier texture) {
        // Binds only the given texture, with lightmap and overlay enabled and no cosmic sampler;
        // repeat calls for the same identifier return the cached instance.
        return GLOW_CACHE.computeIfAbsent(texture, t -> RenderType.create(
            "avaritiaeasy:glow",
            RenderSetup.builder(GLOW_PIPELINE)
                       .withTexture("Sampler0", t)
                       .useLightmap()
                       .useOverlay()
                       .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                       .createRenderSetup()
        ));
    }

    // Per-texture cache for wing glow render types.
    private static final Map<Identifier, RenderType> WING_GLOW_CACHE = new HashMap<>();

    // Same as GLOW_PIPELINE but with lightning blending.
    static final RenderPipeline WING_GLOW_PIPELINE = RenderPipeline.builder(RenderPipelines.ENTITY_SNIPPET)
                                                   .withLocation(Identifier.fromNamespaceAndPath("avaritiaeasy", "pipeline/wing_glow"))
                                                   .withVertexShader(Identifier.withDefaultNamespace("core/entity"))
                                                   .withFragmentShader(Identifier.withDefaultNamespace("core/entity"))
                                                   .withShaderDefine("NO_OVERLAY")
                                                   .withShaderDefine("NO_CARDINAL_LIGHTING")
                                                   .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
                                                   .withColorTargetState(new ColorTargetState(BlendFunction.LIGHTNING))
                                                   .withCull(false)
                                                   .withVertexBinding(0, DefaultVertexFormat.ENTITY)
                                                   .withPrimitiveTopology(PrimitiveTopology.QUADS)
                                                   .build();

    /** Wing glow render type on {@link #WING_GLOW_PIPELINE}, cached per texture; layering as in {@link #glow}. */
    public static RenderType wingGlow(Identifier texture) {
        // Differs from glow() only in its pipeline and name, so the two kinds of glow never share
        // a cached instance even for the same texture.
        return WING_GLOW_CACHE.computeIfAbsent(texture, t -> RenderType.create(
            "avaritiaeasy:wing_glow",
            RenderSetup.builder(WING_GLOW_PIPELINE)
                       .withTexture("Sampler0", t)
                       .useLightmap()
                       .useOverlay()
                       .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING)
                       .createRenderSetup()
        ));
    }

    /** Void hemisphere: the vanilla translucent entity pipeline on the block atlas. */
    public static RenderType gapingVoid() {
        // Unlike every other type here, no layering transform is set and no mod shader is
        // involved.
        if (voidInstance == null) {
            voidInstance = RenderType.create(
                "avaritiaeasy:void_hemisphere",
                RenderSetup.builder(RenderPipelines.ENTITY_TRANSLUCENT)
                           .withTexture("Sampler0", TextureAtlas.LOCATION_BLOCKS)
                           .useLightmap()
                           .useOverlay()
                           .createRenderSetup()
            );
        }
        // The same instance is returned until invalidaCache clears it.
        return voidInstance;
    }
}
