/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.aldera.lib.tariff.functional;

public class PartialFunctionNotDefinedException extends RuntimeException {

    public PartialFunctionNotDefinedException(String message) {
        super(message);
    }

}
