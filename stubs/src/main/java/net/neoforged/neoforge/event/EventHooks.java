// Stand-in for NeoForge's EventHooks: the hooks game code calls to post NeoForge's events.
package net.neoforged.neoforge.event;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class EventHooks {
    public static void firePlayerCraftingEvent(Player player, ItemStack crafted, Container craftMatrix) {
        // The crafting grid is dropped here; NeoForge passes it into the event.
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted));
    }
}
