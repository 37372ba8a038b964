/*
 * UI-thread step after a completed payment that hides progress, then shows the success dialog.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

class PaymentSuccessRunnable implements Runnable {

	final PaymentThread task;

	PaymentSuccessRunnable(PaymentThread task) {
		this.task = task;
	}

	@Override public void run() {
		task.card.getWorkActivity().hideProgress();
		task.card.showSuccessDialog();
	}
}
