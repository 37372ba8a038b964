/*
 * Title and icon resource shown for one payment option row.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

public class PaymentItem {
    int iconResId;
    String title;

    PaymentItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }
}
