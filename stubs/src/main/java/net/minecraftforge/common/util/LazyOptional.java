// Stand-in for Forge's LazyOptional (not the real class): a value made on first use, until invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public Optional<T> resolve() {
        if (supplier == null) return Optional.empty();
        // A null from the supplier gives empty here and is asked for again on the next call, while
        // Forge throws.
        if (value == null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    public T orElse(T other) { return resolve().orElse(other); }

    public void invalidate() {
        supplier = null;
        value = null;
    }
}
