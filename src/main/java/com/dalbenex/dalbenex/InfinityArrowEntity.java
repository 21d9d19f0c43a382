/*
 * Infinity arrow: on an entity hit, it deals infinity damage to endermen and to non-player targets
 * that reject arrow damage. On its first tick in the ground, a normal arrow spawns a rain of sub
 * arrows 25 blocks above and is discarded 100 ticks after landing. Sub arrows skip the rain and
 * are discarded 20 ticks after landing. sub and impacted are saved so a reloaded arrow keeps its
 * role and does not rain again.
 */
package com.dalbenex.dalbenex;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class InfinityArrowEntity extends Arrow {
    private static final int RAIN_ARROWS = 36;
    /**
     * Vertical offset above the landing point where rain arrows spawn.
     */
    private static final double RAIN_HEIGHT = 25D;

    /**
     * Used only by doKnockback. Zero or negative means no push.
     */
    private int knockback;
    private boolean sub;
    private boolean impacted;

    // Numero di frecce della pioggia, letto dal config a ogni uso.
    private static int rainArrows() { return Config.BOW_ARROW_RAIN.get(); }

    // --- COSTRUTTORI ---

    public InfinityArrowEntity(EntityType<? extends InfinityArrowEntity> type, Level level) {
        super(type, level);
    }

    // sub = freccia generata dalla pioggia
    public InfinityArrowEntity(Level level, boolean sub) {
        // Normal arrows pass false. The rain passes true so its copies never rain themselves.
        super(ModEntities.INFINITY_ARROW.get(), level);
        this.sub = sub;
    }

    // --- GETTERS E SETTERS ---

    public int getKnockback() { return knockback; }
    public void setKnockback(int knockback) { this.knockback = knockback; }

    public boolean isSub() { return sub; }
    public void setSub(boolean sub) { this.sub = sub; }

    /** Copia locale del danno base, usata per i colpi e per le frecce della pioggia. */
    private double baseDamage = 2.0D;

    @Override
    public void setBaseDamage(double baseDamage) {
        super.setBaseDamage(baseDamage);
        this.baseDamage = baseDamage;
    }

    public double baseDamage() { return this.baseDamage; }

    public boolean isImpacted() { return impacted; }
    public void setImpacted(boolean impacted) { this.impacted = impacted; }

    // --- NBT ---

    @Override
    public void readAdditionalSaveData(ValueInput tag) {
        super.readAdditionalSaveData(tag);
        // Data without these keys reads as false, i.e. a normal arrow that has not rained yet.
        setSub(tag.getBooleanOr("isSub", false));
        setImpacted(tag.getBooleanOr("isImpacted", false));
    }

    @Override
    public void addAdditionalSaveData(ValueOutput tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("isSub", isSub());
        tag.putBoolean("isImpacted", isImpacted());
    }

    // Knockback orizzontale nella direzione del moto: knockback * 0.6, ridotto dalla resistenza del bersaglio.
    protected void doKnockback(LivingEntity target, DamageSource source) {
        if (knockback <= 0) return;

        // For example, a knockback resistance of 0.4 gives 0.6. Values of 1 or more clamp to 0,
        // and the push is skipped.
        double resistance = Math.max(0.0D, 1.0D - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));

        // Y is dropped, so a straight-down or stopped arrow has no horizontal direction. The
        // lengthSqr check then fails, whether normalize yields zero or NaN, and no push happens.
        Vec3 delta = getDeltaMovement().multiply(1.0D, 0.0D, 1.0D);

        // For example, knockback 2 with resistance 1 gives a horizontal push of 1.2, plus 0.1
        // upward.
        Vec3 direction = delta.normalize().scale(knockback * 0.6D * resistance);

        if (direction.lengthSqr() > 0.0D) {
            target.push(direction.x, 0.1D, direction.z);
        }
    }

    // --- LOGICA ---

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // A null owner or a hit on the owner skips the infinity damage and goes straight to
        // super.onHitEntity.
        if (getOwner() != null && result.getEntity() != getOwner()) {
            DamageSource source = ModDamageTypes.infinity(this.level(), getOwner());
            if (!this.level().isClientSide()) {
                // Gli enderman schivano le frecce: ricevono direttamente il danno infinito.
                if (result.getEntity() instanceof EnderMan) {
                    result.getEntity().hurt(source, (float) baseDamage());
                    discard();
                }
                else if (!result.getEntity().hurtOrSimulate(damageSources().arrow(this, getOwner()), 0.0F)
                        && !(result.getEntity() instanceof Player)) {
                    // Il bersaglio ha rifiutato il danno da freccia: si applica il danno infinito.
                    result.getEntity().hurt(source, (float) baseDamage());
                    discard();
                }
            }
        }
        // Runs even after discard, so the vanilla arrow hit logic still applies.
        super.onHitEntity(result);
    }

    @Override
    public void tick() {
        // super.tick runs first so isInGround and inGroundTime reflect this tick.
        super.tick();
        if (isSub()) {
            // Le frecce della pioggia spariscono dopo 20 tick nel terreno.
            if (this.isInGround() && this.inGroundTime >= 20 && !this.level().isClientSide()) {
                this.discard();
            }
            return;
        }

        if (!isInGround()) return;

        // rain runs on both sides but only the server adds entities. impacted is set right after,
        // so the rain happens once per arrow.
        if (!isImpacted()) {
            // Primo contatto col terreno: pioggia di frecce.
            rain();
            setImpacted(true);

        } else if (this.inGroundTime >= 100 && !this.level().isClientSide()) {
            discard();
        }
    }

    private void rain() {
        // The count is read from the config on every loop check, not once per rain.
        for (int i = 0; i < rainArrows(); i++) {
            double angle = this.level().getRandom().nextDouble() * 2.0D * Math.PI;
            // The Gaussian distance has a standard deviation of 0.5 and may be negative, which
            // places the point on the opposite side. Most arrows land within about a block of the
            // impact.
            double distance = this.level().getRandom().nextGaussian() * 0.5D;

            double x = Math.sin(angle) * distance + this.getX();
            double z = Math.cos(angle) * distance + this.getZ();
            double y = this.getY() + RAIN_HEIGHT;

            // Deriva orizzontale casuale
            double driftAngle = this.level().getRandom().nextDouble() * 2.0D * Math.PI;
            // Horizontal drift speed ranges from 0 to 0.35.
            double driftDistance = this.level().getRandom().nextDouble() * 0.35D;
            double vx = Math.sin(driftAngle) * driftDistance;
            double vz = Math.cos(driftAngle) * driftDistance;

            InfinityArrowEntity copy = new InfinityArrowEntity(this.level(), true);

            Vec3 vel = copy.getDeltaMovement();
            copy.setPos(x, y, z);
            // Adds between 0.15 and 2.0 of extra downward speed to the new arrow's current
            // velocity.
            copy.setDeltaMovement(vel.x + vx, vel.y - (random.nextDouble() * 1.85D + 0.15D), vel.z + vz);

            copy.setBaseDamage(baseDamage());
            copy.setOwner(this.getOwner());
            copy.setCritArrow(true);
            // Le frecce della pioggia non si possono raccogliere.
            copy.pickup = AbstractArrow.Pickup.DISALLOWED;

            if (!this.level().isClientSide()) {
                this.level().addFreshEntity(copy);
            }
        }
    }
}
