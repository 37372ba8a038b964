/*
 * Drawer listener for the work activity that reacts only to opening: each time the drawer opens,
 * it requests the account balance again.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;

class WorkDrawerListener implements DrawerLayout.DrawerListener {
	final ActivityWork work;

	WorkDrawerListener(ActivityWork work) {
		this.work = work;
	}

	/**
	 * Sliding, closing and state changes need no action.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		WSAccountGetBalance.request();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
