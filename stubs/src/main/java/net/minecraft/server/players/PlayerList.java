// Stand-in for Minecraft's PlayerList: the joined players, the operators, and the data sync to their client side.
package net.minecraft.server.players;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class PlayerList {
    private static final StreamCodec<RegistryFriendlyByteBuf, List<RecipeHolder<?>>> RECIPES = RecipeHolder.STREAM_CODEC.apply(ByteBufCodecs.list());
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }
    public void op(ServerPlayer player) { ops.add(player.getUUID()); }
    public boolean isOp(ServerPlayer player) { return ops.contains(player.getUUID()); }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        syncData(player);
    }
    public void reloadResources() { syncData(null); }

    private void syncData(ServerPlayer player) {
        OnDatapackSyncEvent event = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(this, player));
        if (event.getRecipeTypes().isEmpty()) return;
        List<RecipeHolder<?>> sent = server.getRecipeManager().recipeMap().values().stream()
                .filter(h -> event.getRecipeTypes().contains(h.value().getType())).toList();
        // Each relevant player gets its own encode and decode through a fresh buffer, followed by
        // a RecipesReceivedEvent posted in this process, while Minecraft sends a packet that the
        // client decodes.
        for (ServerPlayer ignored : event.getRelevantPlayers()) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
            RECIPES.encode(buf, sent);
            NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(RECIPES.decode(buf))));
        }
    }
}
