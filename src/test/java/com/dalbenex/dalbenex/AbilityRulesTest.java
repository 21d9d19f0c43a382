// Bow and armor rules: config switches off, flight taken back, full set by slot, whom arrows spare.
package com.dalbenex.dalbenex;

import static com.dalbenex.dalbenex.BowArmorTest.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class AbilityRulesTest {
    /**
     * Holds each changed config value's value from before the test, so restore() can put it back.
     */
    final Map<ConfigValue<Object>, Object> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    <T> void set(ConfigValue<T> v, T value) {
        // putIfAbsent keeps the first old value, so setting the same switch twice in one test
        // still restores the original.
        saved.putIfAbsent((ConfigValue<Object>) v, v.get());
        v.set(value);
    }

    /**
     * Runs after every test, so switches turned off here don't leak into other tests.
     */
    @AfterEach
    void restore() { saved.forEach(ConfigValue::set); }

    @Test
    void armorSwitchesOff() {
        for (ConfigValue<Boolean> v : List.of(Config.ARMOR_FLIGHT, Config.ARMOR_INVULNERABILITY, Config.ARMOR_NIGHT_VISION, Config.ARMOR_AUTO_FEED,
                Config.ARMOR_CLEANSE_EFFECTS, Config.ARMOR_CLEAR_FIRE, Config.ARMOR_CLEAR_FROZEN, Config.ARMOR_SPEED)) set(v, false);
        Launcher.Game g = Launcher.boot();
        ServerPlayer p = g.player();
        // Sets up what each armor switch would otherwise undo: hunger at 5, 20 s of poison, fire,
        // 50 frozen ticks and forward input.
        p.getFoodData().setFoodLevel(5);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0, false, true));
        p.igniteForSeconds(10);
        p.setTicksFrozen(50);
        p.zza = 1;
        for (int i = 0; i < 4; i++) p.setItemSlot(SLOTS[i], piece(i));
        g.tick(3);
        // With every switch off, the full set grants no flight or night vision and does not refill
        // food.
        assertFalse(p.getAbilities().mayfly || p.hasEffect(MobEffects.NIGHT_VISION) || p.getFoodData().getFoodLevel() == 20);
        // Poison, fire and the 50 frozen ticks remain, and Z stays 0.5 despite forward input.
        assertTrue(p.hasEffect(MobEffects.POISON) && p.isOnFire() && p.getTicksFrozen() == 50 && p.getZ() == 0.5);
        // A true result means the 5 damage went through, with invulnerability off.
        assertTrue(p.hurtServer(g.level(), p.damageSources().generic(), 5));
    }

    @Test
    void bowSwitchesOff() {
        set(Config.BOW_INFINITE_ARROWS, false);
        set(Config.BOW_VOLLEY_ARROWS, 0);
        set(Config.BOW_ARROW_RAIN, 0);
        set(Config.INFINITE_DAMAGE, false);
        Launcher.Game g = bootWithBow();
        ServerPlayer p = g.player();
        var mob = new Target(g.level(), 6.5);
        // With infinite arrows off and no arrows held, drawing fires nothing.
        draw(g, 3);
        assertEquals(0, arrows(g, false).size());
        p.getInventory().setItem(5, new ItemStack(Items.ARROW, 2));
        draw(g, 20);
        // A single shot (volley 0) uses one of the two arrows in slot 5.
        assertTrue(arrows(g, false).size() == 1 && p.getInventory().getItem(5).getCount() == 1);
        g.tick(3);
        assertTrue(mob.isDeadOrDying() && !ModDamageTypes.isInfinity(mob.killedBy));
        // In creative mode, aiming straight down leaves the arrow count at 1.
        p.setGameMode(GameType.CREATIVE);
        p.setXRot(90);
        draw(g, 3);
        assertEquals(1, p.getInventory().getItem(5).getCount());
        g.tick(3);
        assertTrue(arrows(g, false).stream().anyMatch(InfinityArrowEntity::isImpacted) && arrows(g, true).isEmpty());
    }

    @Test
    void flightTakenBackUnlessCreative() {
        Launcher.Game g = Launcher.boot();
        ServerPlayer p = g.player();
        p.setItemSlot(CHEST, piece(1));
        g.tick(1);
        p.getAbilities().flying = true;
        p.setItemSlot(CHEST, ItemStack.EMPTY);
        g.tick(1);
        // Removing the chest piece clears mayfly and flying and sets the flying speed back to
        // 0.05.
        assertFalse(p.getAbilities().mayfly || p.getAbilities().flying || p.getAbilities().getFlyingSpeed() != 0.05F);
        p.setGameMode(GameType.CREATIVE);
        p.setItemSlot(CHEST, piece(1));
        g.tick(1);
        p.setItemSlot(CHEST, ItemStack.EMPTY);
        g.tick(1);
        // In creative mode, mayfly survives taking the piece off.
        assertTrue(p.getAbilities().mayfly);
    }

    @Test
    void fullSetBySlotAndArrowsSpareWearerAndGuardian() {
        Launcher.Game g = bootWithBow();
        ServerPlayer other = new ServerPlayer(g.server(), g.level(), "Alex");
        g.server().getPlayerList().placeNewPlayer(other);
        for (int i = 0; i < 3; i++) other.setItemSlot(SLOTS[i], piece(i));
        other.setItemInHand(OFF_HAND, piece(3));
        g.tick(1);
        // Three worn pieces plus one in the off hand is not a full set: damage lands and nothing
        // is announced.
        assertTrue(!InfinityAbilities.hasFullSet(other) && other.hurtServer(g.level(), other.damageSources().generic(), 1) && announcements(other) == 0);
        other.setItemSlot(FEET, piece(3));
        // Stands the wearer where the target was, in line with the shooter's arrows.
        other.setPos(0.5, 64, 6.5);
        new Target(g.level(), 6.5).discard(); // bedrock under it
        float health = other.getHealth();
        draw(g, 3);
        g.tick(3);
        // Arrows passing the full-set wearer leave its health unchanged.
        assertEquals(health, other.getHealth());
        other.setPos(0.5, 64, 30);
        var guardian = new CosmicGuardianEntity(ModEntities.COSMIC_GUARDIAN.get(), g.level());
        guardian.setPos(0.5, 64, 6.5);
        g.level().addFreshEntity(guardian);
        draw(g, 3);
        g.tick(3);
        // The guardian takes damage from the arrows but survives.
        assertTrue(guardian.isAlive() && guardian.getHealth() < guardian.getMaxHealth());
    }
}
