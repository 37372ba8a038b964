/*
 * Countdown that collapses the expanded payment row when it elapses. It animates the comment
 * container to the comment view's current height, swaps the open and close indicators back, clears
 * the list's open item and posts a bus event to hide progress.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.CountDownTimer;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.utils.AnimationUtils2;

class CommentHideTimer extends CountDownTimer {
    final TextView commentView;
    final AMoneyList moneyList;

    CommentHideTimer(AMoneyList moneyList, long millisInFuture, long countDownInterval, TextView tView) {
        super(millisInFuture, countDownInterval);
        this.moneyList = moneyList;
        this.commentView = tView;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        AnimationUtils2.animateHeight(this.moneyList.openItem.iMoneyListCommentContainer, this.commentView.getHeight());
        AnimationUtils2.crossfadeViews(this.moneyList.openItem.iMoneyListOpen, this.moneyList.openItem.iMoneyListClose);
        // Runs after both animations, since they read views through openItem.
        this.moneyList.openItem = null;
        App.bus.post(new BusHideProgress());
    }
}
