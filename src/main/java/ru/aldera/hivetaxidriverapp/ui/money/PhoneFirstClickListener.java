/*
 * Click handler that forwards clicks to the phone-selection fragment's select-phone button
 * handler.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class PhoneFirstClickListener implements View.OnClickListener {
    final FPayQiwiSelectPhone fragment;

    PhoneFirstClickListener(FPayQiwiSelectPhone fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onClickButtonSelectPhone();
    }
}
