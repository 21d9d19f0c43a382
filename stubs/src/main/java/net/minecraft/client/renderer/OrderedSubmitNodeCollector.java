// Stand-in for Minecraft's OrderedSubmitNodeCollector: the submit calls of one draw order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer.CrumblingOverlay;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Declares only three submit methods; the game's collector also takes text, items, shadows and
 * more.
 */
public interface OrderedSubmitNodeCollector {
    void submitCustomGeometry(PoseStack pose, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer);

    void submitModelPart(ModelPart part, PoseStack pose, RenderType renderType, int light, int overlay, TextureAtlasSprite sprite, int tint, CrumblingOverlay crumbling, int outline);

    <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType renderType, int light, int overlay, int tint, TextureAtlasSprite sprite, int outline, CrumblingOverlay crumbling);
}
