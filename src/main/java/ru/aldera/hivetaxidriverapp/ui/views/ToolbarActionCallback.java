/*
 * Callback with one method, onAction, that takes no arguments and returns nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

public interface ToolbarActionCallback {
    void onAction();
}
