// Stand-in for Minecraft's SynchedEntityData: the builder an entity defines its synced data on (nothing is synced here).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    /**
     * Empty in this stub, while Minecraft's builder defines entries and builds them.
     */
    public static class Builder {}
}
