/*
 * Runs on the UI thread and calls updateWorkTimer only while info.timer is non-null, so a tick
 * posted after it becomes null does nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class OrderWorkInfoTimerTaskRunnable implements Runnable{
	
	final OrderWorkInfoTimerTask task;
	
	OrderWorkInfoTimerTaskRunnable(OrderWorkInfoTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if(task.info.timer != null) task.info.updateWorkTimer();
	}
	
}
