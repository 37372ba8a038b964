/*
 * Click handler that passes the clicked view to the set-money fragment's send handler.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class QiwiSetMoneyClickSend implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    QiwiSetMoneyClickSend(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onClickSend(v);
    }
}
