/*
 * Draws an item's ordinary model passes and then, when its model is a CosmicBakedModel and the
 * shaders are ready, a shaded overlay built from the mask sprite. Before that overlay it fills the
 * shared ModShaders uniforms from the player's view angles, the game time and, for matter
 * clusters, the stored cluster count. Each call refreshes those uniforms just before queueing
 * quads into the cosmic buffer.
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders cosmic-shaded items as their base model plus a procedural overlay.
 */
public class CosmicItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static final float GUI_EXTERNAL_SCALE = 100.0F;

    public CosmicItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemRenderer itemRenderer = minecraft.getItemRenderer();
        BakedModel model = itemRenderer.getModel(stack, minecraft.level, null, 0);
        // Unwraps the cosmic wrapper so the base passes and render types come from the underlying
        // model; any other model is drawn as it is.
        BakedModel originalModel = model instanceof CosmicBakedModel cosmicModel ? cosmicModel.wrapped() : model;

        for (BakedModel pass : originalModel.getRenderPasses(stack, true)) {
            for (RenderType type : pass.getRenderTypes(stack, true)) {
                itemRenderer.renderModelLists(pass, stack, combinedLight, combinedOverlay, poseStack, buffer.getBuffer(type));
            }
        }

        if (model instanceof CosmicBakedModel cosmicBakedModel && ModShaders.ready()) {
            // Submits everything batched so far, including the base passes just queued, before the
            // overlay's uniforms are set; other kinds of buffer source are not flushed.
            if (buffer instanceof MultiBufferSource.BufferSource bufferSource) {
                bufferSource.endBatch();
            }

            float yaw = 0.0F;
            float pitch = 0.0F;
            float externalScale = 1.0F;
            // Outside the GUI the overlay follows the player's view in radians: a yaw of 90
            // degrees gives 90 × 2π / 360 ≈ 1.571, and pitch is negated. In the GUI, or with no
            // player, both angles stay 0 and the scale becomes 100.
            if (context != ItemDisplayContext.GUI && minecraft.player != null) {
                yaw = (float) (minecraft.player.getYRot() * 2.0D * Math.PI / 360.0D);
                pitch = -(float) (minecraft.player.getXRot() * 2.0D * Math.PI / 360.0D);
            } else {
                externalScale = GUI_EXTERNAL_SCALE;
            }

            // Without a level, wall-clock milliseconds divided by 50 give 20 steps a second; the
            // modulo keeps the value within int range before it reaches the uniform.
            long gameTime = minecraft.level != null
                    ? minecraft.level.getGameTime()
                    : System.currentTimeMillis() / 50L;
            ModShaders.timeUniform.set(gameTime % 2147483647L);
            ModShaders.yawUniform.set(yaw);
            ModShaders.pitchUniform.set(pitch);
            ModShaders.externalScaleUniform.set(externalScale);
            float opacity = 1.0F;
            // Matter clusters fade with their contents: 1024 stored items give 1024 / 4096 = 0.25,
            // and an empty container gives 0. Above 4096 the opacity stays 1, as it does for
            // stacks without the container component.
            if (cosmicBakedModel.isMatterCluster()
                    && stack.has(ModDataComponents.CLUSTER_CONTAINER.get())) {
                int clusterCount = MatterClusterItem.getClusterCount(MatterClusterItem.getClusterItems(stack));
                if (clusterCount <= 4096) {
                    opacity = clusterCount / 4096.0F;
                }
            }
            ModShaders.opacityUniform.set(opacity);
            ModShaders.cosmicUvsUniform.set(ModShaders.COSMIC_UVS);

            // The mask sprite is looked up on the block atlas and turned into item quads, which go
            // into the cosmic render type's buffer under the current pose.
            TextureAtlas itemAtlas = minecraft.getModelManager().getAtlas(InventoryMenu.BLOCK_ATLAS);
            VertexConsumer vertexConsumer = buffer.getBuffer(CosmicRenderType.cosmic());
            itemRenderer.renderQuadList(poseStack, vertexConsumer, ItemQuadBaker.bake(itemAtlas.getSprite(cosmicBakedModel.mask())),
                    stack, combinedLight, combinedOverlay);
        }
    }
}
