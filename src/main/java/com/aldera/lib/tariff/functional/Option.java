/*
 * Represents a value that may be absent: Some holds a value, and None is one shared empty
 * instance. create turns null into None, and getOrElse, orElse, map and filter pick between the
 * two without the caller branching, calling get only when a value is present.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;
import java.util.NoSuchElementException;

public abstract class Option<V> implements Serializable {
    public static <V> Option<V> create(final V value) {
        return value == null ? None.<V>getInstance() : new Some<>(value);
    }

    public static <V> Option<V> none() {
        return None.getInstance();
    }

    public final boolean isDefined() {
        return !isEmpty();
    }

    public abstract boolean isEmpty();

    public abstract V get();

    public final <T extends V> V getOrElse(final T arg) {
        return isDefined() ? get() : arg;
    }

    public final Option<V> orElse(final Option<V> o) {
        return !isDefined() ? o : this;

    }

    public final <R> Option<R> map(final Function<V, R> f) {
        // The function runs only on a present value; an empty option skips it and stays empty.
        return isDefined() ? new Some<>(f.apply(get())) : this.<R>none();
    }

    public final Option<V> filter(final Predicate<? super V> p) {
        // Yields empty when nothing is held or when the held value fails the test; otherwise
        // returns this same instance.
        return !isDefined() || !p.test(get()) ? this.<V>none() : this;
    }

    static final class None extends Option<Object> {
        @SuppressWarnings("unchecked")
        static <T> Option<T> getInstance() {
            return (Option<T>) instance;
        }

        public static final Option<Object> instance = new None();

        private None() {
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Object get() {
            throw new NoSuchElementException("This optional value is empty");
        }

        @Override
        public String toString() {
            return "None{} " + super.toString();
        }

        @Override
        public boolean equals(final Object o) {
            // Any None counts as equal, not just the shared one, and hashCode is a constant to
            // match.
            return this == o || o instanceof None;
        }

        @Override
        public int hashCode() {
            return 1;
        }

        private final int marker = 1;

        /**
         * Deserialization would otherwise create a fresh None; returning the shared instance keeps
         * a single empty value in use.
         */
        protected Object readResolve() {
            return getInstance();
        }
    }

    static final class Some<V> extends Option<V> {
        final V value;

        public Some(final V value) {
            this.value = value;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public String toString() {
            return "Some{" +
                    "value=" + value + "} " + super.toString();
        }

        @Override
        public boolean equals(final Object o) {
            // Equality and hashCode both delegate to the held value, so two Some instances match
            // when their values are equal.
            return this == o || (o instanceof Some && value.equals(((Some) o).value));
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }

}
