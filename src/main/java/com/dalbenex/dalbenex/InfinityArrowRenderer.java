/*
 * Draws InfinityArrowEntity with the vanilla arrow renderer and a plain arrow render state,
 * changing only the texture to a fixed infinity arrow image.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

public class InfinityArrowRenderer extends ArrowRenderer<InfinityArrowEntity, ArrowRenderState> {
    public static final Identifier INFINITY_ARROW = Identifier.fromNamespaceAndPath(
            "avaritiaeasy", "textures/entity/infinity_arrow.png");

    public InfinityArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ArrowRenderState createRenderState() {
        return new ArrowRenderState();
    }

    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        // The same texture is returned for every arrow, whatever the state.
        return INFINITY_ARROW;
    }
}
