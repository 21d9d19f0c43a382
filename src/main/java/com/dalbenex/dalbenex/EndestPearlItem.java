package com.dalbenex.dalbenex;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Endest Pearl: thrown like an ender pearl, it opens a gaping void where it lands.
 */
public class EndestPearlItem extends Item {

    public EndestPearlItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A null player means the thrower hears it too. The pitch is 0.4 divided by a value
        // between 0.8 and 1.2, so it falls roughly between 0.33 and 0.5.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENDER_PEARL_THROW, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        // The pearl entity exists only on the server; clients see it once it is synced.
        if (!level.isClientSide()) {
            EndestPearlEntity pearl = new EndestPearlEntity(level, player);
            // The pearl displays the thrown item. This is set before the stack is shrunk below.
            pearl.setItem(stack);
            // No extra pitch, speed 1.5 and inaccuracy 1.0.
            pearl.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(pearl);
        }
        // Runs on both sides, unlike the spawn.
        player.awardStat(Stats.ITEM_USED.get(this));
        // One pearl is used up per throw, except in creative mode.
        if (!player.isCreative()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
