package com.dalbenex.dalbenex;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Skullfire Sword: a diamond-based sword whose hits also set the target on fire.
 */
public class SkullfireSwordItem extends Item {

    /** Seconds of burning per hit, as much as Fire Aspect II. */
    private static final float FIRE_SECONDS = 8.0F;

    public SkullfireSwordItem(Properties properties) {
        super(properties);
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only the server keeps the burning time that hurts the target.
        if (target != null && !target.level().isClientSide()) {
            // 8 seconds is 160 ticks at 20 ticks a second.
            target.igniteForSeconds(FIRE_SECONDS);
        }
        // The base item's hit handling still runs after the ignite.
        super.hurtEnemy(stack, target, attacker);
    }
}
