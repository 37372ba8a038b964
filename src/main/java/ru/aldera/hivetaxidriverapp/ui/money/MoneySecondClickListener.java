/*
 * Click handler that forwards any click to the money fragment's second-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneySecondClickListener implements View.OnClickListener {
    final FMoney money;

    MoneySecondClickListener(FMoney money) {
        this.money = money;
    }

    public void onClick(View view) {
        this.money.onTab2Clicked();
    }
}
