/*
 * Click handler that forwards clicks to the phone-selection fragment so that it shows its
 * tutorial.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class PhoneSecondClickListener implements View.OnClickListener {
    final FPayQiwiSelectPhone fragment;

    PhoneSecondClickListener(FPayQiwiSelectPhone fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.onShowTutorial();
    }
}
