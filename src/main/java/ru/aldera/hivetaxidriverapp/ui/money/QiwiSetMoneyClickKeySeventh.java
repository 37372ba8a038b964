/*
 * Click handler for a keypad key that passes the clicked view on to the set-money fragment's
 * shared key handler.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class QiwiSetMoneyClickKeySeventh implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    QiwiSetMoneyClickKeySeventh(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onClickKey(v);
    }
}
