// Stand-in for Minecraft's PreparableReloadListener: something that reloads from the resources of the selected packs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /**
     * One synchronous call here; Minecraft's listeners reload asynchronously in a prepare and an
     * apply stage.
     */
    void onResourceManagerReload(ResourceManager manager);
}
