/*
 * Ties one menu row's item id to a click: selectPosition receives that id, switches the screen and
 * rebuilds the menu.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

/**
 * обработчик нажатия на пункты меню
 */
class DrawerItemClickListener implements View.OnClickListener {

    final FNavigationDrawer drawer;
    final int position;

    DrawerItemClickListener(FNavigationDrawer drawer, int position) {
        this.drawer = drawer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        drawer.selectPosition(position);
    }
}
