// Stand-in for Minecraft's EntityRenderState: what a renderer extracted from an entity, plus NeoForge's render data.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.EntityType;
import org.jspecify.annotations.Nullable;

public class EntityRenderState {
    public static final int FULL_BRIGHT = 0xF000F0;
    public @Nullable EntityType<?> entityType;
    public double x, y, z;
    public float ageInTicks;
    public int lightCoords = FULL_BRIGHT;
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getRenderData(ContextKey<T> key) { return (T) renderData.get(key); }

    public <T> void setRenderData(ContextKey<T> key, @Nullable T value) {
        if (value == null) renderData.remove(key); else renderData.put(key, value);
    }
}
