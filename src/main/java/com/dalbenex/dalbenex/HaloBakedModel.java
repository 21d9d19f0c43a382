/*
 * Wraps a baked item model with the halo type, alpha and pulse flag that HaloItemRenderer reads
 * back, sending item drawing to that renderer while display transforms come from the wrapped
 * model.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.model.BakedModelWrapper;

/**
 * Wrapper baked model for halo-rendered items.
 */
public class HaloBakedModel extends BakedModelWrapper<BakedModel> {
    private final int type;
    private final float alpha;
    private final boolean pulse;

    public HaloBakedModel(BakedModel originalModel, int type, float alpha, boolean pulse) {
        super(originalModel);
        this.type = type;
        this.alpha = alpha;
        this.pulse = pulse;
    }

    public BakedModel wrapped() {
        return this.originalModel;
    }

    public int haloType() {
        return this.type;
    }

    public float haloAlpha() {
        return this.alpha;
    }

    public boolean pulses() {
        return this.pulse;
    }

    @Override
    public boolean isCustomRenderer() {
        // True routes drawing to the item's custom renderer.
        return true;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
        // Returns this wrapper after the wrapped transforms, so the halo settings stay reachable.
        originalModel.applyTransform(context, poseStack, applyLeftHandTransform);
        return this;
    }
}
