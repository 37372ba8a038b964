/*
 * Models a function defined only on some inputs: apply checks isDefined and calls the subclass's
 * apply0 only when that check passes, throwing otherwise.
 */
package com.aldera.lib.tariff.functional;

public abstract class PartialFunction<A, R> implements Function<A, R> {
    @Override
    public R apply(final A a) {
        if (!isDefined(a)) {
            throw new PartialFunctionNotDefinedException("Match error");
        }
        return apply0(a);
    }

    public PartialFunction<A, R> orElse(final PartialFunction<A, R> fA) {
        return orElse(this, fA);
    }

    public static <A, R> PartialFunction<A, R> orElse(final PartialFunction<A, R> fA, final PartialFunction<A, R> fB) {
        return new PartialFunction<A, R>() {
            @Override
            protected R apply0(A a) {
                // fA gets priority and fB runs only when fA is undefined; if neither is defined,
                // the outer apply has already thrown before this runs.
                return fA.isDefined(a) ? fA.apply(a) : fB.apply(a);
            }

            @Override
            public boolean isDefined(A a) {
                return fA.isDefined(a) || fB.isDefined(a);
            }
        };
    }

    protected abstract R apply0(final A a);

    public abstract boolean isDefined(A a);

}
