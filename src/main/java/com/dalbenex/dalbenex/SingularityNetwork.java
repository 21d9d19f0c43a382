package com.dalbenex.dalbenex;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Cablaggio NeoForge per le singolarita': registra il reload listener e il payload di sync.
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public class SingularityNetwork {

    /** Registra il {@link SingularityManager} tra i listener di reload del server. */
    @SubscribeEvent
    public static void onAddReloadListener(AddServerReloadListenersEvent event) {
        // The namespace and path only name the listener; the data folder is the one given in the
        // SingularityManager constructor.
        event.addListener(
                Identifier.fromNamespaceAndPath("avaritiaeasy", "singularities"),
                new SingularityManager()
        );
    }

    /** Manda le singolarita' caricate dal server al giocatore indicato, o a tutti se non ce n'e' uno. */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Copied so the payload does not depend on the map later replaced by a reload.
        SingularitySyncPayload payload = new SingularitySyncPayload(List.copyOf(SingularityManager.all().values()));
        ServerPlayer player = event.getPlayer();
        // A player is present when a single player joins; without one the sync follows a reload
        // and goes to everyone.
        if (player != null) {
            PacketDistributor.sendToPlayer(player, payload);
        } else {
            PacketDistributor.sendToAllPlayers(payload);
        }
    }

    /** Registra il payload di sync server→client. */
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Version "1": the client and server must register the same version for the payload to be
        // accepted.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                SingularitySyncPayload.TYPE,
                SingularitySyncPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> SingularityManager.replaceAll(payload.singularities()))
        );
    }
}
