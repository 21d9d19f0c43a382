/*
 * Reads a model JSON that names this loader into an unbaked geometry holding an ordinary block
 * model, a mask location and a matter-cluster flag. Parent resolution records the block model in
 * CustomModelRegistry and resolves its parents through that registry. Baking then wraps the baked
 * block model in a CosmicBakedModel that carries the mask and flag to the renderer.
 */
package com.dalbenex.dalbenex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;

/**
 * IGeometryLoader for the cosmic shader loader type. Wraps a block model and reads the cosmic.mask texture path.
 */
public class CosmicModelLoader implements IGeometryLoader<CosmicModelLoader.CosmicGeometry> {
    @Override
    public CosmicGeometry read(JsonObject modelContents, JsonDeserializationContext deserializationContext) throws JsonParseException {
        // With the loader key removed, the rest of the JSON, including its parent, textures and
        // cosmic object, is parsed as a plain block model.
        modelContents.remove("loader");

        BlockModel blockModel = BlockModel.fromString(modelContents.toString());
        // The cosmic object and its mask string are required, and the mask must parse as a
        // resource location; isMatterCluster is false unless present and true.
        JsonObject cosmic = modelContents.getAsJsonObject("cosmic");
        ResourceLocation mask = ResourceLocation.parse(cosmic.get("mask").getAsString());
        boolean isMatterCluster = cosmic.has("isMatterCluster") && cosmic.get("isMatterCluster").getAsBoolean();
        return new CosmicGeometry(blockModel, mask, isMatterCluster);
    }

    public static class CosmicGeometry implements IUnbakedGeometry<CosmicGeometry> {
        private final BlockModel blockModel;
        private final ResourceLocation mask;
        private final boolean isMatterCluster;

        public CosmicGeometry(BlockModel blockModel, ResourceLocation mask, boolean isMatterCluster) {
            this.blockModel = blockModel;
            this.mask = mask;
            this.isMatterCluster = isMatterCluster;
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            // Recording the model under its own name lets later models that use it as a parent
            // find it in the registry before the fallback getter.
            CustomModelRegistry.remember(context.getModelName(), this.blockModel);
            this.blockModel.resolveParents(CustomModelRegistry.resolver(this.blockModel, modelGetter));
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides) {
            // The block model is baked with itself as owner; the wrapper adds only the mask and
            // flag for the renderer.
            BakedModel baked = this.blockModel.bake(baker, this.blockModel, spriteGetter, modelState, true);
            return new CosmicBakedModel(baked, this.mask, this.isMatterCluster);
        }
    }
}
