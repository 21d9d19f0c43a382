package com.dalbenex.dalbenex;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Logica di gioco degli strumenti di Infinity: avanzamento degli scambiatori di blocchi a ogni
 * tick server e velocita' di scavo (vedi {@link InfinityPickaxeItem}, {@link InfinityAxeItem},
 * {@link InfinityShovelItem}, {@link InfinityHoeItem}).
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public class ToolBehaviour {

    /**
     * Fa avanzare gli scambiatori di blocchi a fine tick server.
     *
     * <p>Si lavora su una copia della coda, svuotata prima del giro, cosi' {@code tick} puo'
     * rimettere in coda gli scambiatori per il tick successivo.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Fast exit on the many ticks with no active swapper, avoiding a copy of the queue.
        if (InfinityAxeItem.BLOCK_SWAPPERS.isEmpty()) return;

        // Copy before clear: a swapper that re-enqueues itself during tick() ends up in the fresh
        // queue and runs on the next tick, not on this one.
        List<InfinityAxeItem.BlockSwapper> current = List.copyOf(InfinityAxeItem.BLOCK_SWAPPERS);
        InfinityAxeItem.BLOCK_SWAPPERS.clear();
        for (InfinityAxeItem.BlockSwapper swapper : current) {
            swapper.tick();
        }
    }

    /** Velocita' di scavo in base allo strumento tenuto in mano principale. */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Only the main hand counts; a tool in the off hand does not change the speed.
        ItemStack tool = event.getEntity().getMainHandItem();
        Item item = tool.getItem();

        if (item instanceof InfinityPickaxeItem) {
            // Martello: velocita' fissa 10. Piccone: infinita.
            event.setNewSpeed(InfinityPickaxeItem.isHammer(tool) ? 10.0F : Float.MAX_VALUE);
        } else if (item instanceof InfinityAxeItem
                || item instanceof InfinityShovelItem
                || item instanceof InfinityHoeItem) {
            // Ascia, pala, zappa: 5x sulla velocita' calcolata.
            event.setNewSpeed(event.getNewSpeed() * 5.0F);
        }
    }
}
