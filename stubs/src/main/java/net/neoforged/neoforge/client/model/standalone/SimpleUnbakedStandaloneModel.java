// Stand-in for NeoForge's SimpleUnbakedStandaloneModel: bakes a standalone model from a model JSON by id.
package net.neoforged.neoforge.client.model.standalone;

import java.util.function.Function;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.resources.Identifier;
import org.joml.Matrix4f;

public final class SimpleUnbakedStandaloneModel {
    public static Function<ModelBaker, QuadCollection> quadCollection(Identifier model) {
        return baker -> {
            ResolvedModel resolved = baker.getModel(model);
            return resolved.bakeTopGeometry(resolved.getTopTextureSlots(), baker, new Matrix4f());
        };
    }
}
