/*
 * Click handler that forwards any click to the money list fragment's second-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneyListSecondClickListener implements View.OnClickListener {
    final FMoneyList list;

    MoneyListSecondClickListener(FMoneyList list) {
        this.list = list;
    }

    public void onClick(View view) {
        this.list.onTab2Clicked();
    }
}
