/*
 * Block that opens the extreme crafting menu when used with an empty hand. On the server, the use
 * handler asks the block state for its menu provider, which resolves to the getMenuProvider
 * override here. That provider builds an ExtremeCraftingMenu for the player's inventory, bound to
 * this table's level and position, under a translatable title.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ExtremeCraftingTableBlock extends Block {
    private static final Component CONTAINER_TITLE =
            Component.translatable("container.avaritiaeasy.extreme_crafting_table");

    public ExtremeCraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client reports success without opening anything; the menu is opened on the server
        // and shown to the client from there.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Going through state.getMenuProvider dispatches to the override below, and only a
        // ServerPlayer can open a menu.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(state.getMenuProvider(level, pos));
        }

        // The server returns CONSUME whether or not a menu was opened, so the use is never passed
        // on.
        return InteractionResult.CONSUME;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The factory runs when the menu opens; ContainerLevelAccess gives the menu this table's
        // level and position.
        return new SimpleMenuProvider(
                (containerId, inventory, player) -> new ExtremeCraftingMenu(
                        containerId,
                        inventory,
                        ContainerLevelAccess.create(level, pos)
                ),
                CONTAINER_TITLE
        );
    }
}
