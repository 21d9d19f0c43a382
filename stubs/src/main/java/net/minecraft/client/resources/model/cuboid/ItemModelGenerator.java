// Stand-in for Minecraft's ItemModelGenerator: turns a flat item layer sprite into a thin slab's front and back quads.
package net.minecraft.client.resources.model.cuboid;

import java.util.List;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import org.joml.Vector3f;

public final class ItemModelGenerator {
    private static final Vector3f FROM = new Vector3f(0, 0, 7.5f), TO = new Vector3f(16, 16, 8.5f);

    public record ItemLayerKey(Material.Baked sprite, ModelState state, int layerIndex) implements ModelBaker.SharedOperationKey<QuadCollection> {
        public QuadCollection compute(ModelBaker baker) {
            // Only front and back quads are made here; Minecraft also adds side quads along the
            // edges of opaque pixels.
            return new QuadCollection(List.of(FaceBakery.bakeQuad(FROM, TO, Direction.SOUTH, new float[]{0, 0, 16, 16}, sprite.sprite(), layerIndex, true, state.transformation()),
                    FaceBakery.bakeQuad(FROM, TO, Direction.NORTH, new float[]{16, 0, 0, 16}, sprite.sprite(), layerIndex, true, state.transformation())));
        }
    }
}
