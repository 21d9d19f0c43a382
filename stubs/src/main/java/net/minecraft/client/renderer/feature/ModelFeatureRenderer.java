// Stand-in for Minecraft's ModelFeatureRenderer: only its block-breaking overlay record.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay() {}
}
