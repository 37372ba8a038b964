/*
 * Shows a small activity for one order. onCreate reads the order id from the "orderId_box" extra,
 * fills the address and cost from the stored order, and starts a countdown sized to the offer
 * timeout. A tap goes through OrderMessageBoxClickListener to showOrder, which opens ActivityWork
 * and closes the box. onDestroy cancels the countdown and sets App.settings.enabled back to true.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

/**
 * Окно с кратким описанием нового заказа поверх других приложений; нажатие открывает заказ.
 */
public class AOrderMessageBox extends Activity {

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_message_box);

        // A missing extra gives 0. If no order is found for the id, the activity closes before the
        // timer is created, which is why onDestroy checks timer for null.
        long orderId = getIntent().getLongExtra("orderId_box", 0);
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.message_box_address)).setText(order.startText);
        ((TextView) findViewById(R.id.message_box_cost)).setText(MoneyFormatter.formatMoney(this, MoneyFormatter.toMoneyDecimal(order.cost)));
        findViewById(R.id.message_box).setOnClickListener(new OrderMessageBoxClickListener(this, orderId));

        // окно живёт, пока действует предложение заказа
        long ms = order.offerTimeout > 0 ? order.offerTimeout : 15000L;
        timer = new OrderMessageBoxTimer(this, ms, ms).start();
    }

    public void showOrder(long orderId) {
        Intent intent = new Intent(this, ActivityWork.class);
        // The id goes under "orderId", not the "orderId_box" key this activity reads. CLEAR_TOP
        // removes any activities above an existing ActivityWork in the task.
        intent.setAction("SHOW_OFFER_ORDER");
        intent.putExtra("orderId", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        App.settings.enabled = true;
        super.onDestroy();
    }
}
