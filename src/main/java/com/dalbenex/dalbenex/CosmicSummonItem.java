package com.dalbenex.dalbenex;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Cosmic Seal: using it summons the Cosmic Guardian a few blocks in front of the player.
 */
public class CosmicSummonItem extends Item {

    /** How far in front of the player, horizontally, the guardian appears. */
    private static final double SUMMON_DISTANCE = 4.0;

    public CosmicSummonItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The guardian is spawned only on the server, which syncs it to clients.
        if (!level.isClientSide()) {
            // Forward along the player's yaw only, so looking up or down does not bury or lift it.
            double yaw = Math.toRadians(player.getYRot());
            CosmicGuardianEntity guardian = new CosmicGuardianEntity(ModEntities.COSMIC_GUARDIAN.get(), level);
            // For yaw 0 the guardian lands at (x, z + 4); for yaw 90 it lands at (x - 4, z). Y is
            // the player's feet, so it can end up inside a slope.
            guardian.setPos(player.getX() - Math.sin(yaw) * SUMMON_DISTANCE, player.getY(),
                    player.getZ() + Math.cos(yaw) * SUMMON_DISTANCE);
            // Turned 180 degrees so it faces the player.
            guardian.setYRot(player.getYRot() + 180.0F);
            level.addFreshEntity(guardian);
            // A null player means the summoner hears the sound too. Volume 2.0 carries it farther,
            // and pitch 0.6 deepens it.
            level.playSound(null, guardian.getX(), guardian.getY(), guardian.getZ(),
                    SoundEvents.END_PORTAL_SPAWN, SoundSource.HOSTILE, 2.0F, 0.6F);
            // The seal is used up, except in creative mode.
            if (!player.isCreative()) {
                stack.shrink(1);
            }
        }
        // SUCCESS on both sides, so the client swings the hand while the server does the work.
        return InteractionResult.SUCCESS;
    }
}
