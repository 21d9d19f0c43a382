// Stand-in for Blaze3D's RenderPipeline: the shaders, defines, bindings and fixed state of a draw.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader, List<String> shaderDefines,
                             List<BindGroupLayout> bindGroupLayouts, DepthStencilState depthStencilState, ColorTargetState colorTargetState,
                             boolean cull, Map<Integer, VertexFormat> vertexBindings, PrimitiveTopology primitiveTopology) {
    public Identifier getLocation() { return location; }

    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) builder.apply(snippet.builder);
        return builder;
    }

    public record Snippet(Builder builder) {}

    public static class Builder {
        private Identifier location, vertexShader, fragmentShader;
        private final List<String> defines = new ArrayList<>();
        private final List<BindGroupLayout> bindGroupLayouts = new ArrayList<>();
        private DepthStencilState depthStencilState;
        private ColorTargetState colorTargetState;
        private Boolean cull;
        private final Map<Integer, VertexFormat> vertexBindings = new LinkedHashMap<>();
        private PrimitiveTopology topology;

        private void apply(Builder o) {
            if (o.location != null) location = o.location;
            if (o.vertexShader != null) vertexShader = o.vertexShader;
            if (o.fragmentShader != null) fragmentShader = o.fragmentShader;
            defines.addAll(o.defines);
            bindGroupLayouts.addAll(o.bindGroupLayouts);
            if (o.depthStencilState != null) depthStencilState = o.depthStencilState;
            if (o.colorTargetState != null) colorTargetState = o.colorTargetState;
            if (o.cull != null) cull = o.cull;
            vertexBindings.putAll(o.vertexBindings);
            if (o.topology != null) topology = o.topology;
        }

        public Builder withLocation(Identifier id) { location = id; return this; }
        public Builder withVertexShader(Identifier id) { vertexShader = id; return this; }
        public Builder withFragmentShader(Identifier id) { fragmentShader = id; return this; }
        public Builder withShaderDefine(String define) { defines.add(define); return this; }
        public Builder withBindGroupLayout(BindGroupLayout layout) { bindGroupLayouts.add(layout); return this; }
        public Builder withDepthStencilState(DepthStencilState state) { depthStencilState = state; return this; }
        public Builder withColorTargetState(ColorTargetState state) { colorTargetState = state; return this; }
        public Builder withCull(boolean value) { cull = value; return this; }
        public Builder withVertexBinding(int slot, VertexFormat format) { vertexBindings.put(slot, format); return this; }
        public Builder withPrimitiveTopology(PrimitiveTopology value) { topology = value; return this; }

        public Snippet buildSnippet() {
            Builder copy = new Builder();
            copy.apply(this);
            return new Snippet(copy);
        }

        public RenderPipeline build() {
            if (location == null || vertexShader == null || fragmentShader == null || topology == null || vertexBindings.isEmpty())
                throw new IllegalStateException("Pipeline " + location + " lacks a location, shaders, vertex binding or topology");
            return new RenderPipeline(location, vertexShader, fragmentShader, List.copyOf(defines), List.copyOf(bindGroupLayouts),
                    depthStencilState, colorTargetState, cull == null || cull, Map.copyOf(vertexBindings), topology);
        }
    }
}
