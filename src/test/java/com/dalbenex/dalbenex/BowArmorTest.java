// Bow, arrows, volleys, rain, kills; armor powers per piece and full set; full-set announcement.
package com.dalbenex.dalbenex;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class BowArmorTest {
    /**
     * The order matches the index order of piece, so SLOTS[i] is the slot for piece(i).
     */
    static final EquipmentSlot[] SLOTS = {HEAD, CHEST, LEGS, FEET};

    /**
     * Maps 0 to 3 onto helmet, chestplate, leggings and boots, and any other index throws from
     * List.get. Each call builds a new stack, so a test can clear a slot and equip the same piece
     * again.
     */
    static ItemStack piece(int i) {
        return new ItemStack(List.of(ModItems.INFINITY_HELMET, ModItems.INFINITY_CHESTPLATE, ModItems.INFINITY_LEGGINGS, ModItems.INFINITY_BOOTS).get(i).get());
    }

    /**
     * The draw helper always uses whatever is in the main hand, so the bow goes there.
     */
    static Launcher.Game bootWithBow() {
        Launcher.Game g = Launcher.boot();
        g.player().setItemInHand(MAIN_HAND, new ItemStack(ModItems.INFINITY_BOW.get()));
        return g;
    }

    /**
     * Starts using the main-hand item, advances the game the given number of ticks while the use
     * continues, then releases it, so the tick count is how long the bow is drawn.
     */
    static void draw(Launcher.Game g, int ticks) {
        g.player().getMainHandItem().use(g.level(), g.player(), MAIN_HAND);
        g.tick(ticks);
        g.player().releaseUsingItem();
    }

    /**
     * Splits the arrows by isSub: false gives arrows fired from the bow, true gives the arrows
     * spawned on impact that the tests count as rain.
     */
    static List<InfinityArrowEntity> arrows(Launcher.Game g, boolean sub) {
        return g.level().getEntitiesOfClass(InfinityArrowEntity.class, null, a -> a.isSub() == sub);
    }

    /**
     * A monster that stands on a bedrock block placed under it at x 0.5 and adds itself to the
     * level when built.
     */
    static class Target extends Monster {
        DamageSource killedBy;
        Target(ServerLevel l, double z) {
            super(EntityType.ENDERMAN, l);
            l.setBlockAndUpdate(BlockPos.containing(0, 63, z), Blocks.BEDROCK.defaultBlockState());
            setPos(0.5, 64, z);
            l.addFreshEntity(this);
        }
        /**
         * Records the killing source instead of running the superclass die, so the test can
         * inspect the source afterwards.
         */
        @Override public void die(DamageSource s) { killedBy = s; }
    }

    @Test
    void bowFiresVolleysRainsAndKills() {
        Launcher.Game g = bootWithBow();
        var mob = new Target(g.level(), 6.5);
        // A short draw of 3 ticks is expected to fire exactly one arrow, unlike the full draw
        // below.
        draw(g, 3);
        InfinityArrowEntity a = arrows(g, false).get(0);
        assertTrue(arrows(g, false).size() == 1 && a.baseDamage() == 1e6 && a.pickup == AbstractArrow.Pickup.DISALLOWED);
        // Three more ticks give the arrow time to reach the target 6.5 blocks down the z axis.
        g.tick(3);
        assertTrue(mob.isDeadOrDying() && ModDamageTypes.isInfinity(mob.killedBy));
        // A stone wall at z 16, spanning x -14 to 14 and y 58 to 72, gives every volley arrow
        // something to hit within the 8 ticks that follow.
        for (int x = -14; x <= 14; x++) for (int y = 58; y <= 72; y++)
            g.level().setBlockAndUpdate(new BlockPos(x, y, 16), Blocks.STONE.defaultBlockState());
        // A draw lasting the configured full draw time is expected to fire BOW_VOLLEY_ARROWS
        // arrows instead of one.
        draw(g, Config.BOW_DRAW_TIME.get());
        assertEquals(Config.BOW_VOLLEY_ARROWS.get(), arrows(g, false).size());
        assertTrue(arrows(g, false).stream().allMatch(x -> x.pickup == AbstractArrow.Pickup.DISALLOWED));
        g.tick(8);
        assertTrue(arrows(g, false).stream().allMatch(InfinityArrowEntity::isImpacted));
        // Each volley arrow is expected to spawn BOW_ARROW_RAIN arrows, so 5 arrows with a rain of
        // 4 would give 20.
        int rain = Config.BOW_VOLLEY_ARROWS.get() * Config.BOW_ARROW_RAIN.get();
        assertEquals(rain, arrows(g, true).size());
        // One more tick must not change the count, so the rain is spawned once per impact and not
        // on every tick.
        g.tick(1);
        assertEquals(rain, arrows(g, true).size());
    }

    @Test
    void lastArrowIsFiredWhenArrowsAreNotInfinite() {
        Launcher.Game g = bootWithBow();
        // Config values are static and shared between tests, which is why the finally block sets
        // infinite arrows back to true.
        Config.BOW_INFINITE_ARROWS.set(false);
        try {
            // Slot 9 is the first main inventory slot after the hotbar, so the bow has to find its
            // arrow outside the hotbar.
            g.player().getInventory().setItem(9, new ItemStack(Items.ARROW));
            draw(g, 3);
            // With infinite arrows off, the only arrow is consumed and the shot still fires.
            assertTrue(arrows(g, false).size() == 1 && g.player().getInventory().getItem(9).isEmpty());
        } finally { Config.BOW_INFINITE_ARROWS.set(true); }
    }

    @Test
    void armorPiecesGiveTheirPowers() {
        Launcher.Game g = Launcher.boot();
        ServerPlayer p = g.player();
        // Every ailment is set up before any armor goes on, so each piece can be checked for what
        // it cures.
        p.setAirSupply(10);
        p.getFoodData().setFoodLevel(5);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0, false, true));
        p.igniteForSeconds(10);
        p.setTicksFrozen(50);
        p.setItemSlot(HEAD, piece(0));
        g.tick(1);
        // The helmet alone is expected to refill air to 300 and food to 20 and to give night
        // vision, but not flight and not a poison cure.
        assertTrue(p.getAirSupply() == 300 && p.getFoodData().getFoodLevel() == 20 && p.hasEffect(MobEffects.NIGHT_VISION));
        assertTrue(!p.getAbilities().mayfly && p.hasEffect(MobEffects.POISON));
        p.setItemSlot(CHEST, piece(1));
        g.tick(1);
        assertTrue(p.getAbilities().mayfly && p.getAbilities().getFlyingSpeed() == Config.FLY_SPEED_SET.get().floatValue());
        // The chestplate cures poison but leaves the fire, which the leggings put out in the next
        // step.
        assertTrue(!p.hasEffect(MobEffects.POISON) && p.isOnFire());
        p.setItemSlot(LEGS, piece(2));
        g.tick(1);
        assertTrue(!p.isOnFire() && p.getTicksFrozen() == 0);
        // Step height is read before the boots go on so that their increase can be measured.
        double step = p.getAttributeValue(Attributes.STEP_HEIGHT);
        // Forward input of 1 must move the player past z 0.6 within three ticks once the boots are
        // on.
        p.zza = 1;
        p.setItemSlot(FEET, piece(3));
        g.tick(3);
        assertTrue(p.getZ() > 0.6);
        assertEquals(step + 0.4625, p.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
        float health = p.getHealth();
        // With the full set, generic damage is refused and hurtServer returns false, while
        // infinity damage still lowers health.
        assertFalse(p.hurtServer(g.level(), p.damageSources().generic(), 5));
        assertTrue(p.hurtServer(g.level(), ModDamageTypes.infinity(g.level(), null), 5) && p.getHealth() < health);
        for (int i = 0; i < 4; i++) {
            // Each perk key must resolve to a translation rather than fall back to the raw key,
            // and that text must appear in the piece's tooltip lines.
            String t = Component.translatable("tooltip.avaritiaeasy.infinity_" + List.of("helmet", "chestplate", "leggings", "boots").get(i) + ".perk").getString();
            assertTrue(!t.startsWith("tooltip.") && piece(i).getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().anyMatch(c -> c.getString().equals(t)));
        }
    }

    @Test
    void fullSetIsAnnouncedOnceToEveryPlayer() {
        Launcher.Game g = Launcher.boot();
        // A second player joins so the test can check that the announcement reaches more than the
        // wearer.
        ServerPlayer p = g.player(), other = new ServerPlayer(g.server(), g.level(), "Alex");
        g.server().getPlayerList().placeNewPlayer(other);
        // Only three pieces are worn here, so no announcement is expected yet.
        for (int i = 0; i < 3; i++) p.setItemSlot(SLOTS[i], piece(i));
        g.tick(1);
        assertEquals(0, announcements(other));
        // Completing the set must play END_PORTAL_SPAWN and show END_ROD particles.
        p.setItemSlot(FEET, piece(3));
        g.tick(1);
        assertTrue(g.level().sounds.contains(SoundEvents.END_PORTAL_SPAWN) && g.level().particles.contains(ParticleTypes.END_ROD));
        // Taking the boots off and putting them back completes the set a second time, yet each
        // player must still have only one announcement.
        p.setItemSlot(FEET, ItemStack.EMPTY);
        g.tick(1);
        p.setItemSlot(FEET, piece(3));
        g.tick(1);
        assertTrue(announcements(p) == 1 && announcements(other) == 1);
    }

    static long announcements(ServerPlayer p) {
        // Counts only messages containing the phrase, so other chat does not affect the result.
        return p.messages.stream().filter(m -> m.getString().contains("full infinity set")).count();
    }
}
