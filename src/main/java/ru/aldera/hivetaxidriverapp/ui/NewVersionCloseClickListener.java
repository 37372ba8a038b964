/*
 * Holds the fragment and calls onButtonClicked on every click, which removes the new-version
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Sends a view click to FNewVersion.onButtonClicked.
 */
final class NewVersionCloseClickListener implements View.OnClickListener {
    final FNewVersion newVersion;

    NewVersionCloseClickListener(FNewVersion fragment) {
        newVersion = fragment;
    }

    @Override
    public void onClick(View view) {
        newVersion.onButtonClicked();
    }
}
