// Stand-in for Minecraft's AbstractArrow: a projectile that damages by speed times base damage and sticks in blocks.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;
    protected int inGroundTime;
    private boolean inGround;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    @Override public void setOwner(Entity owner) { super.setOwner(owner); if (owner instanceof Player) pickup = Pickup.ALLOWED; }
    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }
    /**
     * Ignores the flag; Minecraft's AbstractArrow stores it and adds random extra damage on hit
     * for a critical arrow.
     */
    public void setCritArrow(boolean crit) {}
    public boolean isInGround() { return inGround; }
    @Override protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() { if (inGround) { baseTick(); inGroundTime++; } else super.tick(); }

    @Override
    protected void onHitBlock(BlockHitResult result) { inGround = true; setDeltaMovement(Vec3.ZERO); }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        float damage = (float) Math.min(Integer.MAX_VALUE, Math.ceil(getDeltaMovement().length() * baseDamage));
        DamageSource source = damageSources().arrow(this, getOwner());
        if (result.getEntity().hurtOrSimulate(source, damage)) {
            if (result.getEntity() instanceof LivingEntity living) doKnockback(living, source);
            discard();
        } else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }

    /**
     * Empty here; Minecraft's version pushes the target back.
     */
    protected void doKnockback(LivingEntity target, DamageSource source) {}

    public enum Pickup { DISALLOWED, ALLOWED }
}
