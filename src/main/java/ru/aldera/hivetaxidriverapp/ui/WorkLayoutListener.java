/*
 * Runs once, after the first global layout of the view: it unregisters itself, then asks the work
 * activity to update the map layer.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class WorkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityWork work;
    final View view;

    WorkLayoutListener(ActivityWork work, View view) {
        this.work = work;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from calling the update again.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.work.updateMapLayer();
    }
}
