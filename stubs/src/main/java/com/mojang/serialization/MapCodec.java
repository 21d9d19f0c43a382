// Stand-in for DataFixerUpper's MapCodec: reads and writes a value as fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

/**
 * Decodes from and encodes into a Gson JsonObject, adding fields to the given object in place;
 * DFU's MapCodec takes DynamicOps and a MapLike view instead.
 */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject json);

    public abstract DataResult<JsonObject> encode(A value, JsonObject json);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject json) { return decoder.apply(json); }
            public DataResult<JsonObject> encode(A value, JsonObject json) { return encoder.apply(value, json); }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return of(o -> DataResult.success(value), (a, o) -> DataResult.success(o));
    }

    public Codec<A> codec() {
        return Codec.of(j -> j.isJsonObject() ? decode(j.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + j), a -> encode(a, new JsonObject()).map(o -> o));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(o -> decode(o).flatMap(a -> to.apply(a).map(s -> (S) s)), (s, o) -> from.apply(s).flatMap(a -> encode(a, o)));
    }
}
