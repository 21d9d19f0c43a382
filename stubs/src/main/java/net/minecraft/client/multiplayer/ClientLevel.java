// Stand-in for Minecraft's ClientLevel: the client side's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) { super(true, registryAccess); }
}
