// Stand-in for Minecraft's PackType: the kind of pack content (server data), with its pack folder.
package net.minecraft.server.packs;

public enum PackType {
    /**
     * Only server data exists here; Minecraft also has client resources.
     */
    SERVER_DATA;

    public String getDirectory() { return "data"; }
}
