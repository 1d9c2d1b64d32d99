/*
 * Holds either one non-null value or nothing, with a null field meaning absent; callers check
 * isPresent before getOrThrow, which throws when empty.
 */
package app.util;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A container for an object that is either present or absent.
 */
public final class Optional<T> {

    public final T value;

    /**
     * Unlike the one-argument constructor, a null argument here yields an empty instance instead
     * of throwing.
     */
    public static <T> Optional<T> of(final T value) { return value == null ? new Optional<T>() : new Optional<>(value); }

    public Optional() { value = null; }

    public Optional(final T value) { this.value = Objects.requireNonNull(value, "value for optional is empty."); }

    public T getOrThrow() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() { return (value != null); }
}
