// Stand-in for Minecraft's ModelManager: loads and bakes client item definitions (assets/<ns>/items/<id>.json) on first use, and holds standalone models.
package net.minecraft.client.resources.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.model.standalone.StandaloneModelKey;
import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class ModelManager {
    public static final Identifier MISSING_MODEL = Identifier.withDefaultNamespace("builtin/missing");
    private final ModelBaker baker;
    private final Map<Identifier, ItemModel> itemModels = new HashMap<>();
    private final Map<StandaloneModelKey<?>, Object> standaloneModels = new HashMap<>();

    public ModelManager(AtlasManager atlases) { baker = new ModelBaker(atlases); }

    /**
     * Item models are read and baked on first request here, unlike Minecraft, which bakes every
     * item model during resource reload and gives its missing model for an unknown id.
     */
    public ItemModel getItemModel(Identifier id) {
        return itemModels.computeIfAbsent(id, k -> {
            JsonObject json = readJson("assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json");
            ItemModel.Unbaked unbaked = json == null ? new CuboidItemModelWrapper.Unbaked(MISSING_MODEL, List.of()) : ItemModels.CODEC.parse(json.get("model")).getOrThrow();
            unbaked.resolveDependencies(baker::getModel);
            return unbaked.bake(new ItemModel.BakingContext(baker), new Matrix4f());
        });
    }

    static @Nullable JsonObject readJson(String path) {
        try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> void bakeStandalone(StandaloneModelKey<T> key, Function<ModelBaker, T> bake) { standaloneModels.put(key, bake.apply(baker)); }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getStandaloneModel(StandaloneModelKey<T> key) { return (T) standaloneModels.get(key); }
}
