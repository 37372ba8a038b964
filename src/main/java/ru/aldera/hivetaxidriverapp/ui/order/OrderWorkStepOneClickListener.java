/*
 * Click listener that forwards each click on its view to FOrderWork's action-button handler and
 * ignores the view argument.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkStepOneClickListener implements View.OnClickListener {
	final FOrderWork orderWork;
	OrderWorkStepOneClickListener(final FOrderWork orderWork) { this.orderWork = orderWork; }
	@Override public void onClick(View v) { orderWork.onActionButtonClicked(); }
}
