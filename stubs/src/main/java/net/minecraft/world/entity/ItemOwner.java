// Stand-in for Minecraft's ItemOwner: what holds an item being drawn (its level and position).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ItemOwner {
    Level level();
    Vec3 position();
    default LivingEntity asLivingEntity() { return null; }
}
