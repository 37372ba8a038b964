/*
 * Null check that throws NullPointerException with the given message and otherwise returns the
 * value, so it can wrap an assignment.
 */
package com.aldera.lib.tariff.util;

public final class Objects {

    private Objects() {
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

}
