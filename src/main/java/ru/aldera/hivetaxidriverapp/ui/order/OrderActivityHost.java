/*
 * Contract with two calls: refresh the order view, and return the hosting Activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

public interface OrderActivityHost {
    void refreshOrderView();
    Activity getHostActivity();
}
