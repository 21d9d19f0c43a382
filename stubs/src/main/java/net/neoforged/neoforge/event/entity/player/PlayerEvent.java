// Stand-in for NeoForge's PlayerEvent and its nested events about a player.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public abstract class PlayerEvent extends Event {
    private final Player player;
    protected PlayerEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }

    public static class ItemCraftedEvent extends PlayerEvent {
        private final ItemStack crafting;
        public ItemCraftedEvent(Player player, ItemStack crafting) { super(player); this.crafting = crafting; }
        public ItemStack getCrafting() { return crafting; }
    }

    public static class BreakSpeed extends PlayerEvent implements ICancellableEvent {
        private float newSpeed;
        /**
         * Unlike NeoForge, no original speed or block state is kept.
         */
        public BreakSpeed(Player player, float originalSpeed) { super(player); newSpeed = originalSpeed; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }
}
