/*
 * Click handler that forwards any click to the money fragment's first-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneyFirstClickListener implements View.OnClickListener {
    final FMoney money;

    MoneyFirstClickListener(FMoney money) {
        this.money = money;
    }

    public void onClick(View view) {
        this.money.onTab1Clicked();
    }
}
