/*
 * Builds client render pipelines and registers them, together with pipelines declared in other
 * classes, when the client fires its pipeline registration event. The three pipelines here compile
 * the same core/cosmic source as both vertex and fragment shader. They share two bind group
 * layouts, the depth test, translucent blending, entity vertex format and quad topology. They
 * differ in id, shader defines and culling: COSMIC sets MASK_CUTOUT, COSMIC_GUI adds
 * SCALA_INVENTARIO, and COSMIC_ARMOR sets neither and turns culling off. All are built when the
 * class loads, so the handler only hands over existing objects.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.BindGroupLayout;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

//  REGISTRAZIONE RENDER PIPELINE
@EventBusSubscriber(modid = "avaritiaeasy", value = Dist.CLIENT)
public class ModShaders {

    // ── Identifiers ──────────────────────────────────────────────────────────
    public  static final Identifier COSMIC_ID =
            Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic");

    // Sorgente condiviso per vertex e fragment shader.
    private static final Identifier COSMIC_SOURCE =
            Identifier.fromNamespaceAndPath("avaritiaeasy", "core/cosmic");

    // Texture delle icone cosmiche
    public  static final Identifier COSMIC_ICONS =
            Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/effect/cosmic_icons.png");

    // Fattore di scala per le coordinate GUI esterne
    public static final float GUI_EXTERNAL_SCALE = 100f;

    // ── Bind group layouts ────────────────────────────────────────────────────

    private static final BindGroupLayout GRUPPO_TEXTURE = BindGroupLayout.builder()
            .withSampler("Sampler0")       // texture dell'item
            .withSampler("Sampler2")       // lightmap
            .withSampler("CosmicSampler")  // cosmic_icons.png
            .build();

    /**
     * Second layout: one uniform buffer named CosmicUniform, kept apart from the three samplers of
     * the first layout. These sampler and uniform names are the ones the shader source is expected
     * to use for the bindings to line up.
     */
    private static final BindGroupLayout GRUPPO_UNIFORM = BindGroupLayout.builder()
            .withUniform("CosmicUniform", UniformType.UNIFORM_BUFFER)
            .build();

    // ── COSMIC — pipeline MASK_CUTOUT (world rendering) ──────────────────────

    public static final RenderPipeline COSMIC = RenderPipeline.builder(RenderPipelines.MATRICES_FOG_SNIPPET)
            .withLocation(COSMIC_ID)
            .withVertexShader(COSMIC_SOURCE)
            .withFragmentShader(COSMIC_SOURCE)
            .withShaderDefine("MASK_CUTOUT")
            .withBindGroupLayout(GRUPPO_TEXTURE)
            .withBindGroupLayout(GRUPPO_UNIFORM)
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .build();

    // ── COSMIC_GUI — pipeline GUI inventario ─────────────────────────────────
    // MASK_CUTOUT + SCALA_INVENTARIO

    public static final RenderPipeline COSMIC_GUI = RenderPipeline.builder(RenderPipelines.MATRICES_FOG_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic_gui"))
            .withVertexShader(COSMIC_SOURCE)
            .withFragmentShader(COSMIC_SOURCE)
            .withShaderDefine("MASK_CUTOUT")
            .withShaderDefine("SCALA_INVENTARIO")
            .withBindGroupLayout(GRUPPO_TEXTURE)
            .withBindGroupLayout(GRUPPO_UNIFORM)
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .build();

    // ── COSMIC_ARMOR — armor 3D overlay ───────────────────────────────────────
    // Senza MASK_CUTOUT né SCALA_INVENTARIO, cull disabilitato.

    public static final RenderPipeline COSMIC_ARMOR = RenderPipeline.builder(RenderPipelines.MATRICES_FOG_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic_armor"))
            .withVertexShader(COSMIC_SOURCE)
            .withFragmentShader(COSMIC_SOURCE)
            .withBindGroupLayout(GRUPPO_TEXTURE)
            .withBindGroupLayout(GRUPPO_UNIFORM)
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withCull(false)
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .build();

    /**
     * Runs on the client only, through the class-level EventBusSubscriber, and is where each
     * pipeline the cosmic renderers use is handed to the game.
     */
    @SubscribeEvent
    public static void onRegisterPipelines(RegisterRenderPipelinesEvent event) {
        event.registerPipeline(COSMIC);
        event.registerPipeline(COSMIC_GUI);
        event.registerPipeline(COSMIC_ARMOR);
        // The glow, wing glow and halo pipelines are declared in CosmicRenderType and
        // HaloItemModel but registered here, so a new pipeline declared in those classes also
        // needs its own line in this handler.
        event.registerPipeline(CosmicRenderType.GLOW_PIPELINE);
        event.registerPipeline(CosmicRenderType.WING_GLOW_PIPELINE);
        event.registerPipeline(HaloItemModel.HALO_PIPELINE);
        IrisCompat.registraPipelines();
    }
}
