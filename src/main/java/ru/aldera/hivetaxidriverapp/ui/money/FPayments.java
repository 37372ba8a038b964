/*
 * Lists the payment methods: QIWI always comes first, and a card entry second only when
 * AppConfig.cardPayment is set. Opening the screen shows progress and requests payment
 * credentials; the reply stores them in payments and hides progress. A tap on position 0 goes to
 * the QIWI phone picker with the stored credentials, and position 1 opens card payment.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.ThemeColors;
import ru.onlinetaxicity.driver.R;

public class FPayments extends BaseViewFragment {

    @InjectView(R.id.payments_list_view)
    ListView listView;

    @InjectView(R.id.fphome_toolbar)
    ToolbarV1 toolbar;

    WSPaymentGetCredentials.Payments payments;

    public static BaseViewFragment newInstance() {
        return new FPayments().withViewId(R.layout.f_fphome_page);
    }

    public void onQiwiClicked() {
        // The toast shows only when a reply with a non-null but empty phone list has arrived. A
        // null payments or null list goes to showQiwiSelectPhone with the stored value.
        boolean noPhoneError = payments == null || payments.values == null || payments.values.size() != 0 ? false : true;
        if (noPhoneError) {
            postToast(getString(R.string.driver_has_no_phone));
        } else {
            getWorkActivity().showQiwiSelectPhone(payments);
        }
    }

    public void onVisaClicked() {
        getWorkActivity().showPayCard();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbar(toolbar, false, getString(R.string.payment_methods));

        // Item order fixes the click positions used below: 0 is QIWI and 1 is the card item, which
        // exists only when cardPayment is set.
        ArrayList<PaymentItem> items = new ArrayList<>();
        PaymentItem item = new PaymentItem(getResources().getString(R.string.pay_qiwi_header), R.drawable.qiwi_wallet_icon);
        items.add(item);
        if (AppConfig.cardPayment != null) {
            item = new PaymentItem(getResources().getString(R.string.pay_visa_card), ThemeColors.resolveColorId(R.drawable.ic_tinkoff, R.drawable.ic_tinkoff_n));
            items.add(item);
        }
        PaymentItemAdapter paymentItemAdapter = new PaymentItemAdapter(items);
        listView.setAdapter(paymentItemAdapter);

        // Progress stays visible until the credentials reply reaches on(PaymentCredentialsCome),
        // which hides it.
        getWorkActivity().showProgress();
        WSPaymentGetCredentials.request();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on any other position are ignored.
                switch (position){
                    case 0:
                        onQiwiClicked();
                        break;
                    case 1:
                        onVisaClicked();
                        break;
                }
            }
        });
    }

    @Subscribe
    public void on(PaymentCredentialsCome bus){
        payments = bus.payments;
        getWorkActivity().hideProgress();
    }
}
