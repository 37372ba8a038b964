/*
 * Click listener that makes each click close the cancel panel of the FOrderWork it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkStepThreeClickListener implements View.OnClickListener {
	final FOrderWork orderWork;
	OrderWorkStepThreeClickListener(final FOrderWork orderWork) { this.orderWork = orderWork; }
	@Override public void onClick(View v) { orderWork.hideCancelPanel(); }
}
