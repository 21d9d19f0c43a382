// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with var-int and identifier helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public int readVarInt() { return ByteBufCodecs.VAR_INT.decode(this); }
    public FriendlyByteBuf writeVarInt(int value) { ByteBufCodecs.VAR_INT.encode(this, value); return this; }
    public Identifier readIdentifier() { return Identifier.STREAM_CODEC.decode(this); }
    public FriendlyByteBuf writeIdentifier(Identifier id) { Identifier.STREAM_CODEC.encode(this, id); return this; }
}
