/*
 * A boss monster whose server tick updates a purple boss bar and runs two timed attacks: a
 * shockwave every 120 ticks and Endest Pearl throws every 200 ticks. The client tick only spawns
 * portal particles. Incoming damage first passes isInvulnerableTo, which blocks fall, drowning and
 * fire, and is then capped in hurtServer; melee hits on a full Infinity set wearer become fixed
 * Infinity damage. It never despawns, cannot be pushed, and drops catalysts and a singularity on
 * death.
 */
package com.dalbenex.dalbenex;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Il Guardiano del Cosmo, boss.
 *
 * <p>Regole del danno:
 * <ul>
 *   <li>il danno Infinity per colpo e' limitato a {@link #maxHit()};</li>
 *   <li>ogni altro danno e' limitato a 2 punti vita; cadute, annegamento e
 *       fuoco non lo feriscono affatto.</li>
 * </ul>
 */
public class CosmicGuardianEntity extends Monster {

    /**
     * Hard upper bound on health: it is the default attribute, and the constructor takes the
     * smaller of this and the config value.
     */
    private static final float MAX_HEALTH = 1024.0f;
    /**
     * Fixed damage used only by doHurtTarget against full-set wearers.
     */
    private static final float INFINITY_HIT = 6.0f;
    private static final int SHOCKWAVE_INTERVAL = 120;

    /**
     * Each instance gets a random UUID; viewers are added and removed as tracking starts and
     * stops, and progress is refreshed on every server tick.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            UUID.randomUUID(),
            Component.translatable("entity.avaritiaeasy.cosmic_guardian"),
            BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Counts server ticks toward the next shockwave; it is reset after each shockwave and saved
     * under "ShockwaveTimer".
     */
    private int shockwaveTimer = 0;
    /**
     * Save data does not include this counter, so it starts at 0 on each loaded instance.
     */
    private int pearlTimer = 0;
    private static final int PEARL_INTERVAL = 200; // ogni 10 secondi
    /**
     * Not read anywhere; the effective cap is MAX_HEALTH.
     */
    private static final double MAX_ALLOWED_HEALTH = 1024.0;

    public CosmicGuardianEntity(EntityType<? extends CosmicGuardianEntity> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway and checkDespawn, this keeps the boss from being removed
        // for distance or idleness.
        this.setPersistenceRequired();
        this.xpReward = 500;
        AttributeInstance health = this.getAttribute(Attributes.MAX_HEALTH);
        if (health != null) {
            // With a config value of 500, the base becomes 500; with 1024, it stays at MAX_HEALTH.
            health.setBaseValue(Math.min(MAX_HEALTH, Config.BOSS_HEALTH.get()));
            // Refills health to the new maximum so the boss starts at full health whatever base
            // value was set.
            this.setHealth(this.getMaxHealth());
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The constructor overrides MAX_HEALTH here with the config value; knockback resistance
        // 1.0 cancels knockback entirely.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, 25.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.ARMOR, 20.0)
                .add(Attributes.ARMOR_TOUGHNESS, 12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers run first, so staying afloat in water takes precedence over
        // chasing and wandering.
        goalSelector.addGoal(1, new FloatGoal(this));
        // The true flag keeps chasing the target even when it is out of sight.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.9));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 32.0f));
        // Whoever last hurt the boss is picked first; only otherwise does it fall back to the
        // nearest player.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static float maxHit() {
        // Read on every call, so a changed config value applies to a boss that already exists.
        return Config.BOSS_MAX_HIT.get().floatValue();
    }

    // Il danno Infinity e' limitato a maxHit(), ogni altro danno a 2 punti vita
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Checked before the cap, so immune sources return false without reaching
        // super.hurtServer.
        if (isInvulnerableTo(level, source)) {
            return false;
        }
        // The cap applies to the raw amount before super.hurtServer applies armor. A 1000-point
        // Infinity hit becomes 25.6 with the default config, a 10-point sword hit becomes 2.0, and
        // a 1.5-point hit stays 1.5.
        amount = ModDamageTypes.isInfinity(source)
                ? Math.min(amount, maxHit())
                : Math.min(amount, 2.0f);
        return super.hurtServer(level, source, amount);
    }

    // Immune a cadute, annegamento e fuoco
    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        if (source.is(DamageTypeTags.IS_FALL)
                || source.is(DamageTypeTags.IS_DROWNING)
                || source.is(DamageTypeTags.IS_FIRE)) {
            return true;
        }
        return super.isInvulnerableTo(level, source);
    }

