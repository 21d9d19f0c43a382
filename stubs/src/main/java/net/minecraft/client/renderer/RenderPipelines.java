// Stand-in for Minecraft's RenderPipelines: the built-in pipelines and snippets, and the list of every registered pipeline.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.*;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import java.util.*;
import net.minecraft.resources.Identifier;

/**
 * Only four pipelines are registered here; the game's class defines many more.
 */
public final class RenderPipelines {
    private static final Map<Identifier, RenderPipeline> PIPELINES = new LinkedHashMap<>();
    public static final RenderPipeline.Snippet MATRICES_FOG_SNIPPET = RenderPipeline.builder()
            .withBindGroupLayout(BindGroupLayout.builder().withUniform("DynamicTransforms", UniformType.UNIFORM_BUFFER)
                    .withUniform("Projection", UniformType.UNIFORM_BUFFER).withUniform("Fog", UniformType.UNIFORM_BUFFER).build())
            .buildSnippet();
    public static final RenderPipeline.Snippet ENTITY_SNIPPET = RenderPipeline.builder(MATRICES_FOG_SNIPPET)
            .withVertexShader(id("core/entity")).withFragmentShader(id("core/entity"))
            .withBindGroupLayout(BindGroupLayout.builder().withSampler("Sampler0").withSampler("Sampler1").withSampler("Sampler2").build())
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, true))
            .withVertexBinding(0, DefaultVertexFormat.ENTITY).withPrimitiveTopology(PrimitiveTopology.QUADS).buildSnippet();
    public static final RenderPipeline ENTITY_CUTOUT = register(RenderPipeline.builder(ENTITY_SNIPPET)
            .withLocation(id("pipeline/entity_cutout")).withShaderDefine("ALPHA_CUTOUT").build());
    public static final RenderPipeline ARMOR_CUTOUT_NO_CULL = register(RenderPipeline.builder(ENTITY_SNIPPET)
            .withLocation(id("pipeline/armor_cutout_no_cull")).withShaderDefine("ALPHA_CUTOUT").withCull(false).build());
    public static final RenderPipeline ENTITY_TRANSLUCENT = register(RenderPipeline.builder(ENTITY_SNIPPET)
            .withLocation(id("pipeline/entity_translucent"))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT)).withCull(false).build());
    public static final RenderPipeline GUI_TEXTURED = register(RenderPipeline.builder(MATRICES_FOG_SNIPPET)
            .withLocation(id("pipeline/gui_textured"))
            .withVertexShader(id("core/position_tex_color"))
            .withFragmentShader(id("core/position_tex_color"))
            .withBindGroupLayout(BindGroupLayout.builder().withSampler("Sampler0").build())
            .withDepthStencilState(new DepthStencilState(CompareOp.ALWAYS_PASS, false))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, DefaultVertexFormat.POSITION_TEX_COLOR).withPrimitiveTopology(PrimitiveTopology.QUADS).build());

    private static Identifier id(String path) { return Identifier.withDefaultNamespace(path); }

    public static RenderPipeline register(RenderPipeline pipeline) {
        if (PIPELINES.putIfAbsent(pipeline.getLocation(), pipeline) != null) throw new IllegalArgumentException("Pipeline " + pipeline.getLocation() + " is already registered");
        return pipeline;
    }

    public static List<RenderPipeline> getStaticPipelines() { return new ArrayList<>(PIPELINES.values()); }
}
