// Stand-in for Minecraft's AbstractArrow: a projectile that damages by speed times base damage and sticks in blocks.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;
    protected int inGroundTime;
    private boolean inGround, critArrow;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }
    public void setCritArrow(boolean crit) { critArrow = crit; }
    public boolean isInGround() { return inGround; }
    @Override protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        if (inGround) { baseTick(); inGroundTime++; return; }
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        inGround = true;
        setDeltaMovement(Vec3.ZERO);
        critArrow = false;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        float damage = (float) Math.min(Integer.MAX_VALUE, Math.ceil(getDeltaMovement().length() * baseDamage));
        DamageSource source = damageSources().arrow(this, getOwner() != null ? getOwner() : this);
        if (result.getEntity().hurtOrSimulate(source, damage)) {
            if (result.getEntity() instanceof LivingEntity living) doKnockback(living, source);
            discard();
        } else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }

    protected void doKnockback(LivingEntity target, DamageSource source) {}

    @Override
    protected void onHit(HitResult result) { if (!isRemoved()) super.onHit(result); }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        out.putBoolean("inGround", inGround); out.putDouble("damage", baseDamage);
        out.putBoolean("crit", critArrow); out.putString("pickup", pickup.name());
    }
    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        inGround = in.getBooleanOr("inGround", false); baseDamage = in.getDoubleOr("damage", 2.0);
        critArrow = in.getBooleanOr("crit", false); pickup = Pickup.valueOf(in.getStringOr("pickup", "DISALLOWED"));
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
