// Stand-in for DataFixerUpper's Codec: decodes a value from JSON and encodes it back.
package com.mojang.serialization;

import com.google.common.base.Suppliers;
import com.google.gson.*;
import java.util.*;
import java.util.function.*;

/**
 * Works on Gson JsonElement only; DFU's parse and encodeStart also take a DynamicOps argument,
 * which this stub drops.
 */
public interface Codec<A> {
    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) { return json == null ? DataResult.error(() -> "Missing value") : decoder.apply(json); }
            public DataResult<JsonElement> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    private static <T> Codec<T> primitive(Predicate<JsonPrimitive> is, Function<JsonPrimitive, T> get) {
        return of(j -> j.isJsonPrimitive() && is.test(j.getAsJsonPrimitive()) ? DataResult.success(get.apply(j.getAsJsonPrimitive())) : DataResult.error(() -> "Wrong type: " + j),
                v -> DataResult.success(v instanceof String s ? new JsonPrimitive(s) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((Number) v)));
    }

    Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString);
    Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt);
    Codec<Long> LONG = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsLong);
    Codec<Float> FLOAT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);
    Codec<Double> DOUBLE = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsDouble);

    /**
     * Stops at the first failing entry and returns only that error, with no partial map as DFU
     * keeps.
     */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(j -> {
            if (!j.isJsonObject()) return DataResult.error(() -> "Not a map: " + j);
            DataResult<Map<K, V>> out = DataResult.success(new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                out = out.flatMap(m -> keyCodec.parse(new JsonPrimitive(e.getKey())).flatMap(k -> valueCodec.parse(e.getValue()).map(v -> { m.put(k, v); return m; })));
            return out;
        }, m -> {
            DataResult<JsonElement> out = DataResult.success(new JsonObject());
            for (Map.Entry<K, V> e : m.entrySet())
                out = out.flatMap(o -> keyCodec.encodeStart(e.getKey()).flatMap(k -> valueCodec.encodeStart(e.getValue()).map(v -> { o.getAsJsonObject().add(k.getAsString(), v); return o; })));
            return out;
        });
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(i -> i >= min && i <= max ? DataResult.success(i) : DataResult.error(() -> "Value " + i + " outside of range [" + min + ":" + max + "]"));
    }

    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
        Supplier<Codec<A>> memo = Suppliers.memoize(supplier::get);
        return of(j -> memo.get().parse(j), a -> memo.get().encodeStart(a));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name)) : DataResult.error(() -> "No key " + name + " in " + o), (a, o) -> encodeStart(a).map(j -> { o.add(name, j); return o; }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return MapCodec.of(o -> o.has(name) && !o.get(name).isJsonNull() ? field.decode(o).map(Optional::of) : DataResult.success(Optional.empty()),
                (a, o) -> a.isEmpty() ? DataResult.success(o) : field.encode(a.get(), o));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(a -> a.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    /**
     * As with maps, decoding and encoding stop at the first failing element and keep no partial
     * list.
     */
    default Codec<List<A>> listOf() {
        return of(j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            DataResult<List<A>> out = DataResult.success(new ArrayList<>());
            for (JsonElement e : j.getAsJsonArray()) out = out.flatMap(l -> parse(e).map(a -> { l.add(a); return l; }));
            return out;
        }, l -> {
            DataResult<JsonElement> out = DataResult.success(new JsonArray());
            for (A a : l) out = out.flatMap(arr -> encodeStart(a).map(j -> { arr.getAsJsonArray().add(j); return arr; }));
            return out;
        });
    }

    /**
     * The size error carries intRange's wording rather than DFU's list-size message.
     */
    default Codec<List<A>> listOf(int min, int max) {
        return listOf().validate(l -> intRange(min, max).parse(new JsonPrimitive(l.size())).map(n -> l));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(j -> parse(j).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> from.apply(s).flatMap(this::encodeStart));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatchMap(typeKey, type, codec).codec();
    }

    @SuppressWarnings("unchecked")
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> key = fieldOf(typeKey);
        return MapCodec.of(o -> key.decode(o).flatMap(a -> {
            MapCodec<? extends E> c = codec.apply(a);
            return c == null ? DataResult.error(() -> "Unknown " + typeKey + ": " + a) : c.decode(o).map(e -> (E) e);
        }),
                (e, o) -> key.encode(type.apply(e), o).flatMap(j -> ((MapCodec<E>) codec.apply(type.apply(e))).encode(e, j)));
    }
}
