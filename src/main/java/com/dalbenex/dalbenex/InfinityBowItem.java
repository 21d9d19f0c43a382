package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Exclusive bow of the infinity set.
 *
 * Per config it can fire with no arrows in the inventory and generate its own
 * ammunition. Arrows fired have 1,000,000 base damage, enough to kill anything
 * that does not wear the full Infinity Armor.
 *
 * Held for the configured volley charge time, it fires a fan of fully charged
 * arrows instead of a single one.
 */
public class InfinityBowItem extends BowItem {
	/** ticks to reach full power */
	private static final int FULL_CHARGE_TICKS = 4;
	/**
	 * Read from the config on every call, so changes take effect without a restart.
	 */
	private static final int volleyTicks() { return Config.BOW_DRAW_TIME.get(); }
	private static final int volleyArrows() { return Config.BOW_VOLLEY_ARROWS.get(); }
	/** total opening angle of the volley in degrees */
	private static final float VOLLEY_SPREAD = 70f;
	public static final double ARROW_DAMAGE = 1_000_000.0;

	public InfinityBowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return stack -> stack.is(ItemTags.ARROWS);
	}

	/** linear ramp: 0→1 power in FULL_CHARGE_TICKS ticks */
	public static float infinityPower(int chargeTicks) {
		// With FULL_CHARGE_TICKS = 4: 1 tick gives 0.25, 2 ticks 0.5, and 4 or more ticks are
		// capped at 1.
		float f = chargeTicks / (float) FULL_CHARGE_TICKS;
		return Math.min(1f, f);
	}

	@Override
	protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean critical) {
		Projectile projectile = new InfinityArrowEntity(level, false);
		projectile.setOwner(shooter);
		projectile.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
		if (projectile instanceof AbstractArrow arrow) {
			// Every arrow from this bow, single or volley, crosses the 500,000 threshold used by
			// InfinityAbilities.onArrowHit.
			arrow.setBaseDamage(ARROW_DAMAGE);
			arrow.setCritArrow(true);
			// Arrows cannot be picked up, so generated ammunition never turns into real items.
			arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
		}
		return projectile;
	}

	@Override
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
		if (!(entity instanceof Player player)) {
			return false;
		}
		// The use duration is 72000, so the charge time is the number of ticks elapsed since the
		// draw started.
		int chargeTicks = this.getUseDuration(stack, entity) - remainingUseDuration;
		float power = infinityPower(chargeTicks);
		// Releases shorter than one tick of charge (power 0) fire nothing.
		if (power <= 0.05F) return false;

		// A volley needs a positive arrow count in the config and a charge at least as long as the
		// configured volley time.
		boolean volley = volleyArrows() > 0 && chargeTicks >= volleyTicks();
		int arrows = volley ? volleyArrows() : 1;

		ItemStack ammo = player.getProjectile(stack);
		if (ammo.isEmpty()) {
			if (Config.BOW_INFINITE_ARROWS.get()) {
				// A fresh arrow stack is made only as a template; nothing is taken from the
				// inventory.
				ammo = new ItemStack(Items.ARROW);
			} else {
				return false; // no arrows and infinite arrows disabled
			}
		} else if (!Config.BOW_INFINITE_ARROWS.get() && !player.getAbilities().instabuild) {
			ammo = ammo.split(1);
		}

		List<ItemStack> projectiles = new ArrayList<>(arrows);
		for (int i = 0; i < arrows; i++) {
			projectiles.add(ammo.copyWithCount(1));
		}

		if (level instanceof ServerLevel serverLevel) {
			InteractionHand hand = player.getUsedItemHand();
			if (volley) {
				// Volleys ignore the prepared projectile list and build their own arrows from the
				// ammo.
				fireVolley(serverLevel, player, stack, ammo);
			} else {
				// single arrow, velocity scaled by charge
				this.shoot(serverLevel, player, hand, stack, projectiles,
						FULL_CHARGE_TICKS * power, 0.1F, true, null);
			}
		}

		level.playSound(null, player.getX(), player.getY(), player.getZ(),
				SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F,
				volley ? 0.6F : 1.6F);
		player.awardStat(Stats.ITEM_USED.get(this));
		return true;
	}

	/** Fan of fully charged arrows spread over VOLLEY_SPREAD degrees around the look direction. */
	private void fireVolley(ServerLevel level, Player player, ItemStack weapon, ItemStack ammo) {
		Vec3 look = player.getLookAngle();
		// At least 2 arrows are fired so that the division by (total − 1) never divides by zero.
		int total = Math.max(2, volleyArrows());
		// With 70° of spread and 5 arrows: step 17.5°, giving angles −35, −17.5, 0, 17.5 and 35.
		float step = VOLLEY_SPREAD / (total - 1);
		float startAngle = -VOLLEY_SPREAD / 2f;
		for (int i = 0; i < total; i++) {
			double rad = Math.toRadians(startAngle + step * i);
			double cos = Math.cos(rad), sin = Math.sin(rad);
			// rotates only the horizontal plane (yaw) of the sight vector, to pull the volley left/right
			double dx = look.x * cos - look.z * sin;
			double dz = look.x * sin + look.z * cos;
			// small vertical stagger between arrows
			double dy = look.y + ((i % 3) - 1) * 0.06;

			Projectile p = this.createProjectile(level, player, weapon, ammo.copyWithCount(1), true);
			if (p instanceof AbstractArrow arrow) {
				// Spawns slightly below eye height so the arrows don't start inside the player's
				// view.
				arrow.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
				// full velocity, 0.6 inaccuracy
				arrow.shoot(dx, dy, dz, FULL_CHARGE_TICKS, 0.6F);
				level.addFreshEntity(arrow);
			}
		}
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Starts drawing unconditionally; whether ammo is available is only checked on release.
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 72000 ticks is one hour, long enough that the draw never times out by itself.
		return 72000;
	}

	@Override
	public int getDefaultProjectileRange() {
		return 30;
	}

	@Override
	protected int getDurabilityUse(ItemStack stack) {
		return 0; // never wears down
	}
}
