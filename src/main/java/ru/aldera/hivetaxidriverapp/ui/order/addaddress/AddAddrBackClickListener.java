package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Makes the toolbar navigation arrow behave like the hardware back button.
 */
class AddAddrBackClickListener implements View.OnClickListener {
	final AddAddrActivity activity;

	AddAddrBackClickListener(final AddAddrActivity activity) { this.activity = activity; }
	@Override public void onClick(View v) { activity.onBackPressed(); }
}
