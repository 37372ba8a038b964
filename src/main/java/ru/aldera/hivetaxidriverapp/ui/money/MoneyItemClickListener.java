/*
 * Toggles a payment row on tap. When its open indicator is showing, the row becomes the list's
 * open item, and then either a details request starts or its comment is shown under a hide timer.
 * Otherwise the row collapses.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSPaymentDetails;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.utils.AnimationUtils2;

class MoneyItemClickListener implements View.OnClickListener {
    final AMoneyList moneyList;
    final AMoneyList$HItem item;

    MoneyItemClickListener(AMoneyList moneyList, AMoneyList$HItem item) {
        this.moneyList = moneyList;
        this.item = item;
    }

    public void onClick(View view) {
        if (this.item.iMoneyListOpen.getVisibility() == View.VISIBLE) {
            WS_ReportDriverPayments paymentDesc = (WS_ReportDriverPayments) this.moneyList.getItem(this.item.position);
            this.moneyList.openItem = this.item;
            // A buy-order payment whose order is not loaded and not yet requested fetches its
            // details behind a progress indicator instead of showing the comment now.
            if (paymentDesc.acronym.equals("payment.driver_buy_order") && paymentDesc.order == null && !paymentDesc.orderRequested) {
                App.bus.post(new BusShowProgress());
                WSPaymentDetails.request(paymentDesc.id);
            } else {
                TextView tView = this.moneyList.openItem.iMoneyListComment;
                tView.setText(paymentDesc.name);
                this.moneyList.startCommentTimer(tView);
            }
        } else {
            // Collapsing animates the comment container to zero height and swaps the indicators
            // the other way.
            AnimationUtils2.animateHeight(this.item.iMoneyListCommentContainer, 0);
            AnimationUtils2.crossfadeViews(this.item.iMoneyListClose, this.item.iMoneyListOpen);
        }
    }
}
