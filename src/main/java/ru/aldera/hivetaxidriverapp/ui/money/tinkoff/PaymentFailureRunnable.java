/*
 * UI-thread step after a failed payment that hides progress, then shows the failure dialog.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

class PaymentFailureRunnable implements Runnable {

	final PaymentThread task;

	PaymentFailureRunnable(PaymentThread task) {
		this.task = task;
	}

	@Override public void run() {
		task.card.getWorkActivity().hideProgress();
		task.card.showFailureDialog();
	}
}
