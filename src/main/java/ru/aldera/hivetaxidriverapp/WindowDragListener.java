/*
 * Touch handler that moves EmptyService's overlay by the finger's screen-space offset and saves
 * the final position on release.
 */
package ru.aldera.hivetaxidriverapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Перетаскивание плавающего окна таксометра; позиция сохраняется при отпускании.
 */
class WindowDragListener implements View.OnTouchListener {
    final EmptyService service;
    float startX, startY;
    int startParamX, startParamY;

    WindowDragListener(EmptyService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Raw screen coordinates are used because the view itself moves during the drag, so
            // view-relative coordinates would shift under the finger.
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                startParamX = service.params.x;
                startParamY = service.params.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // New position is the start position plus the finger delta. For example, down at
                // raw x 100 with params.x 20, then moving to 160, sets x to 80. The int cast drops
                // fractions.
                service.params.x = startParamX + (int) (event.getRawX() - startX);
                service.params.y = startParamY + (int) (event.getRawY() - startY);
                service.windowManager.updateViewLayout(v, service.params);
                return true;
            // Saving only on ACTION_UP writes settings once per drag. Other actions, such as a
            // cancel, return false and save nothing.
            case MotionEvent.ACTION_UP:
                service.saveWindowPosition();
                return true;
        }
        return false;
    }
}
