package com.dalbenex.dalbenex;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.cuboid.ItemModelGenerator;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;

/**
 * Bakes a <b>flat sprite</b> into item quads the same way the vanilla generated item layers
 * are baked, for use in custom item models.
 *
 * <p>Uses an identity model state; the item transform is applied afterwards.</p>
 */
public final class ItemQuadBaker {

    /**
     * An empty anonymous ModelState uses only the interface defaults, giving an untransformed
     * bake.
     */
    private static final ModelState IDENTITY = new ModelState() {};

    private ItemQuadBaker() {}

    /** Flat quads of a sprite on layer 0. */
    public static List<BakedQuad> bake(ModelBaker baker, Material.Baked sprite) {
        return bake(baker, sprite, 0);
    }

    /** Flat quads of a sprite on a given layer. */
    public static List<BakedQuad> bake(ModelBaker baker, Material.Baked sprite, int layerIndex) {
        // The layer index is part of the key, so the same sprite baked on different layers gives
        // separate quads.
        return baker.compute(new ItemModelGenerator.ItemLayerKey(sprite, IDENTITY, layerIndex)).getAll();
    }
}
