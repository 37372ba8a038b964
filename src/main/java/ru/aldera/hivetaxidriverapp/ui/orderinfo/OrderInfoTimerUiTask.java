/*
 * Runs on the UI thread for each timer tick and calls FOrderInfo.updateCountdown only while the
 * owner's timer field is non-null.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

class OrderInfoTimerUiTask implements Runnable {
    final OrderInfoUpdateTimerTask timerTask;

    OrderInfoTimerUiTask(OrderInfoUpdateTimerTask task){
        this.timerTask = task;
    }

    @Override
    public void run() {
        if (timerTask.owner.timer != null) {
            timerTask.owner.updateCountdown();
        }
    }
}
