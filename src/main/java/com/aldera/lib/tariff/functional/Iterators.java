/*
 * Provides iterator helpers: filter and map wrap a source iterator and do their work only as
 * elements are pulled, while fold and collectTo drain the source eagerly. The wrappers keep no
 * copy of the data, so they share the source's position and pass removal straight to it.
 */
package com.aldera.lib.tariff.functional;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Iterators {
    private Iterators() {}

    public static <V> Iterator<V> filter(final Iterator<V> iterator, final Predicate<V> predicate) {
        return new PredicatedIterator<>(iterator, predicate);
    }

    public static <V, T> Iterator<V> map(final Iterator<T> iterator, final Function<T, V> function) {
        return new Iterator<V>() {

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public V next() {
                return function.apply(iterator.next());
            }

            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }

    public static <V, T> T fold(final Iterator<V> iterator, T accumulator, final BinaryFunction<T, V, T> function) {
        while (iterator.hasNext()) {
            // Applies the function left to right, feeding each result back in; with addition and
            // start 0 over 2, 3, 5 the accumulator goes 2, 5, 10. An empty iterator returns the
            // start value untouched.
            accumulator = function.apply(accumulator, iterator.next());
        }
        return accumulator;
    }

    public static <T, V extends Collection<T>> V collectTo(final Iterator<T> iterator, V collection) {
        while (iterator.hasNext()) {
            // Appends to the given collection and returns that same object, so a caller can fill
            // an existing collection.
            collection.add(iterator.next());
        }
        return collection;
    }

    static class PredicatedIterator<T> implements Iterator<T> {
        final Predicate<T> predicate;
        final Iterator<T> iterator;
        /**
         * Holds the element found ahead by hasNext and not yet returned; null means nothing is
         * cached.
         */
        T next;

        PredicatedIterator(final Iterator<T> iterator, final Predicate<T> predicate) {
            this.iterator = iterator;
            this.predicate = predicate;
        }

        public boolean hasNext() {
            if (next != null) {
                return true;
            }
            T nxt;
            // Pulls and discards source elements until one passes the predicate, so a single
            // hasNext call can advance the source by several steps.
            while (iterator.hasNext()) {
                nxt = iterator.next();
                if (predicate.test(nxt)) {
                    next = nxt;
                    break;
                }
            }
            return next != null;
        }

        public T next() {
            if (next == null && !hasNext()) {
                throw new NoSuchElementException("Iterator is empty");
            }
            T n = next;
            next = null;
            return n;
        }

        public void remove() {
            iterator.remove();
        }
    }
}
