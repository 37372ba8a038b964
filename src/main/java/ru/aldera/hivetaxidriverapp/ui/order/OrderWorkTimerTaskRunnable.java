/*
 * Runs on the UI thread and calls refreshCancelButton only while work.refreshTimer is non-null, so
 * ticks posted after it becomes null do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class OrderWorkTimerTaskRunnable implements Runnable{
	
	final OrderWorkTimerTask task;
	
	OrderWorkTimerTaskRunnable(OrderWorkTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if(task.work.refreshTimer != null) task.work.refreshCancelButton();
	}
	
}
