/*
 * Click handler that acts as a back button, asking the success fragment's work activity to handle
 * a back press.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

class QiwiSuccessBackClickListener implements View.OnClickListener {
    final FPayQiwiSuccess fragment;

    QiwiSuccessBackClickListener(FPayQiwiSuccess fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.getWorkActivity().onBackPressed();
    }
}
