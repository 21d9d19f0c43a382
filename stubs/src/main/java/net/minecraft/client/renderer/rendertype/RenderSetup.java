// Stand-in for Minecraft's RenderSetup: a pipeline with its bound textures and the lightmap, overlay, sorting and layering choices.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;
import net.minecraft.resources.Identifier;

public record RenderSetup(RenderPipeline pipeline, Map<String, Identifier> textures, boolean useLightmap, boolean useOverlay,
                          boolean sortOnUpload, LayeringTransform layeringTransform) {
    public static RenderSetupBuilder builder(RenderPipeline pipeline) { return new RenderSetupBuilder(pipeline); }

    public static class RenderSetupBuilder {
        private final RenderPipeline pipeline;
        private final Map<String, Identifier> textures = new LinkedHashMap<>();
        private boolean useLightmap, useOverlay, sortOnUpload;
        private LayeringTransform layeringTransform = LayeringTransform.NO_LAYERING;

        private RenderSetupBuilder(RenderPipeline pipeline) { this.pipeline = pipeline; }

        public RenderSetupBuilder withTexture(String sampler, Identifier texture) { textures.put(sampler, texture); return this; }
        public RenderSetupBuilder useLightmap() { useLightmap = true; return this; }
        public RenderSetupBuilder useOverlay() { useOverlay = true; return this; }
        public RenderSetupBuilder sortOnUpload() { sortOnUpload = true; return this; }
        public RenderSetupBuilder setLayeringTransform(LayeringTransform transform) { layeringTransform = transform; return this; }
        public RenderSetup createRenderSetup() { return new RenderSetup(pipeline, Map.copyOf(textures), useLightmap, useOverlay, sortOnUpload, layeringTransform); }
    }
}
