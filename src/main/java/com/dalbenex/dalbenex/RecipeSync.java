package com.dalbenex.dalbenex;

import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

/**
 * Pushes the custom recipe types to every client.
 *
 * <p>On {@link OnDatapackSyncEvent} the server sends the extreme and compressor recipe types.
 * Each client caches what arrives in {@link RecipesReceivedEvent}, available through
 * {@link #recipes()}, and clears it when logging out.
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public final class RecipeSync {

    private RecipeSync() {}

    /**
     * Written on the client event thread and read from rendering or UI code, so it is volatile. It
     * starts EMPTY so it is never null.
     */
    private static volatile RecipeMap received = RecipeMap.EMPTY;

    /** The custom recipes last received from the server. */
    public static RecipeMap recipes() {
        return received;
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Only these two types are sent explicitly. Clients get no compressor or extreme recipes
        // unless they are listed here.
        event.sendRecipes(ModRecipes.EXTREME_TYPE.get(), ModRecipes.COMPRESSOR_TYPE.get());
    }

    @EventBusSubscriber(modid = "avaritiaeasy", value = Dist.CLIENT)
    public static final class Client {
        private Client() {}

        @SubscribeEvent
        public static void onRecipesReceived(RecipesReceivedEvent event) {
            // Each sync replaces the whole map, so a reload that drops hard recipes also drops
            // them on the client.
            received = event.getRecipeMap();
        }

        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            // Cleared so recipes from one server do not carry over to the next one joined.
            received = RecipeMap.EMPTY;
        }
    }
}
