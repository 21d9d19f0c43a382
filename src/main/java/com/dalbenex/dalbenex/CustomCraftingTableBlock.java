/*
 * Makes a block that opens the vanilla crafting menu under a title taken from a translation key
 * fixed at construction. A right click without an item returns at once on the client. On the
 * server, it asks the block state for its menu provider, which wraps a CraftingMenu bound to this
 * block's level and position.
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
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A compressed crafting table: it opens the vanilla 3x3 crafting menu under its own title.
 */
public class CustomCraftingTableBlock extends Block {
    private final Component title;

    public CustomCraftingTableBlock(BlockBehaviour.Properties properties, String titleKey) {
        super(properties);
        // Built once per block instance, so every menu opened from this block shares the same
        // title component.
        this.title = Component.translatable(titleKey);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success so that the hand swings; the server is the side that
        // opens the menu.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Only a ServerPlayer can open a menu; any other Player on the server gets CONSUME with
        // nothing opened.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.CONSUME;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The access carries the level and position, which stillValid uses to check the player's
        // distance and that this block still stands there.
        ContainerLevelAccess access = ContainerLevelAccess.create(level, pos);
        return new SimpleMenuProvider(
                (containerId, inventory, player) -> new CraftingMenu(containerId, inventory, access) {
                    // The vanilla menu only stays open at a vanilla crafting table; this one
                    // stays open at this block instead.
                    @Override
                    public boolean stillValid(Player user) {
                        // The menu closes once the player walks too far away or the block at this
                        // position is replaced.
                        return stillValid(access, user, CustomCraftingTableBlock.this);
                    }
                },
                title
        );
    }
}
