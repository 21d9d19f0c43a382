// Stand-in for Minecraft's ResolvedModel: a model JSON joined to its parent chain; gives its textures, transforms, lighting and baked quads.
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.cuboid.FaceBakery;
import net.minecraft.client.resources.model.cuboid.ItemModelGenerator;
import net.minecraft.client.resources.model.cuboid.ItemTransforms;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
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
        JsonObject json;
        try (InputStream in = ResolvedModel.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json")) {
            json = JsonParser.parseString(in == null ? MISSING : new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ResolvedModel(id, json, json.has("parent") ? baker.getModel(Identifier.parse(json.get("parent").getAsString())) : null);
    }

    public Identifier id() {
        return this.id;
    }

    public @Nullable ResolvedModel parent() {
        return this.parent;
    }

    private @Nullable JsonElement top(String key) {
        for (ResolvedModel m = this; m != null; m = m.parent) if (m.json.has(key)) return m.json.get(key);
        return null;
    }

    private boolean isGenerated() {
        ResolvedModel root = this;
        while (root.parent != null) root = root.parent;
        return root.id.equals(GENERATED) && this.top("elements") == null;
    }

    public Map<String, Material> getTopTextureSlots() {
        Map<String, String> raw = this.rawTextures();
        Map<String, Material> slots = new HashMap<>();
        for (String slot : raw.keySet()) {
            String value = raw.get(slot);
            for (int i = 0; value != null && value.startsWith("#") && i < 16; i++) value = raw.get(value.substring(1));
            if (value != null && !value.startsWith("#")) slots.put(slot, new Material(Identifier.parse(value), false));
        }
        return slots;
    }

    private Map<String, String> rawTextures() {
        Map<String, String> raw = this.parent == null ? new HashMap<>() : this.parent.rawTextures();
        if (this.json.has("textures")) this.json.getAsJsonObject("textures").entrySet().forEach(e -> raw.put(e.getKey(), e.getValue().getAsString()));
        return raw;
    }

    public boolean getTopGuiLight() {
        JsonElement light = this.top("gui_light");
        return light == null ? !this.isGenerated() : light.getAsString().equals("side");
    }

    public ItemTransforms getTopTransforms() {
        ItemTransforms transforms = this.parent == null ? ItemTransforms.NO_TRANSFORMS : this.parent.getTopTransforms();
        return this.json.has("display") ? transforms.overriddenBy(this.json.getAsJsonObject("display")) : transforms;
    }

    public QuadCollection bakeTopGeometry(Map<String, Material> slots, ModelBaker baker, Matrix4fc transformation) {
        List<BakedQuad> quads = new ArrayList<>();
        if (this.isGenerated()) {
            ModelState state = new ModelState() {
                @Override
                public Matrix4fc transformation() {
                    return transformation;
                }
            };
            for (int i = 0; slots.containsKey("layer" + i); i++) {
                Material.Baked sprite = baker.materials().get(slots.get("layer" + i), this.id::toString);
                quads.addAll(baker.compute(new ItemModelGenerator.ItemLayerKey(sprite, state, i)).getAll());
            }
        }
        JsonElement elements = this.top("elements");
        if (elements != null) for (JsonElement e : elements.getAsJsonArray()) this.bakeElement(e.getAsJsonObject(), slots, baker, transformation, quads);
        return new QuadCollection(List.copyOf(quads));
    }

    private void bakeElement(JsonObject element, Map<String, Material> slots, ModelBaker baker, Matrix4fc transformation, List<BakedQuad> out) {
        Vector3f from = vec(element.getAsJsonArray("from")), to = vec(element.getAsJsonArray("to"));
        Matrix4f transform = new Matrix4f(transformation);
        if (element.has("rotation")) {
            JsonObject r = element.getAsJsonObject("rotation");
            Vector3f origin = vec(r.getAsJsonArray("origin")).div(16);
            Vector3f axis = switch (r.get("axis").getAsString()) {
                case "x" -> new Vector3f(1, 0, 0);
                case "y" -> new Vector3f(0, 1, 0);
                default -> new Vector3f(0, 0, 1);
            };
            transform.translate(origin).rotate((float) Math.toRadians(r.get("angle").getAsFloat()), axis).translate(origin.negate());
        }
        boolean shade = !element.has("shade") || element.get("shade").getAsBoolean();
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject("faces").entrySet()) {
            JsonObject face = e.getValue().getAsJsonObject();
            Direction direction = Direction.valueOf(e.getKey().toUpperCase(Locale.ROOT));
            String texture = face.get("texture").getAsString();
            Material material = texture.startsWith("#") ? slots.getOrDefault(texture.substring(1), new Material(TextureAtlas.MISSING, false))
                    : new Material(Identifier.parse(texture), false);
            float[] uv = face.has("uv") ? new float[4] : FaceBakery.defaultUv(from, to, direction);
            for (int i = 0; face.has("uv") && i < 4; i++) uv[i] = face.getAsJsonArray("uv").get(i).getAsFloat();
            out.add(FaceBakery.bakeQuad(from, to, direction, uv, baker.materials().get(material, this.id::toString).sprite(),
                    face.has("tintindex") ? face.get("tintindex").getAsInt() : -1, shade, transform));
        }
    }

    private static Vector3f vec(JsonArray a) {
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }

    @Override
    public String toString() {
        return "ResolvedModel[" + this.id + "]";
    }
}
