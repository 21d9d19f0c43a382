// Stand-in for Blaze3D's RenderPass: records the pipeline set, the uniforms bound and each draw with what was bound then.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;

public class RenderPass {
    public RenderPipeline pipeline;
    public final Map<String, GpuBufferSlice> uniforms = new LinkedHashMap<>();
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(RenderPipeline pipeline, Map<String, GpuBufferSlice> uniforms, int first, int count) {}

    public void setPipeline(RenderPipeline pipeline) { this.pipeline = pipeline; }
    public void setUniform(String name, GpuBufferSlice slice) { uniforms.put(name, slice); }
    public void draw(int first, int count) { draws.add(new Draw(pipeline, Map.copyOf(uniforms), first, count)); }
}
