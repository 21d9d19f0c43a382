package com.dalbenex.dalbenex;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Infinity Sword.
 *
 * <p>With infinite damage enabled in the config, its hits use the infinity damage source
 * ({@link ModDamageTypes#infinity}) and kill the target outright. A {@link CosmicGuardianEntity}
 * takes {@link CosmicGuardianEntity#maxHit()} instead, and a player wearing the full Infinity set
 * takes only 4 damage.
 */
public class InfinitySwordItem extends Item {

    public InfinitySwordItem(Properties properties) {
        super(properties);
    }

	private static final float DAMAGE_VS_INFINITY_ARMOR = 4;
    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Damage logic runs only on the server. With infinite damage off, the hit falls through to
        // the normal super call.
        if (target != null && !target.level().isClientSide()) {
            if(Config.INFINITE_DAMAGE.get()) {
                DamageSource src = ModDamageTypes.infinity(target.level(), attacker);
                if (target instanceof CosmicGuardianEntity) {
                    // The guardian gets its capped hit. The return skips super.hurtEnemy.
                    target.hurt(src, CosmicGuardianEntity.maxHit());
                    return;
                } else if (target instanceof Player targetPlayer && InfinityAbilities.hasFullSet(targetPlayer)) {
                // a full Infinity set only takes a fixed hit
                    target.hurt(src, DAMAGE_VS_INFINITY_ARMOR);
                    // The return also skips super.hurtEnemy for armoured players.
                    return;
                }
                else {
                    // Float.MAX_VALUE can still be reduced or cancelled by the target. The
                    // setHealth and die calls below make the kill certain.
                    target.hurt(src, Float.MAX_VALUE);
                    // if the hit does not finish this time, kill is forced
                    target.setHealth(0);
                    target.die(src);
                }
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }
}
