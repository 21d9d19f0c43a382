// Stand-in for Minecraft's EntityRenderState: what a renderer extracted from an entity, plus NeoForge's render data.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import net.minecraft.util.context.ContextKey;

public class EntityRenderState {
    public double x, y, z;
    public int lightCoords = 0xF000F0;
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    public <T> T getRenderData(ContextKey<T> key) { return (T) renderData.get(key); }
    public <T> void setRenderData(ContextKey<T> key, T value) { renderData.put(key, value); }
}
