// Stand-in for NeoForge's OnDatapackSyncEvent: posted when a player joins (player set) or data reloads (player null).
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;
    private final ServerPlayer player;
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();
    public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) { this.playerList = playerList; this.player = player; }
    public ServerPlayer getPlayer() { return player; }
    public List<ServerPlayer> getRelevantPlayers() { return player != null ? List.of(player) : List.copyOf(playerList.getPlayers()); }
    public void sendRecipes(RecipeType<?>... types) { recipeTypes.addAll(List.of(types)); }
    public Set<RecipeType<?>> getRecipeTypes() { return recipeTypes; }
}
