// Stand-in for Minecraft's RenderTypes: factories of the vanilla render types, one cached instance per texture.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;
import net.minecraft.resources.Identifier;
import static net.minecraft.client.renderer.RenderPipelines.*;

public final class RenderTypes {
    private static final Map<String, RenderType> CACHE = new HashMap<>();

    private static RenderType textured(String name, RenderPipeline pipeline, Identifier texture, boolean sort) {
        return CACHE.computeIfAbsent(name + "/" + texture, k -> {
            RenderSetup.RenderSetupBuilder b = RenderSetup.builder(pipeline).withTexture("Sampler0", texture).useLightmap().useOverlay();
            return RenderType.create(name, (sort ? b.sortOnUpload() : b).createRenderSetup());
        });
    }

    public static RenderType itemCutout(Identifier texture) { return textured("item_cutout", ENTITY_CUTOUT, texture, false); }
    public static RenderType itemTranslucent(Identifier texture) { return textured("item_translucent", ENTITY_TRANSLUCENT, texture, true); }
    public static RenderType entityCutout(Identifier texture) { return textured("entity_cutout", ENTITY_CUTOUT, texture, false); }
    public static RenderType armorCutoutNoCull(Identifier texture) { return textured("armor_cutout_no_cull", ARMOR_CUTOUT_NO_CULL, texture, false); }
}
