/*
 * TimerTask that runs on the Timer's background thread. It posts an OrderWorkTimerTaskRunnable to
 * the UI thread of work.getActivity(), and skips the tick when that returns null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class OrderWorkTimerTask extends TimerTask{
	
	final FOrderWork work;
	
	OrderWorkTimerTask(FOrderWork work) {
		this.work = work;
	}
	
	@Override
	public void run() {
		Activity activity = work.getActivity();
		if(activity != null) activity.runOnUiThread(new OrderWorkTimerTaskRunnable(this));
	}
	
}
