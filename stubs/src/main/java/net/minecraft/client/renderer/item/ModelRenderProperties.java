// Stand-in for Minecraft's ModelRenderProperties: a model's block-light flag, particle sprite and display transforms, applied to a layer.
package net.minecraft.client.renderer.item;

import java.util.Map;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.cuboid.ItemTransforms;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.ItemDisplayContext;
import org.jspecify.annotations.Nullable;

public record ModelRenderProperties(boolean usesBlockLight, Material.@Nullable Baked particleIcon, ItemTransforms transforms) {
    public static ModelRenderProperties fromResolvedModel(ModelBaker baker, ResolvedModel model, Map<String, Material> textureSlots) {
        Material particle = textureSlots.get("particle");
        return new ModelRenderProperties(model.getTopGuiLight(), particle == null ? null : baker.materials().get(particle, model.id()::toString),
                model.getTopTransforms());
    }

    public void applyToLayer(ItemStackRenderState.LayerRenderState layer, ItemDisplayContext displayContext) {
        // Only the transform is applied in this stub. Minecraft's version also puts the
        // block-light flag and the particle icon on the layer.
        layer.transform = transforms.getTransform(displayContext);
    }
}
