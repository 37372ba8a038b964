/*
 * Click listener that makes each click open the cancel panel of the FOrderWork it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkStepTwoClickListener implements View.OnClickListener {
	final FOrderWork orderWork;
	OrderWorkStepTwoClickListener(final FOrderWork orderWork) { this.orderWork = orderWork; }
	@Override public void onClick(View v) { orderWork.showCancelPanel(); }
}
