// Stand-in for Minecraft's ServerLevel: the server side level of the integrated server.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { super(false, server.registryAccess()); this.server = server; }

    @Override public MinecraftServer getServer() { return server; }
    @Override public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, null); }
    @Override public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        for (Entity e : List.copyOf(entities)) {
            if (entity instanceof ServerPlayer p) e.startSeenByPlayer(p);
            if (e instanceof ServerPlayer p) entity.startSeenByPlayer(p);
        }
        return super.addFreshEntity(entity);
    }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }

    /**
     * This stub ignores position, count and speed and returns the number of all players, while
     * Minecraft counts only the players near enough to receive the particles.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return players().size();
    }
}
