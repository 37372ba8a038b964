/*
 * Result of MoneyFormatter.formatGroupedPrice: the grouped whole-number text with half-size
 * spaces, plus the two cents digits.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.text.SpannableString;

public class FormattedPrice {
    public SpannableString text;
    public String cents;

    public FormattedPrice(SpannableString text, String cents) {
        this.text = text;
        this.cents = cents;
    }
}
