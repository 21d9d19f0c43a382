// Stand-in for Minecraft's ProjectileWeaponItem: a weapon that fires ammunition from the shooter's inventory as projectiles.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) { super(properties); }
    public abstract Predicate<ItemStack> getAllSupportedProjectiles();
    public abstract int getDefaultProjectileRange();
    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, LivingEntity target);
    protected abstract Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean critical);
    protected int getDurabilityUse(ItemStack ammo) { return 1; }

    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectiles,
                         float velocity, float inaccuracy, boolean critical, LivingEntity target) {
        int n = projectiles.size();
        for (int i = 0; i < n && !weapon.isEmpty(); i++) {
            ItemStack ammo = projectiles.get(i);
            if (ammo.isEmpty()) continue;
            Projectile projectile = createProjectile(level, shooter, weapon, ammo, critical);
            // Here any shot with more than one projectile spreads evenly from -10 to 10 degrees in
            // list order, while Minecraft takes the spread from the weapon's enchantments and
            // alternates angles outward from the centre.
            shootProjectile(shooter, projectile, i, velocity, inaccuracy, n > 1 ? 10.0F * (2 * i / (n - 1.0F) - 1) : 0.0F, target);
            level.addFreshEntity(projectile);
            weapon.hurtAndBreak(getDurabilityUse(ammo), shooter, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        }
    }
}
