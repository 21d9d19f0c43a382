// Stand-in for NeoForge's PacketDistributor: sends payloads to the client side in process, through their stream codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player receiver = Minecraft.getInstance().player;
        deliver(player, receiver, payload);
        for (CustomPacketPayload p : payloads) deliver(player, receiver, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer target, Player receiver, T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), target.level().registryAccess());
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        registration.handler().handle(received, new IPayloadContext() {
            public Player player() { return receiver; }
            public void enqueueWork(Runnable work) { work.run(); }
        });
    }
}
