// Stand-in for DataFixerUpper's Codec: decodes a value from JSON and encodes it back.
package com.mojang.serialization;

import com.google.common.base.Suppliers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) {
                return json == null ? DataResult.error(() -> "Missing value") : decoder.apply(json);
            }
            public DataResult<JsonElement> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    private static <N> Codec<N> number(Function<Number, N> convert) {
        return of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber()
                ? DataResult.success(convert.apply(j.getAsNumber())) : DataResult.error(() -> "Not a number: " + j),
                n -> DataResult.success(new JsonPrimitive((Number) n)));
    }

    Codec<String> STRING = of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString()
            ? DataResult.success(j.getAsString()) : DataResult.error(() -> "Not a string: " + j), s -> DataResult.success(new JsonPrimitive(s)));
    Codec<Boolean> BOOL = of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isBoolean()
            ? DataResult.success(j.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + j), b -> DataResult.success(new JsonPrimitive(b)));
    Codec<Short> SHORT = number(Number::shortValue);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    static <E> Codec<List<E>> list(Codec<E> element) {
        return of(j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            List<E> out = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<E> r = element.parse(e);
                if (r.isError()) return DataResult.error(() -> r.error().get().message());
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        }, l -> {
            JsonArray a = new JsonArray();
            for (E e : l) {
                DataResult<JsonElement> r = element.encodeStart(e);
                if (r.isError()) return r;
                a.add(r.getOrThrow());
            }
            return DataResult.success(a);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(j -> {
            if (!j.isJsonObject()) return DataResult.error(() -> "Not a map: " + j);
            Map<K, V> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                DataResult<K> k = keyCodec.parse(new JsonPrimitive(e.getKey()));
                DataResult<V> v = k.isError() ? DataResult.error(() -> k.error().get().message()) : valueCodec.parse(e.getValue());
                if (v.isError()) return DataResult.error(() -> v.error().get().message());
                out.put(k.getOrThrow(), v.getOrThrow());
            }
            return DataResult.success(out);
        }, m -> {
            JsonObject o = new JsonObject();
            for (Map.Entry<K, V> e : m.entrySet()) {
                DataResult<JsonElement> k = keyCodec.encodeStart(e.getKey()), v = valueCodec.encodeStart(e.getValue());
                if (k.isError()) return k;
                if (v.isError()) return v;
                o.add(k.getOrThrow().getAsString(), v.getOrThrow());
            }
            return DataResult.success(o);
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
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name)).mapError(e -> name + ": " + e) : DataResult.error(() -> "No key " + name + " in " + o),
                (a, o) -> encodeStart(a).map(j -> { o.add(name, j); return o; }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(o -> o.has(name) && !o.get(name).isJsonNull() ? parse(o.get(name)).map(Optional::of).mapError(e -> name + ": " + e) : DataResult.success(Optional.empty()),
                (a, o) -> a.isEmpty() ? DataResult.success(o) : encodeStart(a.get()).map(j -> { o.add(name, j); return o; }));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(a -> a.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default Codec<List<A>> listOf(int min, int max) {
        return list(this).validate(l -> l.size() >= min && l.size() <= max ? DataResult.success(l)
                : DataResult.error(() -> "List size " + l.size() + " outside of range [" + min + ":" + max + "]"));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(j -> parse(j).map(to), s -> encodeStart(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(j -> parse(j).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> encodeStart(from.apply(s)));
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
        return MapCodec.of(o -> {
            if (!o.has(typeKey)) return DataResult.error(() -> "No key " + typeKey + " in " + o);
            return parse(o.get(typeKey)).flatMap(a -> {
                MapCodec<? extends E> c = codec.apply(a);
                return c == null ? DataResult.error(() -> "Unknown " + typeKey + ": " + a) : c.decode(o).map(e -> (E) e);
            });
        }, (e, o) -> {
            A a = type.apply(e);
            MapCodec<E> c = (MapCodec<E>) codec.apply(a);
            if (c == null) return DataResult.error(() -> "Unknown " + typeKey + ": " + a);
            return encodeStart(a).flatMap(t -> { o.add(typeKey, t); return c.encode(e, o); });
        });
    }
}
