// Stand-in for NeoForge's PacketDistributor: sends payloads to the client side in process, through their stream codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload p : payloads) deliver(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer target, T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), target.level().registryAccess());
        registration.codec().encode(buf, payload);
        // The handler runs at once on the calling thread, with enqueued work run inline; NeoForge
        // sends the payload over the player's connection instead.
        registration.handler().handle(registration.codec().decode(buf), Runnable::run);
    }
}
