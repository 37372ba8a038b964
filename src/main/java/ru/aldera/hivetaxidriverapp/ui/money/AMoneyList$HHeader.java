/*
 * Header row holder for the money list: it shows or hides the add-balance button from a flag fixed
 * at construction and forwards the two header taps to the PeriodListener, add-balance as onRefresh
 * and transfer-balance as onScrollTop.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.onlinetaxicity.driver.R;

class AMoneyList$HHeader {
    @InjectView(R.id.money_list_header_add_balance)
    View moneyListHeaderAddBalance;
    @InjectView(R.id.money_list_header_balance_value)
    TextView moneyListHeaderBalanceValue;

    PeriodListener listener;
    private boolean addBalanceVisible = false;

    AMoneyList$HHeader(View view, PeriodListener listener, boolean addBalanceVisible) {
        this.addBalanceVisible = addBalanceVisible;
        this.listener = listener;
        // Injection has to come before the visibility call below, since moneyListHeaderAddBalance
        // is null until then.
        ButterKnife.inject(this, view);
        Log.d("testadapter", "HHeader b="+addBalanceVisible);
        moneyListHeaderAddBalance.setVisibility(addBalanceVisible ?
                View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.money_list_header_add_balance)
    public void onAddBalance() {
        // Forwards only when the holder was built with the button visible.
        if (listener != null && addBalanceVisible) listener.onRefresh();
    }

    @OnClick(R.id.money_list_header_transfer_balance)
    public void onTransferBalance() {
        if (listener != null)listener.onScrollTop();
    }
}