    /**
     * Contro chi indossa l'armatura Infinity completa colpisce con danno
     * Infinity fisso, invece dell'attacco normale.
     */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only living targets wearing the full set take this path; everything else gets the normal
        // melee attack with ATTACK_DAMAGE.
        if (target instanceof LivingEntity living && InfinityAbilities.hasFullSet(living)) {
            return living.hurtServer(level, ModDamageTypes.infinity(level(), this), INFINITY_HIT);
        }
        return super.doHurtTarget(level, target);
    }

    @Override
    public void tick() {
        super.tick();
        // The client only draws the aura; the timers, boss bar and attacks run only on the server.
        if (level().isClientSide()) {
            spawnAura();
            return;
        }
        // Health as a fraction from 0 to 1; at 512 of 1024 the bar shows half.
        bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        // Incremented before the check, so the shockwave fires on the 120th tick after a reset,
        // every 6 seconds at 20 ticks per second.
        if (++shockwaveTimer >= SHOCKWAVE_INTERVAL) {
            shockwaveTimer = 0;
            shockwave();
        }
        if (++pearlTimer >= PEARL_INTERVAL) {
            pearlTimer = 0;
            throwEndestPearl();
        }
    }

    /**
     * Onda d'urto: ferisce e scaglia via i giocatori vicini.
     */
    private void shockwave() {
        ServerLevel level = (ServerLevel) level();
        List<Player> players =
                level.getEntitiesOfClass(Player.class,
                        getBoundingBox().inflate(10.0));
        // Creative and spectator players still count here, so the sound and particles play even
        // when the loop below skips them all.
        if (players.isEmpty()) return;
        level.playSound(null, getX(), getY(), getZ(),
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 2.0f, 0.7f);
        level.sendParticles(ParticleTypes.SONIC_BOOM,
                getX(), getY() + 1.0, getZ(), 12, 2.0, 1.0, 2.0, 0.0);
        for (Player p : players) {
            if (p.isCreative() || p.isSpectator()) continue;
            p.hurt(ModDamageTypes.infinity(level, this), 9.0f);
            // The push is normalized in 3D but only its x and z parts are used, so a player above
            // or below the boss is pushed less than 1.4 horizontally; the vertical lift is always
            // 0.6.
            Vec3 push = p.position().subtract(position())
                    .normalize().scale(1.4);
            p.push(push.x, 0.6, push.z);
            // Marks the player so the new velocity is sent to the client.
            p.hurtMarked = true;
        }
    }

    /**
     * Scaglia una Perla Estrema verso il bersaglio; sotto meta' vita ne
     * scaglia due.
     */
    private void throwEndestPearl() {
        LivingEntity target = this.getTarget();
        // With no current target, the boss falls back to the nearest player within 24 blocks and
        // skips the throw if there is none.
        if (target == null) target = level().getNearestPlayer(this, 24.0);
        if (target == null) return;
        // Below half health it fires two pearls: with a maximum of 1024, health 511 gives 2 shots
        // and health 512 gives 1.
        int shots = this.getHealth() < this.getMaxHealth() / 2.0f ? 2 : 1;
        for (int i = 0; i < shots; i++) {
            EndestPearlEntity pearl = new EndestPearlEntity(level(), this);
            pearl.setItem(new ItemStack(ModItems.ENDEST_PEARL.get()));
            pearl.setPos(getX(), getEyeY() - 0.4, getZ());
            double dx = target.getX() - pearl.getX();
            double dy = target.getY(0.4) - pearl.getY();
            double dz = target.getZ() - pearl.getZ();
            // Adds 0.12 times the horizontal distance to the vertical aim to arc the shot; a
            // target 20 blocks away raises dy by 2.4. The pearl is shot at speed 1.2 with
            // inaccuracy 1.0.
            pearl.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.12, dz, 1.2f, 1.0f);
            level().addFreshEntity(pearl);
            Dalbenex.LOGGER.debug("Guardiano: Perla Estrema lanciata verso {}", target.getName().getString());
        }
        level().playSound(null, getX(), getY(), getZ(),
                SoundEvents.ENDER_PEARL_THROW, SoundSource.HOSTILE, 2.0f, 0.4f);
    }

    private void spawnAura() {
        for (int i = 0; i < 3; i++) {
            level().addParticle(ParticleTypes.PORTAL,
                    getRandomX(1.2), getRandomY(), getRandomZ(1.2),
                    (random.nextDouble() - 0.5) * 0.3, -0.2,
                    (random.nextDouble() - 0.5) * 0.3);
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    /**
     * Lascia cadere due Catalizzatori dell'Infinito e una Singolarita'
     * dell'Infinito.
     */
    @Override
    public void die(DamageSource source) {
        // super.die runs first; the sound, particles and drops that follow happen only on the
        // server.
        super.die(source);
        if (level().isClientSide()) return;
        ServerLevel level = (ServerLevel) level();
        level.playSound(null, getX(), getY(), getZ(),
                SoundEvents.END_PORTAL_SPAWN, SoundSource.HOSTILE, 3.0f, 0.5f);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                getX(), getY() + 1.0, getZ(), 8, 1.5, 1.5, 1.5, 0.0);
        spawnAtLocation(level, new ItemStack(ModItems.INFINITY_CATALYST.get(), 2));
        spawnAtLocation(level, new ItemStack(ModItems.SINGULARITIES.get("infinity").get(), 1));
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    // Il boss non scompare mai
    @Override
    public void checkDespawn() {
        // Replaces the default despawn check and only clears the idle counter, so distance and
        // idle time never remove the boss.
        this.noActionTime = 0;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("ShockwaveTimer", shockwaveTimer);
    }

    @Override
    public void readAdditionalSaveData(ValueInput tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, so the next shockwave comes a full interval after load.
        shockwaveTimer = tag.getIntOr("ShockwaveTimer", 0);
        // Restores a custom name onto the boss bar, which otherwise keeps its translated default
        // title.
        if (this.hasCustomName()) {
            bossEvent.setName(this.getDisplayName());
        }
    }
}
