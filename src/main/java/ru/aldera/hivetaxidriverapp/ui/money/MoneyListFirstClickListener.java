/*
 * Click handler that forwards any click to the money list fragment's first-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class MoneyListFirstClickListener implements View.OnClickListener {
    final FMoneyList list;

    MoneyListFirstClickListener(FMoneyList list) {
        this.list = list;
    }

    public void onClick(View view) {
        this.list.onTab1Clicked();
    }
}
