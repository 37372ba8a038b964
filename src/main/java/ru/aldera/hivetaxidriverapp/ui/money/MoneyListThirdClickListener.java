/*
 * Click handler that forwards any click to the money list fragment's third-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneyListThirdClickListener implements View.OnClickListener {
    final FMoneyList list;

    MoneyListThirdClickListener(FMoneyList list) {
        this.list = list;
    }

    public void onClick(View view) {
        this.list.onTab3Clicked();
    }
}
