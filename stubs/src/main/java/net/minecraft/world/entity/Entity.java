// Stand-in for Minecraft's Entity: a thing in a level with position, velocity, rotation and fire.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown, removed;
    public boolean hurtMarked;
    public int tickCount;
    private int remainingFireTicks, ticksFrozen, airSupply = 300;
    private Component customName;
    private final CompoundTag persistentData = new CompoundTag();

    /**
     * The synched-data builder is discarded after defineSynchedData, so no entity data is kept,
     * while Minecraft builds and stores it.
     */
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; defineSynchedData(new SynchedEntityData.Builder()); }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public DamageSources damageSources() { return level.damageSources(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public void tick() { baseTick(); }
    public void baseTick() {
        tickCount++;
        if (remainingFireTicks > 0 && fireImmune()) remainingFireTicks = 0;
        else if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0 && level instanceof ServerLevel sl) hurtServer(sl, damageSources().onFire(), 1.0F);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double scale) { return y + type.getHeight() * scale; }
    public double getEyeY() { return y + type.getEyeHeight(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public double getRandomX(double scale) { return x + type.getWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }
    public double getRandomY() { return y + type.getHeight() * random.nextDouble(); }
    public double getRandomZ(double scale) { return z + type.getWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }
    public AABB getBoundingBox() { double w = type.getWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w); }
    public double distanceToSqr(double px, double py, double pz) { return position().distanceToSqr(px, py, pz); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
    public void moveRelative(float amount, Vec3 input) {
        if (input.lengthSqr() < 1.0E-7) return;
        Vec3 v = (input.lengthSqr() > 1.0 ? input.normalize() : input).scale(amount);
        double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot));
        push(v.x * c - v.z * s, v.y, v.z * c + v.x * s);
    }
    private boolean solidAt(Vec3 p) { return level.getBlockState(BlockPos.containing(p.x, p.y, p.z)).isSolid(); }
    /**
     * Only the block holding each target point is tested, and a horizontal hit cancels the whole
     * horizontal step, while Minecraft collides the bounding box with block shapes and slides
     * along them.
     */
    public void move(Vec3 v) {
        Vec3 to = position().add(v.x, 0, v.z);
        if (solidAt(to)) { to = position(); deltaMovement = deltaMovement.multiply(0, 1, 0); }
        Vec3 end = to.add(0, v.y, 0);
        onGround = false;
        if (solidAt(end)) {
            onGround = v.y < 0;
            end = onGround ? new Vec3(to.x, Math.floor(end.y) + 1.0, to.z) : to;
            deltaMovement = deltaMovement.multiply(1, 0, 1);
        }
        setPos(end);
    }
    protected void moveWithGravity(double gravity, double drag) {
        move(deltaMovement);
        double f = onGround ? drag * 0.6 : drag;
        setDeltaMovement(deltaMovement.x * f, (deltaMovement.y - gravity) * 0.98, deltaMovement.z * f);
    }

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }

    public boolean onGround() { return onGround; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    /**
     * Always false here, while Minecraft checks the fluid the entity is in.
     */
    public boolean isInWater() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isPushable() { return false; }
    public boolean isPickable() { return false; }
    public boolean isAlive() { return !removed; }
    public boolean fireImmune() { return type.fireImmune(); }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void clearFire() { remainingFireTicks = 0; }
    public void igniteForSeconds(float s) { if (!fireImmune()) remainingFireTicks = Math.max(remainingFireTicks, (int) (s * 20)); }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int t) { ticksFrozen = t; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int a) { airSupply = a; }

    public boolean hurt(DamageSource source, float amount) { return level instanceof ServerLevel sl && hurtServer(sl, source, amount); }
    public boolean hurtOrSimulate(DamageSource source, float amount) { return level instanceof ServerLevel sl ? hurtServer(sl, source, amount) : !isInvulnerableTo(null, source); }
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);
    /**
     * Only removal counts here, while Minecraft also checks the invulnerable flag and fire or fall
     * immunity.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return removed; }

    public Component getName() { return customName != null ? customName : type.getDescription(); }
    /**
     * Returns the bare name here, while Minecraft adds team formatting and a hover event.
     */
    public Component getDisplayName() { return getName(); }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(Component name) { customName = name; }

    /**
     * An empty stack still spawns here, while Minecraft returns null for it.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}

    public void discard() {
        if (!removed && level instanceof ServerLevel sl) for (ServerPlayer p : sl.players()) if (p != this) stopSeenByPlayer(p);
        removed = true;
    }
    public boolean isRemoved() { return removed; }

    protected abstract void addAdditionalSaveData(ValueOutput out);
    protected abstract void readAdditionalSaveData(ValueInput in);
}
