// Stand-in for Minecraft's ModelManager: loads and bakes client item definitions (assets/<ns>/items/<id>.json) on first use, and holds standalone models.
package net.minecraft.client.resources.model;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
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
    public final Set<Identifier> dependencies = new LinkedHashSet<>();

    public ModelManager(AtlasManager atlases) {
        this.baker = new ModelBaker(atlases);
    }

    public ModelBaker baker() {
        return this.baker;
    }

    public ItemModel getItemModel(Identifier id) {
        ItemModel model = this.itemModels.get(id);
        if (model == null) {
            ItemModel.Unbaked unbaked = loadItemDefinition(id);
            unbaked.resolveDependencies(dependency -> this.dependencies.add(this.baker.getModel(dependency).id()));
            model = unbaked.bake(new ItemModel.BakingContext(this.baker), new Matrix4f());
            this.itemModels.put(id, model);
        }
        return model;
    }

    private static ItemModel.Unbaked loadItemDefinition(Identifier id) {
        try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json")) {
            if (in == null) return new CuboidItemModelWrapper.Unbaked(MISSING_MODEL, List.of());
            return ItemModels.CODEC.parse(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("model"))
                    .getOrThrow(e -> new IllegalStateException("Item definition " + id + ": " + e));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> void bakeStandalone(StandaloneModelKey<T> key, Function<ModelBaker, T> bake) {
        this.standaloneModels.put(key, bake.apply(this.baker));
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getStandaloneModel(StandaloneModelKey<T> key) {
        return (T) this.standaloneModels.get(key);
    }
}
