/*
 * Keeps the fragment and calls onUpdateClicked on each click, which tries the store and then
 * closes the screen.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Forwards a click to the update action of the new-version screen.
 */
final class NewVersionUpdateClickListener implements View.OnClickListener {

    final FNewVersion version;

    NewVersionUpdateClickListener(FNewVersion version) {
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        version.onUpdateClicked();
    }
}
