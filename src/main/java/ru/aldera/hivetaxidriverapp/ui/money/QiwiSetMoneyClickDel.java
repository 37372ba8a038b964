/*
 * Click handler that passes the clicked view to the set-money fragment's delete handler.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class QiwiSetMoneyClickDel implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    QiwiSetMoneyClickDel(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onClickDel(v);
    }
}
