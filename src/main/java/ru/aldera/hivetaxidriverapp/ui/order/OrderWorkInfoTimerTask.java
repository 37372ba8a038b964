/*
 * TimerTask that runs on the Timer's background thread. It hands each tick to the UI thread of
 * info.getActivity() as an OrderWorkInfoTimerTaskRunnable, and drops the tick when no Activity is
 * returned.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class OrderWorkInfoTimerTask extends TimerTask{
	
	final FOrderWorkInfo info;
	
	OrderWorkInfoTimerTask(FOrderWorkInfo info) {
		this.info = info;
	}
	
	@Override
	public void run() {
		Activity activity = info.getActivity();
		if(activity != null) activity.runOnUiThread(new OrderWorkInfoTimerTaskRunnable(this));
	}
	
}
