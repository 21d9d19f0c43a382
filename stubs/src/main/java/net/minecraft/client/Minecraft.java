// Stand-in for Minecraft's Minecraft: the client singleton with its player, level, screen and tick.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public Player player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    public boolean shiftDown;
    private final AtlasManager atlasManager = new AtlasManager();
    private final ModelManager modelManager = new ModelManager(atlasManager);
    private final ItemModelResolver itemModelResolver = new ItemModelResolver(modelManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public static Minecraft getInstance() { return instance; }
    public boolean hasShiftDown() { return shiftDown; }
    public ModelManager getModelManager() { return modelManager; }
    public AtlasManager getAtlasManager() { return atlasManager; }
    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
    /**
     * Only stores it; the real method also removes the old screen and initialises the new one.
     */
    public void setScreen(Screen next) { screen = next; }
    public void flipFrame() { NeoForge.EVENT_BUS.post(new FlipFrameEvent()); }

    /**
     * Ticks just the level, then posts ClientTickEvent.Post; the real tick also posts
     * ClientTickEvent.Pre first.
     */
    public void tick() {
        if (level != null) level.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
