// Cosmic seal and guardian, endest pearl and gaping void, foods; driven through the launcher.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class GuardianVoidTest {
    static Launcher.Game boot() {
        Launcher.Game g = Launcher.boot();
        // A 17x17 stone floor at y 63 from -8 to 8 gives the mobs, pearls and voids ground to
        // stand on, hit and break.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) g.level().setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
        return g;
    }

    static void use(Launcher.Game g, Item item) {
        g.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        // Uses the item only once; for the foods, the tests run ticks afterwards so eating can
        // finish.
        g.player().getMainHandItem().use(g.level(), g.player(), InteractionHand.MAIN_HAND);
    }

    static <T extends Entity> T one(Launcher.Game g, Class<T> type) {
        var list = g.level().getEntitiesOfClass(type, null);
        // Fails with the type name unless there is exactly one such entity.
        assertEquals(1, list.size(), type.getSimpleName());
        return list.get(0);
    }

    static ServerBossEvent bar(CosmicGuardianEntity boss) throws Exception {
        // Reads the private bossEvent field by reflection, so renaming that field breaks these
        // tests.
        var f = CosmicGuardianEntity.class.getDeclaredField("bossEvent");
        f.setAccessible(true);
        return (ServerBossEvent) f.get(boss);
    }

    @Test
    void sealSummonsGuardianThatFightsAndDrops() throws Exception {
        var g = boot();
        var p = g.player();
        use(g, ModItems.COSMIC_SEAL.get());
        // The seal is used up and must summon one guardian at 1024 health whose boss bar includes
        // the player.
        assertTrue(p.getMainHandItem().isEmpty());
        var boss = one(g, CosmicGuardianEntity.class);
        assertEquals(1024f, boss.getHealth());
        assertTrue(bar(boss).getPlayers().contains(p));
        // No damage is expected through tick 119; the first attack at tick 120 removes 9 health
        // and knocks the player up and toward negative z.
        g.tick(119);
        assertEquals(20f, p.getHealth());
        g.tick(1);
        assertEquals(11f, p.getHealth());
        assertTrue(p.getDeltaMovement().z < 0 && p.getDeltaMovement().y > 0);
        // The player's position and motion are reset so the knockback does not affect the pearl
        // phase.
        p.setPos(0.5, 64, 0.5);
        p.setDeltaMovement(0, 0, 0);
        g.tick(80);
        // After 80 more ticks, exactly one pearl exists and the guardian is its owner.
        assertSame(boss, one(g, EndestPearlEntity.class).getOwner());
        boss.hurtServer(g.level(), ModDamageTypes.infinity(g.level(), p), 1000);
        g.tick(1);
        // A 1000-point infinity hit is expected to remove exactly 25.6, and the boss bar must show
        // health divided by 1024.
        assertEquals(1024f - 25.6f, boss.getHealth(), 1e-3);
        assertEquals(boss.getHealth() / 1024f, bar(boss).getProgress(), 1e-6);
        boss.setHealth(1);
        boss.invulnerableTime = 0;
        // From 1 health a generic hit kills, and the drops must include 2 infinity catalysts and
        // an infinity singularity.
        boss.hurtServer(g.level(), g.level().damageSources().generic(), 5);
        var drops = g.level().getEntitiesOfClass(ItemEntity.class, null).stream().map(ItemEntity::getItem).toList();
        assertTrue(drops.stream().anyMatch(s -> s.is(ModItems.INFINITY_CATALYST.get()) && s.getCount() == 2));
        assertTrue(drops.stream().anyMatch(s -> s.is(ModItems.SINGULARITIES.get("infinity").get())));
    }

    @Test
    void endestPearlOpensVoidThatPullsHurtsAndBreaks() {
        var g = boot();
        var p = g.player();
        var mob = new net.minecraft.world.entity.monster.EnderMan(net.minecraft.world.entity.EntityType.ENDERMAN, g.level());
        mob.setPos(6.5, 64, 6.5);
        g.level().addFreshEntity(mob);
        // Pitch 60 aims the throw downward so the pearl lands on the floor near the player.
        p.setXRot(60);
        use(g, ModItems.ENDEST_PEARL.get());
        assertTrue(p.getMainHandItem().isEmpty());
        one(g, EndestPearlEntity.class);
        GapingVoidEntity hole = null;
        // Checks for a void once a tick for up to 20 ticks; by the time it appears, the pearl must
        // be gone.
        for (int i = 0; i < 20 && hole == null; i++) {
            g.tick(1);
            var holes = g.level().getEntitiesOfClass(GapingVoidEntity.class, null);
            if (!holes.isEmpty()) hole = holes.get(0);
        }
        assertNotNull(hole);
        assertTrue(g.level().getEntitiesOfClass(EndestPearlEntity.class, null).isEmpty());
        BlockPos at = hole.blockPosition();
        // Right after the void appears, the block under it is still stone.
        assertEquals(Blocks.STONE, g.level().getBlockState(at).getBlock());
        double before = mob.position().distanceTo(hole.position());
        g.tick(30);
        assertTrue(g.level().sounds.contains(ModSounds.GAPING_VOID.get()));
        // After 30 ticks the mob must be more than one block closer, the void sound must have
        // played and the void scale must be above zero.
        assertTrue(mob.position().distanceTo(hole.position()) < before - 1);
        assertTrue(GapingVoidEntity.getVoidScale(hole.getAge()) > 0);
        g.tick(200);
        assertTrue(hole.isRemoved());
        // After 200 more ticks the void is gone, the enderman is hurt below 40 while the player
        // keeps 20, and both the centre and a block 3 east of it are air.
        assertTrue(mob.getHealth() < 40f);
        assertEquals(20f, p.getHealth());
        assertTrue(g.level().getBlockState(at).isAir());
        assertTrue(g.level().getBlockState(at.offset(3, 0, 0)).isAir());
    }

    @Test
    void foodsGiveTheirEffectsEvenWhenFull() {
        var g = boot();
        var p = g.player();
        // The player starts with no need for food, which shows these foods can still be eaten when
        // full.
        assertFalse(p.getFoodData().needsFood());
        use(g, ModItems.COSMIC_MEATBALLS.get());
        // Forty ticks are left for each food to finish being eaten.
        g.tick(40);
        use(g, ModItems.ULTIMATE_STEW.get());
        g.tick(40);
        for (var e : new net.minecraft.core.Holder[] {MobEffects.STRENGTH, MobEffects.REGENERATION}) {
            var fx = p.getEffect(e);
            assertEquals(1, fx.getAmplifier());
            // Both effects must have amplifier 1 and a remaining duration above 5900 and no more
            // than 6000 ticks.
            assertTrue(fx.getDuration() > 5900 && fx.getDuration() <= 6000);
        }
        assertTrue(p.getMainHandItem().isEmpty());
    }
}
