// Stand-in for Minecraft's ItemOwner: what holds an item being drawn.
package net.minecraft.world.entity;

public interface ItemOwner {
    default LivingEntity asLivingEntity() { return null; }
}
