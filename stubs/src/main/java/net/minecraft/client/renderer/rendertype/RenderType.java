// Stand-in for Minecraft's RenderType: a named render setup that draw calls are grouped by.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderType {
    private final String name;
    private final RenderSetup setup;

    private RenderType(String name, RenderSetup setup) { this.name = name; this.setup = setup; }

    public static RenderType create(String name, RenderSetup setup) { return new RenderType(name, setup); }
    public String name() { return name; }
    public RenderSetup setup() { return setup; }
    public RenderPipeline pipeline() { return setup.pipeline(); }
    @Override public String toString() { return "RenderType[" + name + ":" + setup + "]"; }
}
