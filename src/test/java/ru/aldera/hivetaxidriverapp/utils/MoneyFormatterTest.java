/*
 * Checks MoneyFormatter.formatGroupedPrice on balances of both signs, joining its text and cents
 * parts with a dot so that one string shows both.
 */
package ru.aldera.hivetaxidriverapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatterTest {

    private static String price(float value) {
        FormattedPrice price = MoneyFormatter.formatGroupedPrice(value);
        // For example, -1500 gives text "-1 500" and cents "00", read here as -1 500.00.
        return price.text + "." + price.cents;
    }

    /** The home screen's balance: thousands grouped, and a minus sign is not taken for a digit. */
    @Test
    public void groupedPriceOfPositiveAndNegativeBalances() {
        assertEquals("1 234 567.50", price(1234567.5f));
        // Three digits only, so no space may appear after the minus sign.
        assertEquals("-150.00", price(-150f));
        assertEquals("-1 500.00", price(-1500f));
        assertEquals("-150 000.25", price(-150000.25f));
    }
}
