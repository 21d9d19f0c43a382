// Stand-in for Minecraft's ResolvedModel: a model JSON joined to its parent chain; gives its textures, transforms, lighting and baked quads.
package net.minecraft.client.resources.model;

import com.google.gson.*;
import java.util.*;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.cuboid.*;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import org.joml.*;
import org.jspecify.annotations.Nullable;

public class ResolvedModel {
    public static final Identifier GENERATED = Identifier.withDefaultNamespace("item/generated");
    private static final String MISSING = "{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"minecraft:missingno\"}}";
    private final Identifier id;
    private final JsonObject json;
    private final @Nullable ResolvedModel parent;

    private ResolvedModel(Identifier id, JsonObject json, @Nullable ResolvedModel parent) {
        this.id = id;
        this.json = json;
        this.parent = parent;
    }

    static ResolvedModel load(ModelBaker baker, Identifier id) {
        if (id.equals(GENERATED)) return new ResolvedModel(id, new JsonObject(), null);
        JsonObject json = ModelManager.readJson("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json");
        // A missing model file becomes a flat generated item showing missingno here, whereas
        // Minecraft substitutes its built-in missing cube model.
        if (json == null) json = JsonParser.parseString(MISSING).getAsJsonObject();
        return new ResolvedModel(id, json, json.has("parent") ? baker.getModel(Identifier.parse(json.get("parent").getAsString())) : null);
    }

    public Identifier id() { return id; }

    private @Nullable JsonElement top(String key) {
        for (ResolvedModel m = this; m != null; m = m.parent) if (m.json.has(key)) return m.json.get(key);
        return null;
    }

    private boolean isGenerated() {
        ResolvedModel root = this;
        while (root.parent != null) root = root.parent;
        return root.id.equals(GENERATED) && top("elements") == null;
    }

    public Map<String, Material> getTopTextureSlots() {
        Map<String, String> raw = rawTextures();
        Map<String, Material> slots = new HashMap<>();
        raw.forEach((slot, value) -> {
            for (int i = 0; value != null && value.startsWith("#") && i < 16; i++) value = raw.get(value.substring(1));
            if (value != null && !value.startsWith("#")) slots.put(slot, new Material(Identifier.parse(value), false));
        });
        return slots;
    }

    private Map<String, String> rawTextures() {
        Map<String, String> raw = parent == null ? new HashMap<>() : parent.rawTextures();
        if (json.has("textures")) json.getAsJsonObject("textures").entrySet().forEach(e -> raw.put(e.getKey(), e.getValue().getAsString()));
        return raw;
    }

    public boolean getTopGuiLight() {
        JsonElement light = top("gui_light");
        return light == null ? !isGenerated() : light.getAsString().equals("side");
    }

    public ItemTransforms getTopTransforms() {
        ItemTransforms transforms = parent == null ? ItemTransforms.NO_TRANSFORMS : parent.getTopTransforms();
        return json.has("display") ? transforms.overriddenBy(json.getAsJsonObject("display")) : transforms;
    }

    public QuadCollection bakeTopGeometry(Map<String, Material> slots, ModelBaker baker, Matrix4fc transformation) {
        List<BakedQuad> quads = new ArrayList<>();
        if (isGenerated()) {
            ModelState state = new ModelState() { public Matrix4fc transformation() { return transformation; } };
            for (int i = 0; slots.containsKey("layer" + i); i++)
                quads.addAll(baker.compute(new ItemModelGenerator.ItemLayerKey(baker.materials().get(slots.get("layer" + i), id::toString), state, i)).getAll());
        }
        JsonElement elements = top("elements");
        // Element and face rotation, cullface and uvlock are ignored here, unlike Minecraft, which
        // applies them when baking elements.
        if (elements != null) for (JsonElement element : elements.getAsJsonArray()) {
            JsonObject el = element.getAsJsonObject();
            Vector3f from = vec(el.getAsJsonArray("from")), to = vec(el.getAsJsonArray("to"));
            boolean shade = !el.has("shade") || el.get("shade").getAsBoolean();
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject("faces").entrySet()) {
                JsonObject face = e.getValue().getAsJsonObject();
                Direction direction = Direction.valueOf(e.getKey().toUpperCase(Locale.ROOT));
                String texture = face.get("texture").getAsString();
                Material material = texture.startsWith("#") ? slots.getOrDefault(texture.substring(1), new Material(TextureAtlas.MISSING, false))
                        : new Material(Identifier.parse(texture), false);
                float[] uv = face.has("uv") ? new float[4] : FaceBakery.defaultUv(from, to, direction);
                for (int i = 0; face.has("uv") && i < 4; i++) uv[i] = face.getAsJsonArray("uv").get(i).getAsFloat();
                quads.add(FaceBakery.bakeQuad(from, to, direction, uv, baker.materials().get(material, id::toString).sprite(),
                        face.has("tintindex") ? face.get("tintindex").getAsInt() : -1, shade, transformation));
            }
        }
        return new QuadCollection(List.copyOf(quads));
    }

    private static Vector3f vec(JsonArray a) {
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }
}
