// Stand-in for Blaze3D's RenderPipeline: the shaders, defines, bindings and fixed state of a draw.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.*;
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
        private boolean cull = true;
        private final Map<Integer, VertexFormat> vertexBindings = new LinkedHashMap<>();
        private PrimitiveTopology topology;

        /**
         * This copies every field, so a later snippet's null location, shaders, states or topology
         * clear what an earlier snippet set. Blaze3D's snippets override only the fields they set.
         */
        private Builder apply(Builder o) {
            location = o.location;
            vertexShader = o.vertexShader;
            fragmentShader = o.fragmentShader;
            defines.addAll(o.defines);
            bindGroupLayouts.addAll(o.bindGroupLayouts);
            depthStencilState = o.depthStencilState;
            colorTargetState = o.colorTargetState;
            cull = o.cull;
            vertexBindings.putAll(o.vertexBindings);
            topology = o.topology;
            return this;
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
        public Snippet buildSnippet() { return new Snippet(new Builder().apply(this)); }

        /**
         * This builds with null fields left in place, with no check for a missing location or
         * shader, whereas Blaze3D's build throws when they are missing.
         */
        public RenderPipeline build() {
            return new RenderPipeline(location, vertexShader, fragmentShader, List.copyOf(defines), List.copyOf(bindGroupLayouts),
                    depthStencilState, colorTargetState, cull, Map.copyOf(vertexBindings), topology);
        }
    }
}
