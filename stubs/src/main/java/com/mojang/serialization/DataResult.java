// Stand-in for DataFixerUpper's DataResult: a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    public record Error<R>(String message) {}

    private final R value;
    private final String error;

    private DataResult(R value, String error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * The message is built at once here, not lazily as in DFU, and no partial result is kept with
     * the error.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return isSuccess() ? Optional.empty() : Optional.of(new Error<>(error)); }
    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(error);
        return value;
    }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return flatMap(v -> success(f.apply(v))); }
    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return isSuccess() ? f.apply(value) : (DataResult<T>) this; }
    public DataResult<R> ifSuccess(Consumer<? super R> c) { if (isSuccess()) c.accept(value); return this; }
    public DataResult<R> ifError(Consumer<Error<R>> c) { error().ifPresent(c); return this; }
}
