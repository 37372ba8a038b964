/*
 * Click listener bound to one ToolbarV1; any click, whatever the view, calls that toolbar's
 * onMenuClick.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class ToolbarLeftClickListener implements View.OnClickListener {
    final ToolbarV1 toolbar;

    ToolbarLeftClickListener(ToolbarV1 toolbar) {
        this.toolbar = toolbar;
    }

    @Override public void onClick(View v) {
        toolbar.onMenuClick();
    }
}
