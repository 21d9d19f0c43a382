// Stand-in for Minecraft's ServerPlayer: the server's player with game mode, permission level, stats and menus it opens on the client side too.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final StatsCounter stats = new StatsCounter();
    private int permissionLevel, containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public StatsCounter getStats() { return stats; }
    @Override public void awardStat(Stat<?> stat, int amount) { stats.increment(this, stat, amount); }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Abilities a = getAbilities();
        a.mayfly = a.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.instabuild = mode == GameType.CREATIVE;
        a.flying = mode == GameType.SPECTATOR || a.flying && a.mayfly;
        a.mayBuild = mode == GameType.SURVIVAL || mode == GameType.CREATIVE;
        onUpdateAbilities();
        return true;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.isAir() || getDigSpeed(state, pos) <= 0) return false;
        getMainHandItem().mineBlock(level(), state, pos, this);
        return level().destroyBlock(pos, !isCreative(), this);
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) containerMenu.broadcastChanges();
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player != null) {
            Screen screen = MenuScreens.create(menu.getType(), mc, containerCounter, provider.getDisplayName());
            AbstractContainerMenu client = screen instanceof MenuAccess<?> access ? access.getMenu()
                    : menu.getType().create(containerCounter, mc.player.getInventory());
            mc.player.containerMenu = client;
            menu.setSynchronizer(new ContainerSynchronizer() {
                @Override public void sendSlotChange(AbstractContainerMenu m, int slot, ItemStack stack) { client.setItem(slot, 0, stack); }
                @Override public void sendDataChange(AbstractContainerMenu m, int id, int value) { client.setData(id, value); }
            });
        }
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player != null && mc.player.containerMenu != null) {
            mc.player.containerMenu = null;
            mc.setScreen(null);
        }
    }
}
