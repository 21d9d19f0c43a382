/*
 * Wraps a baked item model with a mask sprite location and a matter-cluster flag, which
 * CosmicItemRenderer reads back to draw its shaded overlay, while display transforms still come
 * from the wrapped model.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.model.BakedModelWrapper;

/**
 * Wrapper baked model for cosmic-rendered items.
 */
public class CosmicBakedModel extends BakedModelWrapper<BakedModel> {
    private final ResourceLocation mask;
    private final boolean isMatterCluster;

    public CosmicBakedModel(BakedModel originalModel, ResourceLocation mask, boolean isMatterCluster) {
        super(originalModel);
        this.mask = mask;
        this.isMatterCluster = isMatterCluster;
    }

    public BakedModel wrapped() {
        return this.originalModel;
    }

    public ResourceLocation mask() {
        return this.mask;
    }

    public boolean isMatterCluster() {
        return this.isMatterCluster;
    }

    /**
     * Returning true makes the item renderer hand drawing to the item's custom renderer instead of
     * drawing the quads itself.
     */
    @Override
    public boolean isCustomRenderer() {
        return true;
    }

    /**
     * Applies the wrapped model's display transforms but returns this wrapper, so the
     * custom-renderer flag and mask stay in use.
     */
    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
        originalModel.applyTransform(context, poseStack, applyLeftHandTransform);
        return this;
    }
}
