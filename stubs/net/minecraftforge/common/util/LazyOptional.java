// Stand-in for Forge 47's net.minecraftforge.common.util.LazyOptional: only what the mod calls, plain behaviour.
package net.minecraftforge.common.util;

import java.util.NoSuchElementException;
import java.util.Objects;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T value() {
        if (!isPresent()) return null;
        if (value == null) value = Objects.requireNonNull(supplier.get(), "LazyOptional supplier gave null");
        return value;
    }
    public boolean isPresent() { return supplier != null && valid; }
    public T orElse(T other) { T v = value(); return v != null ? v : other; }
    public T orElseThrow() { T v = value(); if (v == null) throw new NoSuchElementException("No value present"); return v; }
    /**
     * Only clears the flag; Forge also notifies invalidation listeners.
     */
    public void invalidate() { valid = false; }
}
