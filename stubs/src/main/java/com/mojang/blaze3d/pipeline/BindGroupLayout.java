// Stand-in for Blaze3D's BindGroupLayout: the named samplers and uniforms a pipeline binds, in order.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import java.util.*;

public record BindGroupLayout(List<String> samplers, Map<String, UniformType> uniforms) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<String> samplers = new ArrayList<>();
        private final Map<String, UniformType> uniforms = new LinkedHashMap<>();

        public Builder withSampler(String name) { samplers.add(name); return this; }
        public Builder withUniform(String name, UniformType type) { uniforms.put(name, type); return this; }
        public BindGroupLayout build() { return new BindGroupLayout(List.copyOf(samplers), Map.copyOf(uniforms)); }
    }
}
