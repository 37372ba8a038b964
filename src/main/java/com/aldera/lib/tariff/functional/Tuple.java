/*
 * Holds an immutable pair of non-null values with value-based equality and hashing, usable as a
 * map key or as a two-part result.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

public final class Tuple<F, S> implements Serializable {
    public final F one;
    public final S two;

    public Tuple(final F one, final S two) {
        // Rejecting nulls here lets equals and hashCode call methods on both parts without checks.
        if (one == null || two == null) {
            throw new NullPointerException("'null' values are not acceptable");
        }
        this.one = one;
        this.two = two;
    }

    public static <FF, SS> Tuple<FF, SS> create(final FF f, final SS s) {
        return new Tuple<>(f, s);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Tuple tuple = (Tuple) o;

        if (!one.equals(tuple.one)) {
            return false;
        }
        if (!two.equals(tuple.two)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = one.hashCode();
        // Combines the two hashes with a multiplier of 31; for Integer parts 1 and 2 this gives
        // 31*1+2 = 33.
        result = 31 * result + two.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Tuple{" +
                "one=" + one +
                ", two=" + two +
                '}';
    }
}
