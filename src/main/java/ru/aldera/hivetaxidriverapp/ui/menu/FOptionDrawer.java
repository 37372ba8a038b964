/*
 * Runs the right-hand drawer with buttons to call the client of the current order and to call the
 * dispatcher. updateButtons works out which buttons are enabled from the time of the last call,
 * the driver state, the dispatcher target, the client call mode and the order list, and it records
 * the order id a client call will use. The call handlers stamp lastCallTime, place the call either
 * by dialing a number or by sending a server request, then rerun updateButtons and start a
 * cooldown timer. Bus events about orders, order status and drawer updates rerun updateButtons
 * while the view exists.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

public class FOptionDrawer extends BaseFragment {

    @InjectView(R.id.option_call_client_icon)
    ImageView optionCallClientIcon;
    @InjectView(R.id.option_call_client)
    FrameLayout optionCallClient;
    @InjectView(R.id.option_call_disp_icon)
    ImageView optionCallDispIcon;
    @InjectView(R.id.option_call_disp_text)
    TextView optionCallDispText;
    @InjectView(R.id.option_call_disp)
    FrameLayout optionCallDisp;
    @InjectView(R.id.option_call_sos_icon)
    ImageView optionCallSosIcon;
    @InjectView(R.id.option_call_sos)
    FrameLayout optionCallSos;
    @InjectView(R.id.option_call_client_text)
    TextView optionCallClientText;

    /**
     * Id of the order a client call targets; 0 means no order with status 2, 3 or 4 was found at
     * the last update.
     */
    long clientOrderId = 0L;
    /**
     * Time in ms of the last call press; 0 makes the first update treat the 60 s window as long
     * over.
     */
    long lastCallTime = 0L;
    /**
     * Holds the OptionDrawerTimer started by the latest call; each call stores a new one here.
     */
    CountDownTimer cooldownTimer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_option_drawer, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Buttons are set once before bus registration, then kept current by the subscribed
        // events.
        updateButtons();
        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        App.bus.unregister(this);
        super.onDestroyView();
    }

    /**
     * обновление кнопок
     */
    public void updateButtons() {

        // кнопка "позвонить диспетчеру" - доступность
        boolean dispatcherCooldown = false;
        // The flag ends up true only when more than 60000 ms have passed since lastCallTime and
        // stateCode is not -1; a call at t=5000 keeps it false through t=65000 and true from
        // t=65001 on.
        if (System.currentTimeMillis() - lastCallTime <= 60000) {
            dispatcherCooldown = false;
        } else if (ServiceLocator.getDriverStore().stateCode == -1) {
            dispatcherCooldown = false;
        } else {
            dispatcherCooldown = true;
        }
        String dispatcherPhone = ServiceLocator.getDriverStore().config.getDispatcherCallTarget();
        // The dispatcher button also needs a non-null target; an empty string still counts as
        // present here.
        boolean dispatcherEnabled = (dispatcherCooldown && dispatcherPhone != null);
        optionCallDispIcon.setEnabled(dispatcherEnabled);
        optionCallDispText.setTextColor(dispatcherEnabled ? 0xA0ffffff : 0x40ffffff);

        // кнопка "позвонить клиенту" - доступность
        boolean aveEnabled = (ServiceLocator.getDriverStore().config.getDriverClientCallMode() != 1);
        // ищем активный заказ
        if (aveEnabled) {
            // Scanned only when the client call mode is not 1; the first order with status 2, 3 or
            // 4 enables the client button with the same timing flag as the dispatcher button,
            // stores its id and returns before the disabling code below.
            Iterable<ActiveOrder> activeOrders = ServiceLocator.getDriverStore().orderManager.copyFinishedList();
            for (ActiveOrder order : activeOrders) {
                if (order != null) {
                    if (order.status == 2 ||
                            order.status == 3 ||
                            order.status == 4) {
                        optionCallClientIcon.setEnabled(dispatcherCooldown);
                        optionCallClientIcon.setImageResource(R.drawable.button_call_client);
                        optionCallClientText.setTextColor(0xA0ffffff);
                        clientOrderId = order.id;
                        return; //found it
                    }
                }
            }
        }

        // Reached when the mode is 1 or no matching order exists; clearing the id makes callClient
        // do nothing beyond closing the menu.
        optionCallClientIcon.setEnabled(false);
        optionCallClientIcon.setImageResource(R.drawable.call_client_disabled);
        optionCallClientText.setTextColor(0x40ffffff);
        clientOrderId = 0L;

    }


    @OnClick(R.id.option_call_client_icon)
    public void callClient() {
        int dispType = ServiceLocator.getDriverStore().config.getDriverClientCallMode();

        // Mode 1 leaves the menu open and does nothing.
        if (dispType == 1) return;

        getWorkActivity().closeRightMenu();
        if (clientOrderId != 0L) {
            // Mode 3 dials the contact's number on the device and leaves the timing alone; every
            // other mode goes through the server and starts the cooldown.
            if (dispType == 3) {
                ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(clientOrderId);
                if (order != null && order.contact != null) {
                    try {
                        String uri = "tel:" + order.contact.value;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(String.format(getActivity().
                                        getString(R.string.menu_client_number), order.contact.value))
                                .setPositiveButton(R.string.ok, null).create().show();
                    }
                } else {
                    // With no stored order or no contact, a toast is posted through the bus.
                    App.bus.post(new BusShowToast(getActivity().getString(R.string.menu_no_client_number)));
                }
            } else {
                // Stamped before updateButtons so the new check sees the call and disables both
                // buttons for the next 60 s.
                lastCallTime = System.currentTimeMillis();
                WSConnectWithClient.request(clientOrderId);
                updateButtons();
                startCooldown();
            }
        }
    }

    private void startCooldown() {
        // 61000 ms is one second longer than the window in updateButtons; it is used as both the
        // duration and the tick interval.
        cooldownTimer = new OptionDrawerTimer(this, 61000L, 61000L).start();
    }

    @OnClick(R.id.option_call_disp_icon)
    public void callDispatcher() {
        getWorkActivity().closeRightMenu();
        // Stamped on both paths, so the dispatcher button is disabled for 60 s whether the call is
        // dialed or requested.
        lastCallTime = System.currentTimeMillis();
        String phone = ServiceLocator.getDriverStore().config.getDispatcherCallTarget();
        if (phone == null || phone.isEmpty()) {
            // With no phone target the server is asked to connect, passing the current client
            // order id, which may be 0.
            WSConnectWithDispatcher.request(clientOrderId);
        } else {
            try {
                String uri = "tel:" + phone;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(getActivity()).
                        setMessage(String.format(getActivity().
                                getString(R.string.menu_dispatcher_number), phone)).
                        setPositiveButton(R.string.ok, null).create().show();
            }
        }

        updateButtons();
        startCooldown();
    }

    /**
     * Each of the three events only reruns updateButtons, since orders, statuses and config decide
     * which buttons apply.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged bus) {
        updateButtons();
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult bus) {
        updateButtons();
    }

    @Subscribe
    public void onBusUpdateOptionDrawer(BusUpdateOptionDrawer bus) {
        updateButtons();
    }

}
