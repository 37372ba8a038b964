/*
 * Provides function combinators: identity hands back one shared function for every type, and
 * andThen chains two functions into a single one.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

public final class Functions {
    private Functions() {}

    public static <V> Function<V, V> identity() {
        // The unchecked cast is harmless because the shared instance returns its argument
        // unchanged, so one object serves any V.
        return (Function<V, V>) IdentityFunction.instance;
    }

    public static <A, B, C> Function<A, C> andThen(final Function<A, B> f, final Function<B, C> g) {
        return new AndThenFunctionFunction<>(f, g);
    }

    static class AndThenFunctionFunction<A, B, C> implements Function<A, C> {
        private final Function<A, B> first;
        private final Function<B, C> second;

        AndThenFunctionFunction(Function<A, B> first, Function<B, C> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public C apply(final A a) {
            // Order matters: first runs on the input and second on its result, so andThen(f,
            // g).apply(a) equals g.apply(f.apply(a)).
            return second.apply(first.apply(a));
        }
    }

    static class IdentityFunction implements Function<Object, Object>, Serializable {
        static final Function<Object, Object> instance = new IdentityFunction();

        private IdentityFunction() {}

        @Override
        public Object apply(Object o) {
            return o;
        }
    }
}
