/*
 * Generic two-argument function type with a single apply method.
 */
package com.aldera.lib.tariff.functional;

public interface BinaryFunction<A, B, R> {

    R apply(A a, B b);

}
