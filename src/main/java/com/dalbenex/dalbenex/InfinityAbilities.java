/*
 * Grants Infinity armor abilities through NeoForge event handlers, each reading the worn slots and
 * config toggles fresh on every call, with no state of their own. Damage handling cancels most
 * incoming hits on a full-set wearer, and a separate handler turns high-damage Infinity arrow hits
 * into forced kills. The player tick grants or revokes flight and applies the boots' speed push on
 * both client and server. It then runs the helmet, chestplate and leggings upkeep on the server
 * only.
 */
package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Event handlers for the Infinity armor abilities and the lethal hit of the
 * Infinity arrow.
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public class InfinityAbilities {

    private static boolean isInfinity(ItemStack stack) {
        return stack.getItem() instanceof InfinityArmorItem;
    }

    private static boolean has(LivingEntity entity, EquipmentSlot slot) {
        return isInfinity(entity.getItemBySlot(slot));
    }

    /** True only when all four armor slots hold Infinity armor. */
    public static boolean hasFullSet(LivingEntity entity) {
        // The check stops at the first slot without Infinity armor, so it needs all four in place.
        return has(entity, EquipmentSlot.HEAD)
            && has(entity, EquipmentSlot.CHEST)
            && has(entity, EquipmentSlot.LEGS)
            && has(entity, EquipmentSlot.FEET);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity wearer = event.getEntity();
        // Infinity-type damage, or a direct hit from a living attacker holding the Infinity sword
        // in its main hand, counts as infinity and is not blocked.
        boolean infinity = ModDamageTypes.isInfinity(event.getSource())
                // the Infinity sword's own hit passes too, so its hurtEnemy can deal its fixed hit
                || event.getSource().getDirectEntity() instanceof LivingEntity attacker && attacker.getMainHandItem().getItem() instanceof InfinitySwordItem;
        // Cancelling drops the hit entirely, so full-set wearers take no other damage while the
        // config toggle is on.
        if (Config.ARMOR_INVULNERABILITY.get() && hasFullSet(wearer) && !infinity) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onArrowHit(LivingIncomingDamageEvent event) {
        if (!Config.INFINITE_DAMAGE.get()) return;
        LivingEntity target = event.getEntity();
        if (event.getSource().getDirectEntity() instanceof InfinityArrowEntity arrow) {
            // Arrows below 500 base damage are left to the normal damage path.
            if (arrow.baseDamage() < 500.0) return;
            // Full-set wearers and Cosmic Guardians are also left to the normal path here.
            if (!hasFullSet(target) && !(target instanceof CosmicGuardianEntity)) {
                event.setCanceled(true);
                // Replace the normal hit with a forced kill using the infinity damage source.
                DamageSource source = ModDamageTypes.infinity(target.level(), arrow.getOwner());
                target.hurt(source, Float.MAX_VALUE);
                // Health is zeroed and die is called whatever hurt did, so the kill does not
                // depend on hurt getting through.
                target.setHealth(0.0F);
                target.die(source);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        boolean helmet = has(player, EquipmentSlot.HEAD);
        boolean chest = has(player, EquipmentSlot.CHEST);
        boolean legs = has(player, EquipmentSlot.LEGS);
        boolean boots = has(player, EquipmentSlot.FEET);

        // Flight is configurable as a chestplate-only benefit.
        if (chest && Config.ARMOR_FLIGHT.get()) {
            Abilities abilities = player.getAbilities();
            float speed = Config.FLY_SPEED_SET.get().floatValue();
            // Abilities are only rewritten and synced when they differ from the wanted state, not
            // on every tick.
            if (!abilities.mayfly || abilities.getFlyingSpeed() != speed) {
                abilities.mayfly = true;
                abilities.setFlyingSpeed(speed);
                player.onUpdateAbilities();
            }
        } else if (player.getAbilities().mayfly && !player.isCreative() && !player.isSpectator()) {
            Abilities abilities = player.getAbilities();
            abilities.mayfly = false;
            abilities.flying = false;
            abilities.setFlyingSpeed(0.05F);
            player.onUpdateAbilities();
        }

        // Movement speed is position/state-sensitive, so it refreshes every tick.
        if (boots && Config.ARMOR_SPEED.get()) applySpeedBoost(player);

        if (player.level().isClientSide()) return;

        if (helmet) {
            // 300 is the full air supply, so the wearer never runs out of breath.
            player.setAirSupply(300);
            if (Config.ARMOR_AUTO_FEED.get()) {
                player.getFoodData().setFoodLevel(20);
                player.getFoodData().setSaturation(20.0F);
            }
            if (Config.ARMOR_NIGHT_VISION.get()) {
                // The 300-tick night vision is renewed every tick, so it never runs out while the
                // helmet is worn. The last flag turns off its particles.
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 300, 0, false, false));
            }
        }

        if (chest && Config.ARMOR_CLEANSE_EFFECTS.get()) {
            // Harmful effects are collected first and removed afterwards, so the active-effect
            // collection is not changed while it is being iterated.
            List<Holder<MobEffect>> harmful = new ArrayList<>();
            for (MobEffectInstance effect : player.getActiveEffects()) {
                if (effect.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                    harmful.add(effect.getEffect());
                }
            }
            harmful.forEach(player::removeEffect);
        }

        if (legs) {
            if (Config.ARMOR_CLEAR_FIRE.get() && player.isOnFire()) player.clearFire();
            if (Config.ARMOR_CLEAR_FROZEN.get() && player.getTicksFrozen() > 0) player.setTicksFrozen(0);
        }
    }

    private static void applySpeedBoost(Player player) {
        boolean flying = player.getAbilities().flying;
        boolean swimming = player.isInWater();
        // Players who are airborne but neither flying nor in water get no push.
        if (!(player.onGround() || flying || swimming)) return;

        // With a config value of 1.0 the base is 0.15. Flying makes it 0.165, and sneaking on the
        // ground makes it 0.015.
        float base = (float) (0.15f * Config.ARMOR_SPEED_VALUE.get());
        float speed = base
            * (flying ? 1.1f : 1.0f)
            * (swimming ? 1.2f : 1.0f)
            * (player.isShiftKeyDown() ? 0.1f : 1.0f);
        // Forward input gets the full speed, backward input gets a quarter in reverse (0.0375 at a
        // 0.15 base), and strafing gets half toward the strafe side.
        if (player.zza > 0) player.moveRelative(speed, new Vec3(0.0, 0.0, 1.0));
        else if (player.zza < 0) player.moveRelative(-speed * 0.25f, new Vec3(0.0, 0.0, 1.0));
        if (player.xxa != 0) player.moveRelative(speed * 0.5f, new Vec3(player.xxa > 0 ? 1.0 : -1.0, 0.0, 0.0));
    }
}
