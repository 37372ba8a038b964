/*
 * Generic one-argument function type that the tariff calculator interfaces extend.
 */
package com.aldera.lib.tariff.functional;

public interface Function<A, R> {

    R apply(A a);

}
