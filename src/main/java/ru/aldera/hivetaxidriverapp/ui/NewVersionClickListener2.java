package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Forwards a click to the update action of the new-version screen.
 */
final class NewVersionClickListener2 implements View.OnClickListener {

    final FNewVersion version;

    NewVersionClickListener2(FNewVersion version) {
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        version.onUpdateClicked();
    }
}
