// Stand-in for Minecraft's ServerPlayer: the server's player with game mode, permission level and menus it opens on the client side too.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    private int permissionLevel, containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }

    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Abilities a = getAbilities();
        a.mayfly = a.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.instabuild = mode == GameType.CREATIVE;
        a.flying = mode == GameType.SPECTATOR || a.flying && a.mayfly;
        onUpdateAbilities();
        return true;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.isAir() || getDigSpeed(state, pos) <= 0) return false;
        if (!isCreative()) getMainHandItem().mineBlock(level(), state, pos, this);
        return level().destroyBlock(pos, !isCreative(), this);
    }

    @Override public void tick() { super.tick(); if (containerMenu != null) containerMenu.broadcastChanges(); }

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
            AbstractContainerMenu client = screen instanceof AbstractContainerScreen<?> access ? access.getMenu()
                    : menu.getType().create(containerCounter, mc.player.getInventory());
            mc.player.containerMenu = client;
            // Slot and data changes are written straight into the client-side menu object, with
            // state id 0, while Minecraft sends them to the client as packets.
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
        // The client screen is cleared directly here, while Minecraft sends the client a close
        // packet.
        if (mc != null && mc.player != null && mc.player.containerMenu != null) { mc.player.containerMenu = null; mc.setScreen(null); }
    }
}
