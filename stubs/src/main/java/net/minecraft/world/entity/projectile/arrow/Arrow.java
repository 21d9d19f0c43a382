// Stand-in for Minecraft's Arrow: the plain arrow a bow shoots.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    /**
     * Ignores both stacks, which Minecraft's Arrow keeps.
     */
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItem, ItemStack firedFromWeapon) {
        this(EntityType.ARROW, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        pickup = Pickup.ALLOWED;
    }
}
