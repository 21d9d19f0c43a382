package com.dalbenex.dalbenex;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.FlipFrameEvent;
import net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent;

/**
 * Client only; the mod id given here must match the registered mod id or these handlers never
 * subscribe.
 */
@EventBusSubscriber(modid = "avaritiaeasy", value = Dist.CLIENT)
public final class CosmicFrameHook {

    private CosmicFrameHook() {}

    // Chiude il frame delle uniform cosmiche
    @SubscribeEvent
    public static void onFlipFrame(FlipFrameEvent event) {
        // Runs on every buffer flip, so per-frame uniform state resets exactly once per displayed
        // frame.
        CosmicUniforms.endFrame();
    }

    // A fine tick prepara le uniform se non sono ancora pronte
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        CosmicUniforms.preparaSeManca();
    }

    // Dopo la ricucitura di un atlante la cache del render type va invalidata
    @SubscribeEvent
    public static void onAtlasStitched(TextureAtlasStitchedEvent event) {
        // Any atlas restitch can move sprite coordinates, so cached render types built earlier
        // become stale.
        CosmicRenderType.invalidaCache();
    }
}
