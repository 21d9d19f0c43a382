// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to the players added to it.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }

    /**
     * Only records the player here; Minecraft also sends the bar to them.
     */
    public void addPlayer(ServerPlayer player) { players.add(player); }
    public void removePlayer(ServerPlayer player) { players.remove(player); }
    public Collection<ServerPlayer> getPlayers() { return players; }
}
