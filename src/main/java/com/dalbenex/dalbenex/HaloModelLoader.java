/*
 * Reads a model JSON naming this loader into an unbaked geometry holding an ordinary block model
 * plus a halo type, alpha and pulse flag. Parent resolution goes through CustomModelRegistry,
 * which also records this model by name. Baking wraps the baked block model in a HaloBakedModel
 * that carries the three settings to the halo renderer.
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
 * IGeometryLoader for the halo shader loader type. Wraps a block model and reads the halo description object.
 */
public class HaloModelLoader implements IGeometryLoader<HaloModelLoader.HaloGeometry> {
    @Override
    public HaloGeometry read(JsonObject modelContents, JsonDeserializationContext deserializationContext) throws JsonParseException {
        // With the loader key removed, the rest of the JSON is parsed as a plain block model.
        modelContents.remove("loader");

        BlockModel blockModel = BlockModel.fromString(modelContents.toString());

        // The defaults give a type 0 halo at full alpha without the pulse flag. A missing halo
        // object, or any key missing from it, keeps the matching default. Values are not
        // range-checked, so a type other than 0, 1 or 2 reaches the renderer as it is.
        int type = 0;
        float alpha = 1.0f;
        boolean pulse = false;
        if (modelContents.has("halo")) {
            JsonObject halo = modelContents.getAsJsonObject("halo");
            if (halo.has("type")) type = halo.get("type").getAsInt();
            if (halo.has("alpha")) alpha = halo.get("alpha").getAsFloat();
            if (halo.has("pulse")) pulse = halo.get("pulse").getAsBoolean();
        }

        return new HaloGeometry(blockModel, type, alpha, pulse);
    }

    public static class HaloGeometry implements IUnbakedGeometry<HaloGeometry> {
        private final BlockModel blockModel;
        private final int type;
        private final float alpha;
        private final boolean pulse;

        public HaloGeometry(BlockModel blockModel, int type, float alpha, boolean pulse) {
            this.blockModel = blockModel;
            this.type = type;
            this.alpha = alpha;
            this.pulse = pulse;
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            // Recording the model under its own name lets models that use it as a parent find it
            // in the registry before the fallback getter.
            CustomModelRegistry.remember(context.getModelName(), this.blockModel);
            this.blockModel.resolveParents(CustomModelRegistry.resolver(this.blockModel, modelGetter));
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides) {
            // The baked block model keeps its quads and transforms; the wrapper only adds the halo
            // settings.
            BakedModel baked = this.blockModel.bake(baker, this.blockModel, spriteGetter, modelState, true);
            return new HaloBakedModel(baked, this.type, this.alpha, this.pulse);
        }
    }
}
