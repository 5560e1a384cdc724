// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final T value;

    private LazyOptional(T value) { this.value = value; }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> instanceSupplier) {
        // The supplier runs at once here; Forge's LazyOptional calls it only on first use.
        return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier.get());
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        return value == null ? empty() : new LazyOptional<>(mapper.apply(value));
    }

    public T orElse(T other) { return value != null ? value : other; }
}
