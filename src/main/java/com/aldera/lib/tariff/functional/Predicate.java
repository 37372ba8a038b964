package com.aldera.lib.tariff.functional;

/**
 * Generic one-argument test that returns a boolean.
 */
public interface Predicate<T> {

    boolean test(T t);

}
