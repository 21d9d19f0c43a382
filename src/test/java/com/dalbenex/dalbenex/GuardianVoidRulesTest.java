// Rules of the guardian (damage caps, immunities, full-set hit, pearl count) and the gaping void (pull, reach, break switch).
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GuardianVoidRulesTest {
    @AfterEach
    void reset() {
        // Config values are static and shared, so each one changed here goes back to its default
        // after every test.
        for (var v : new net.neoforged.neoforge.common.ModConfigSpec.ConfigValue[] {Config.BOSS_HEALTH, Config.BOSS_MAX_HIT,
                Config.PEARL_PULL_RADIUS, Config.PEARL_DURATION, Config.PEARL_BREAKS_BLOCKS}) v.set(v.getDefault());
    }

    static float hit(LivingEntity e, DamageSource s, float amount) {
        // Clearing invulnerableTime keeps a hit that comes right after another from being ignored;
        // the method returns the health lost.
        e.invulnerableTime = 0;
        float before = e.getHealth();
        e.hurtServer((net.minecraft.server.level.ServerLevel) e.level(), s, amount);
        return before - e.getHealth();
    }

    @Test
    void guardianDamageRules() {
        var g = GuardianVoidTest.boot();
        var l = g.level();
        var p = g.player();
        var ds = l.damageSources();
        Config.BOSS_HEALTH.set(100.0);
        Config.BOSS_MAX_HIT.set(10.0);
        var boss = new CosmicGuardianEntity(ModEntities.COSMIC_GUARDIAN.get(), l);
        boss.setPos(0.5, 64, 4.5);
        l.addFreshEntity(boss);
        assertEquals(100f, boss.getMaxHealth());
        assertEquals(100f, boss.getHealth());
        // With the max hit set to 10, a 1000-point infinity hit must remove exactly 10.
        assertEquals(10f, hit(boss, ModDamageTypes.infinity(l, p), 1000), 1e-4);
        // A 50-point player attack is expected to remove only 2.
        assertEquals(2f, hit(boss, ds.playerAttack(p), 50));
        for (DamageSource s : new DamageSource[] {ds.fall(), ds.drown(), ds.onFire()}) assertEquals(0f, hit(boss, s, 50));
        var armor = new ItemStack[] {new ItemStack(ModItems.INFINITY_HELMET.get()), new ItemStack(ModItems.INFINITY_CHESTPLATE.get()),
                new ItemStack(ModItems.INFINITY_LEGGINGS.get()), new ItemStack(ModItems.INFINITY_BOOTS.get())};
        var slots = new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Puts the full infinity set on the player before the guardian strikes.
        for (int i = 0; i < 4; i++) p.setItemSlot(slots[i], armor[i]);
        assertTrue(boss.doHurtTarget(l, p));
        // With the full set, the hit still lands but must leave the player at 14 health.
        assertEquals(14f, p.getHealth());
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // Cleared so that the second hit is not ignored by the hurt cooldown.
        p.invulnerableTime = 0;
        boss.doHurtTarget(l, p);
        // Without the boots, the same hit is expected to bring the player to 0 health.
        assertEquals(0f, p.getHealth());
        boss.setHealth(50);
        // At 50 of 100 health, 200 ticks are expected to produce one pearl; dropping to 49 is
        // expected to add two more over the next 200 ticks.
        for (int i = 0; i < 200; i++) boss.tick();
        assertEquals(1, l.getEntitiesOfClass(EndestPearlEntity.class, null).size());
        boss.setHealth(49);
        for (int i = 0; i < 200; i++) boss.tick();
        assertEquals(3, l.getEntitiesOfClass(EndestPearlEntity.class, null).size());
    }

    @Test
    void voidPullReachAndBreakSwitch() {
        var g = GuardianVoidTest.boot();
        var l = g.level();
        // Moves the player away from the hole so that only the test mobs are near it.
        g.player().setPos(0.5, 64, -7.5);
        Config.PEARL_PULL_RADIUS.set(4.0);
        Config.PEARL_DURATION.set(20);
        Config.PEARL_BREAKS_BLOCKS.set(false);
        var near = new EnderMan(EntityType.ENDERMAN, l);
        var far = new EnderMan(EntityType.ENDERMAN, l);
        // Near stands 3.5 blocks from the hole on x, inside the radius of 4; far stands 6.5 blocks
        // away, outside it.
        near.setPos(3.5, 64, 0.5);
        far.setPos(-6.5, 64, 0.5);
        l.addFreshEntity(near);
        l.addFreshEntity(far);
        var hole = new GapingVoidEntity(l);
        l.addFreshEntity(hole);
        hole.setPos(0, 63, 0);
        g.tick(1);
        // Only the near mob is pulled, toward negative x where the hole is.
        assertTrue(near.getDeltaMovement().x < 0);
        assertEquals(0, far.getDeltaMovement().x);
        // The total reaches the 20-tick duration, so the hole is gone; with breaking off, the
        // stone under it remains.
        g.tick(19);
        assertTrue(hole.isRemoved());
        assertEquals(Blocks.STONE, l.getBlockState(new BlockPos(0, 63, 0)).getBlock());
        Config.PEARL_BREAKS_BLOCKS.set(true);
        // With breaking on, the centre block is cleared at both durations, while blocks at x 1 and
        // x 5 are cleared only at 186 ticks. Bedrock at x 2 and stone at x 7 always remain.
        for (int d : new int[] {20, 186}) {
            Config.PEARL_DURATION.set(d);
            // The bedrock is placed again on every pass.
            l.setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.BEDROCK.defaultBlockState());
            hole = new GapingVoidEntity(l);
            hole.setPos(0, 63, 0);
            l.addFreshEntity(hole);
            g.tick(d);
            assertTrue(hole.isRemoved());
            assertTrue(l.getBlockState(new BlockPos(0, 63, 0)).isAir());
            assertEquals(d > 20, l.getBlockState(new BlockPos(1, 63, 0)).isAir());
            assertEquals(d > 20, l.getBlockState(new BlockPos(5, 63, 0)).isAir());
            assertEquals(Blocks.BEDROCK, l.getBlockState(new BlockPos(2, 63, 0)).getBlock());
            assertEquals(Blocks.STONE, l.getBlockState(new BlockPos(7, 63, 0)).getBlock());
        }
    }
}
