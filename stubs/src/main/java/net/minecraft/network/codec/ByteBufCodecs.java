// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, strings, lists and registry entries.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.*;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        int i = v;
        for (; (i & ~0x7F) != 0; i >>>= 7) b.writeByte(i & 0x7F | 0x80);
        b.writeByte(i);
    }, b -> {
        int i = 0, shift = 0;
        byte x;
        // Unlike Minecraft, no five-byte limit is checked, so an overlong var-int keeps being read
        // instead of failing.
        do { x = b.readByte(); i |= (x & 0x7F) << shift; shift += 7; } while (x < 0);
        return i;
    });
    /**
     * No length cap here; Minecraft's STRING_UTF8 rejects strings longer than 32767 characters.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(b, bytes.length);
        b.writeBytes(bytes);
    }, b -> b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString());

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return list(Integer.MAX_VALUE);
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return c -> StreamCodec.of((b, l) -> {
            if (l.size() > max) throw new IllegalStateException("List too big (" + l.size() + " > " + max + ")");
            VAR_INT.encode(b, l.size());
            for (V v : l) c.encode(b, v);
        }, b -> {
            List<V> l = new ArrayList<>();
            for (int n = VAR_INT.decode(b); n > 0; n--) l.add(c.decode(b));
            return l;
        });
    }

    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<? super B, V> codec) {
        return StreamCodec.of((b, o) -> {
            b.writeBoolean(o.isPresent());
            o.ifPresent(v -> codec.encode(b, v));
        }, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        // Values travel as JSON text here; Minecraft sends the codec's NBT form.
        return StreamCodec.of((b, v) -> STRING_UTF8.encode(b, codec.encodeStart(v).getOrThrow().toString()), b -> codec.parse(JsonParser.parseString(STRING_UTF8.decode(b))).getOrThrow());
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of((b, v) -> Identifier.STREAM_CODEC.encode(b, b.registryAccess().lookupOrThrow(registryKey).getKey(v)),
                b -> b.registryAccess().lookupOrThrow(registryKey).getValue(Identifier.STREAM_CODEC.decode(b)));
    }
}
