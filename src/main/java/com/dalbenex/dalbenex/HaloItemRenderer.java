/*
 * Draws items whose model is a HaloBakedModel as their base passes, adding in the GUI a halo quad
 * chosen by the halo type and an optional random pulse scaling. Any other model goes straight
 * through drawPlain. Halo quads are baked from block-atlas sprites by ItemQuadBaker and written
 * with a flat colour and the model's alpha into the translucent item sheet buffer.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders halo-shaded items by drawing the base model plus one or more halo overlays.
 */
public class HaloItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static final ResourceLocation HALO = ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "item/halo");
    private static final ResourceLocation HALO_NOISE = ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "item/halo_noise");
    /**
     * Source for the pulse scale; a new value is drawn on each GUI render, so the item's size
     * changes from frame to frame.
     */
    private static final Random RANDOM = new Random();

    public HaloItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemRenderer itemRenderer = minecraft.getItemRenderer();
        BakedModel model = minecraft.getItemRenderer().getModel(stack, minecraft.level, null, 0);

        // Models without halo settings are drawn pass by pass, with no pose changes.
        if (!(model instanceof HaloBakedModel haloModel)) {
            drawPlain(itemRenderer, model, stack, poseStack, buffer, combinedLight, combinedOverlay);
            return;
        }

        TextureAtlas itemAtlas = minecraft.getModelManager().getAtlas(InventoryMenu.BLOCK_ATLAS);
        BakedModel originalModel = haloModel.wrapped();
        int type = haloModel.haloType();
        float alpha = haloModel.haloAlpha();

        // The halo is drawn once, at the first pass and render type, into the translucent item
        // buffer. The pose is pushed around the loop, so the pulse scales every pass alike and
        // stays out of the caller's pose stack.
        boolean haloDrawn = false;
        poseStack.pushPose();
        for (BakedModel pass : originalModel.getRenderPasses(stack, true)) {
            for (RenderType renderType : pass.getRenderTypes(stack, true)) {
                VertexConsumer vertexConsumer = buffer.getBuffer(renderType);
                // Outside the GUI, and after the first pass and render type, only the base
                // geometry is drawn.
                if (context == ItemDisplayContext.GUI && !haloDrawn) {
                    haloDrawn = true;
                    VertexConsumer haloBuffer = buffer.getBuffer(Sheets.translucentItemSheet());
                    if (type == 0) {
                        // Type 0 draws a black halo (rgb 0), scaled 2.25 times, with blending on
                        // and the depth test off, both put back afterwards.
                        poseStack.pushPose();

                        RenderSystem.enableBlend();
                        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                        RenderSystem.disableDepthTest();

                        // Scaling by 2.25 and then shifting by -0.295 in scaled units moves the
                        // quad's corner about 0.66 item units down and left, roughly centring the
                        // enlarged halo on the item.
                        poseStack.scale(2.25F, 2.25F, 1.0F);
                        poseStack.translate(-0.295f, -0.265f, 0.0f);
                        putQuads(haloBuffer, poseStack, itemAtlas.getSprite(HALO), 0.0f, 0.0f, 0.0f, alpha, combinedLight, combinedOverlay);
                        RenderSystem.enableDepthTest();
                        RenderSystem.disableBlend();

                        poseStack.popPose();
                    } else if (type == 1) {
                        poseStack.pushPose();

                        // Type 1 draws the noise sprite in white at twice the size: the x shift of
                        // -0.25 scaled units is 0.5 item units, half the added width, so the halo
                        // stays centred in x.
                        poseStack.scale(2.0F, 2.0F, 1.0F);
                        poseStack.translate(-0.25f, -0.255f, 0.0f);
                        putQuads(haloBuffer, poseStack, itemAtlas.getSprite(HALO_NOISE), 1.0F, 1.0F, 1.0F, alpha, combinedLight, combinedOverlay);

                        poseStack.popPose();
                    }

                    // Type 2 is checked apart from types 0 and 1 and draws the black halo at 1.5
                    // times the size; any other type draws no halo.
                    if (type == 2) {
                        poseStack.pushPose();

                        poseStack.scale(1.5F, 1.5F, 1.0F);
                        poseStack.translate(-0.17f, -0.155f, 0.0f);
                        putQuads(haloBuffer, poseStack, itemAtlas.getSprite(HALO), 0.0f, 0.0f, 0.0f, alpha, combinedLight, combinedOverlay);

                        poseStack.popPose();
                    }

                    // Type 0 always pulses, the others only with the pulse flag. The scale s lies
                    // between 0.95 and 1.05, and the shift (1 - s) / 2 roughly keeps the centre: s
                    // = 1.05 gives -0.025, moving the middle from 0.5 to about 0.499.
                    if (type == 0 || haloModel.pulses()) {
                        float randomScale = 0.95F + 0.1F * RANDOM.nextFloat();
                        double translation = (1.0D - randomScale) / 2.0D;
                        poseStack.scale(randomScale, randomScale, 1.0001F);
                        poseStack.translate(translation, translation, 0.0D);
                    }
                }

                // Each pass is drawn whether or not a halo was added, into the buffer of its own
                // render type.
                itemRenderer.renderModelLists(pass, stack, combinedLight, combinedOverlay, poseStack, vertexConsumer);
            }
        }
        poseStack.popPose();
    }

    /**
     * Each call bakes the sprite into item quads again and writes them with the given colour and
     * alpha under the current top pose, so any scale pushed before the call applies.
     */
    private static void putQuads(VertexConsumer vertexConsumer, PoseStack poseStack, TextureAtlasSprite sprite, float r, float g, float b, float alpha, int combinedLight, int combinedOverlay) {
        PoseStack.Pose pose = poseStack.last();
        List<BakedQuad> quads = ItemQuadBaker.bake(sprite);
        for (BakedQuad quad : quads) {
            vertexConsumer.putBulkData(pose, quad, r, g, b, alpha, combinedLight, combinedOverlay, true);
        }
    }

    private static void drawPlain(ItemRenderer itemRenderer, BakedModel model, ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Same two-level loop over passes and render types as the halo path, without the GUI halo
        // or pulse.
        for (BakedModel pass : model.getRenderPasses(stack, true)) {
            for (RenderType type : pass.getRenderTypes(stack, true)) {
                itemRenderer.renderModelLists(pass, stack, combinedLight, combinedOverlay, poseStack, buffer.getBuffer(type));
            }
        }
    }
}
