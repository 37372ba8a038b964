/*
 * Click handler for a keypad key that passes the clicked view to the set-money fragment's shared
 * key handler.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class QiwiSetMoneyClickKeyThird implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    QiwiSetMoneyClickKeyThird(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onClickKey(v);
    }
}
