package com.dalbenex.dalbenex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The black hole opened by an Endest Pearl.
 *
 * <p>It grows from nothing, pulls in every entity within {@link Config#PEARL_PULL_RADIUS}, hurts
 * those that reach its centre and, after {@link Config#PEARL_DURATION} ticks, swallows the blocks
 * within its scale (when {@link Config#PEARL_BREAKS_BLOCKS} allows it) and closes.
 */
public class GapingVoidEntity extends Entity {

    /** The largest scale the void reaches, in blocks. */
    private static final double MAX_SCALE = 6.0;
    /** The smallest scale: the renderer draws the sphere 0.1 smaller, so it never turns inside out. */
    private static final double MIN_SCALE = 0.1;
    /** Ticks the void takes to grow to its largest scale: the default lifetime. */
    private static final double GROW_TICKS = 186.0;
    /** Strongest pull per tick, felt right next to the centre. */
    private static final double PULL_STRENGTH = 0.15;
    /**
     * Damage dealt every tick to anything within the centre zone.
     */
    private static final float CENTRE_DAMAGE = 3.0F;

    private int age;
    /**
     * This is not saved, so after a reload it is null and the thrower is no longer spared.
     */
    private Player player;

    public GapingVoidEntity(EntityType<? extends GapingVoidEntity> type, Level level) {
        super(type, level);
    }

    public GapingVoidEntity(Level level) {
        this(ModEntities.GAPING_VOID.get(), level);
    }

    /** The player who threw the pearl; the void never hurts them. */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getAge() {
        return age;
    }

    /**
     * Scale of the void at the given age: MIN_SCALE at birth, easing up to MAX_SCALE at GROW_TICKS
     * and staying there.
     */
    public static double getVoidScale(double age) {
        // Smoothstep easing. At age 93, t = 0.5 and the scale is 6 * 0.25 * 2 = 3.0. At age 0 the
        // formula gives 0, and the minimum raises it to 0.1.
        double t = Math.max(0.0, Math.min(1.0, age / GROW_TICKS));
        return Math.max(MIN_SCALE, MAX_SCALE * t * t * (3.0 - 2.0 * t));
    }

    @Override
    public void tick() {
        super.tick();
        // Clients only count the age, which drives the renderer's growth and flash.
        if (level().isClientSide()) {
            // The client counts from when it first saw the void and never receives the server's
            // age.
            age++;
            return;
        }
        // Plays once at birth. A void reloaded with a saved age above 0 does not replay it.
        if (age == 0) {
            level().playSound(null, getX(), getY(), getZ(), ModSounds.GAPING_VOID.get(), SoundSource.HOSTILE, 8.0F, 1.0F);
        }

        // The void sits on a block corner; its centre is half a block in, as the renderer draws it.
        Vec3 centre = position().add(0.5, 0.5, 0.5);
        double radius = Config.PEARL_PULL_RADIUS.get();
        double scale = getVoidScale(age);
        // Takes the box of half-width radius around the centre; the distance check below trims it
        // to a sphere.
        for (Entity entity : level().getEntities(this, new AABB(centre, centre).inflate(radius))) {
            Vec3 toCentre = centre.subtract(entity.getBoundingBox().getCenter());
            double distance = toCentre.length();
            if (distance > radius) continue;
            // The pull grows stronger towards the centre.
            Vec3 pull = toCentre.normalize().scale(PULL_STRENGTH * (1.0 - distance / radius));
            entity.push(pull.x, pull.y, pull.z);
            // Makes the server send the new velocity, so players feel the pull too.
            entity.hurtMarked = true;
            // The centre zone is at least 1 block and grows to half the scale, which is 3 blocks
            // at full size.
            if (distance <= Math.max(1.0, scale * 0.5) && entity != player) {
                entity.hurt(ModDamageTypes.infinity(level(), this), CENTRE_DAMAGE);
            }
        }

        // The age counts up before the check, so a duration of D gives D server ticks of pull.
        if (++age >= Config.PEARL_DURATION.get()) {
            if (Config.PEARL_BREAKS_BLOCKS.get()) {
                // Uses the scale at the final age. Any duration of 186 ticks or more breaks up to
                // 6 blocks out.
                breakBlocks(centre, getVoidScale(age));
            }
            discard();
        }
    }

    /** Breaks every block whose centre lies within the radius, leaving unbreakable ones. */
    private void breakBlocks(Vec3 centre, double radius) {
        BlockPos origin = blockPosition();
        // Scans a cube of side 2r + 1 around the void's block; the distance check keeps only the
        // sphere.
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (Vec3.atCenterOf(pos).distanceTo(centre) > radius) continue;
                    BlockState state = level().getBlockState(pos);
                    // Air is skipped, and a negative destroy speed marks an unbreakable block.
                    if (state.isAir() || state.getDestroySpeed(level(), pos) < 0) continue;
                    // True means the broken blocks drop their items.
                    level().destroyBlock(pos, true);
                }
    }

    /** The void keeps no synced data: clients count its age themselves. */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Nothing hurts the void. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput tag) {
        tag.putInt("Age", age);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput tag) {
        // Restores the age, which keeps the size and the remaining lifetime across a reload. A
        // missing value starts from 0.
        age = tag.getIntOr("Age", 0);
    }
}
