// Stand-in for Minecraft's Projectile: an owned entity shot along a direction that reports what it hits on its way.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(ValueOutput out) {}
    @Override protected void readAdditionalSaveData(ValueInput in) {}
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double d = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).normalize().add(random.nextGaussian() * d, random.nextGaussian() * d, random.nextGaussian() * d).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0;
        shoot(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }

    protected boolean canHitEntity(Entity target) { return target.isAlive() && target.isPickable() && !target.isSpectator() && (target != owner || leftOwner); }

    protected double getDefaultGravity() { return 0.03; }

    /**
     * Samples the path in steps of about 0.1 blocks against solid blocks and entity boxes grown by
     * 0.3, and gives block hits no face; vanilla traces the exact block shapes and reports the
     * face struck.
     */
    protected HitResult moveAndFindHit() {
        Vec3 from = position(), v = getDeltaMovement();
        if (!leftOwner) leftOwner = owner == null || !owner.getBoundingBox().inflate(1.0).intersects(getBoundingBox());
        List<Entity> targets = level().getEntities(this, getBoundingBox().expandTowards(v).inflate(1.0), this::canHitEntity);
        BlockPos prev = blockPosition();
        int steps = Math.max(1, (int) Math.ceil(v.length() / 0.1));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(v.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!pos.equals(prev) && level().getBlockState(pos).isSolid()) {
                setPos(from.add(v.scale((i - 1.0) / steps)));
                return new BlockHitResult(p, null, pos, false);
            }
            for (Entity e : targets)
                if (e.getBoundingBox().inflate(0.3).contains(p)) { setPos(p); return new EntityHitResult(e, p); }
            prev = pos;
        }
        setPos(from.add(v));
        return null;
    }

    protected void onHit(HitResult result) { if (result instanceof EntityHitResult e) onHitEntity(e); else if (result instanceof BlockHitResult b) onHitBlock(b); }
    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}

    @Override
    public void tick() {
        super.tick();
        HitResult hit = moveAndFindHit();
        Vec3 v = getDeltaMovement();
        if (hit != null) onHit(hit);
        else setDeltaMovement(v.x * 0.99, v.y * 0.99 - getDefaultGravity(), v.z * 0.99);
    }
}
