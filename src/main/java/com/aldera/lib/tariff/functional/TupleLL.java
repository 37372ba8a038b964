/*
 * Holds an immutable pair of primitive longs with value equality, avoiding the boxing that a Tuple
 * of Long would need.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

public final class TupleLL implements Serializable {
    public final long one;
    public final long two;

    public TupleLL(long one, long two) {
        this.one = one;
        this.two = two;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TupleLL that = (TupleLL) o;

        if (one != that.one) {
            return false;
        }
        if (two != that.two) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long's high 32 bits onto its low 32 bits, the same fold Long.hashCode uses,
        // then combines the halves with 31; for (1, 2) this gives 31*1+2 = 33.
        int result = (int) (one ^ (one >>> 32));
        result = 31 * result + (int) (two ^ (two >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TupleLL{" +
                "one=" + one +
                ", two=" + two +
                '}';
    }
}
