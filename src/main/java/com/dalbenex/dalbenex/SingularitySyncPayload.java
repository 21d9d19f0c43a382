/*
 * Carries every singularity from the server to the client in one packet. STREAM_CODEC writes the
 * record's list by encoding each element with Singularity.STREAM_CODEC inside a list codec, and
 * TYPE is the id both sides use to match the packet.
 */
package com.dalbenex.dalbenex;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Payload di sync dal server al client che trasporta le singolarita'
 * caricate dal datapack lato server.
 */
public record SingularitySyncPayload(List<Singularity> singularities) implements CustomPacketPayload {

    public static final Type<SingularitySyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("avaritiaeasy", "singularity_sync"));

    /**
     * This is a single-field composite: decoding reads the list and passes it to the canonical
     * constructor, so elements arrive in the order they were sent.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SingularitySyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    Singularity.STREAM_CODEC.apply(ByteBufCodecs.list()),
                    SingularitySyncPayload::singularities,
                    SingularitySyncPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
