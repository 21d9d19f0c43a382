// Stand-in for Minecraft's Mob: a living entity with AI goals (not run), a target and despawn rules.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }

    protected void registerGoals() {}
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean removeWhenFarAway(double distanceSqr) { return true; }

    /**
     * Vanilla also randomly despawns idle mobs between 32 and 128 blocks away; this stub does not.
     */
    public void checkDespawn() {
        if (persistenceRequired) return;
        double nearest = Double.MAX_VALUE;
        for (Player p : level().players()) nearest = Math.min(nearest, distanceToSqr(p.getX(), p.getY(), p.getZ()));
        if (nearest > 128 * 128 && removeWhenFarAway(nearest)) discard();
        else if (nearest < 32 * 32) noActionTime = 0;
    }

    @Override
    public void tick() {
        if (!level().isClientSide()) { noActionTime++; checkDespawn(); }
        if (!isRemoved()) super.tick();
    }

    /**
     * Deals plain attack damage, without the enchantment bonus and knockback vanilla adds.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
