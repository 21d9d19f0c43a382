package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws the Infinity Chest as one textured box, a chest-sized cube inset 1 px from the block's sides.
 */
public class InfinityChestRenderer implements BlockEntityRenderer<InfinityChestBlockEntity, BlockEntityRenderState> {
    /**
     * Must match the texture file under the avaritiaeasy assets.
     */
    public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/entity/infinity_chest.png");

    /** Baked once per renderer from its own layer, as InfinityArmorModel does for its wings. */
    private final ModelPart box = createLayer().bakeRoot().getChild("box");

    public InfinityChestRenderer(BlockEntityRendererProvider.Context context) {
    }

    /** A 14x14x14 box standing on the block's floor, on a 64x64 texture. */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Box from (1, 0, 1) sized 14: x and z run 1..15 px, leaving 1 px on each side; y runs
        // 0..14, 2 px short of the block top.
        mesh.getRoot().addOrReplaceChild("box",
                CubeListBuilder.create().texOffs(0, 0).addBox(1.0f, 0.0f, 1.0f, 14.0f, 14.0f, 14.0f),
                PartPose.ZERO);
        // A 14-cube's UV layout spans 4 * 14 = 56 by 2 * 14 = 28 px from (0, 0), so it fits in
        // 64x64.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public BlockEntityRenderState createRenderState() {
        return new BlockEntityRenderState();
    }

    @Override
    public void submit(BlockEntityRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        // Color -1 is 0xFFFFFFFF, no tint; NO_OVERLAY means no hurt flash; light comes from the
        // render state.
        collector.submitModelPart(box, pose, RenderTypes.entityCutout(TEXTURE), state.lightCoords,
                OverlayTexture.NO_OVERLAY, null, -1, null, 0);
    }
}
