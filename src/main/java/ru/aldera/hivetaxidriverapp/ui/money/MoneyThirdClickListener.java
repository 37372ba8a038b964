/*
 * Click handler that forwards any click to the money fragment's third-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneyThirdClickListener implements View.OnClickListener {
    final FMoney money;

    MoneyThirdClickListener(FMoney money) {
        this.money = money;
    }

    public void onClick(View view) {
        this.money.onTab3Clicked();
    }
}
