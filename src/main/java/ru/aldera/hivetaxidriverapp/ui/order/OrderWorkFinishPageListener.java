package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.eg;

/**
 * Keeps the finish screen's tabs in step with the pager.
 */
class OrderWorkFinishPageListener implements eg{
	
	final FOrderWorkFinish finish;

	OrderWorkFinishPageListener(FOrderWorkFinish finish) {
		this.finish = finish;
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {}

	/**
	 * Only this single-int callback acts; the other callbacks are ignored.
	 */
	@Override
	public void b(int arg0) {
		finish.updateTabs();
	}

	@Override
	public void a(int arg0) {}

}
