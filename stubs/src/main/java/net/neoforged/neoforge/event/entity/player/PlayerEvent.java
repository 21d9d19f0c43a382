// Stand-in for NeoForge's PlayerEvent and its nested events about a player.
package net.neoforged.neoforge.event.entity.player;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static class ItemCraftedEvent extends PlayerEvent {
        private final ItemStack crafting;
        private final Container inventory;

        public ItemCraftedEvent(Player player, ItemStack crafting, Container inventory) {
            super(player); this.crafting = crafting; this.inventory = inventory;
        }

        public ItemStack getCrafting() { return crafting; }

        public Container getInventory() { return inventory; }
    }

    public static class BreakSpeed extends PlayerEvent implements ICancellableEvent {
        private final BlockState state;
        private final float originalSpeed;
        private float newSpeed;
        private final Optional<BlockPos> position;

        public BreakSpeed(Player player, BlockState state, float originalSpeed, Optional<BlockPos> position) {
            super(player); this.state = state; this.originalSpeed = originalSpeed; this.newSpeed = originalSpeed; this.position = position;
        }

        public BlockState getState() { return state; }

        public float getOriginalSpeed() { return originalSpeed; }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }

        public Optional<BlockPos> getPosition() { return position; }
    }
}
