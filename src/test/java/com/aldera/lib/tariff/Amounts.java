/*
 * Static assertion helpers for the tariff tests: bd builds a BigDecimal from a string,
 * assertAmount checks equality by value, and item and assertItem find an explanation item by its
 * type and check its amount and unit.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Test helpers: BigDecimal compared by value, items looked up by type. */
public final class Amounts {
    private Amounts() {
    }

    public static BigDecimal bd(String value) {
        return new BigDecimal(value);
    }

    public static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "6" matches 6.00 here, where BigDecimal.equals would fail.
        assertEquals("expected " + expected + " but was " + actual, 0, bd(expected).compareTo(actual));
    }

    /**
     * Returns the first item of that type; fail throws, so the null return is never reached.
     */
    public static ExplanationItem item(List<ExplanationItem> items, ItemType type) {
        for (ExplanationItem i : items) {
            if (i.getType() == type) {
                return i;
            }
        }
        fail("no " + type + " in " + items);
        return null;
    }

    public static void assertItem(List<ExplanationItem> items, ItemType type, String amount, String unit) {
        ExplanationItem i = item(items, type);
        assertAmount(amount, i.getAmount());
        assertAmount(unit, i.getUnit());
    }
}
