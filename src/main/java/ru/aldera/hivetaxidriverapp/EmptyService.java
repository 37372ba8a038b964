/*
 * Service that shows the cost of the ride in progress in a small draggable overlay window and
 * keeps it fresh. Each start command decides from its extras whether the window should exist.
 * While it exists, every GPS location event on the bus recomputes the cost from the order's
 * taximeter. The window is removed when overlays are not allowed, when no order in work has a
 * taximeter, or when the service ends. WindowDragListener moves the window by editing params and
 * asks the service to store the position.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPosition;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

/**
 * Плавающее окно таксометра поверх других приложений, пока ActivityWork не на экране.
 */
public class EmptyService extends Service {

    /**
     * window is null whenever no overlay is attached; updateWindow and removeWindow keep it in
     * step with windowManager.
     */
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    TextView window;
    String appIdParent;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registered for the service's whole life so that onBusGPSLocation can refresh the text;
        // onDestroy unregisters it.
        App.bus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as disabled. appIdParent changes only when the extra is present, so
        // a later start without it keeps the earlier value.
        boolean enabled = intent != null && intent.getBooleanExtra("enabledWindowTaximetr", false);
        if (intent != null && intent.getStringExtra("appIdParent") != null) {
            appIdParent = intent.getStringExtra("appIdParent");
        }
        if (enabled && canDrawOverlays()) {
            updateWindow();
        } else {
            removeWindow();
        }
        // With START_NOT_STICKY, a killed service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    private boolean canDrawOverlays() {
        // Before Android M the overlay permission is granted at install time, so the runtime check
        // runs only on M and later.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    // стоимость по таксометру заказа в работе (статус 4), или null, если такого нет
    private String getRideCost() {
        // Uses the first status-4 order that has a taximeter; status-4 orders without one are
        // skipped.
        for (ActiveOrder order : ServiceLocator.getDriverStore().orderManager.copyActiveList()) {
            if (order.status == 4) {
                BaseRide ride = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyForMode());
                if (ride != null) {
                    float cost = ride.createReport(order).getCalculatedTotal();
                    return MoneyFormatter.formatMoney(this, MoneyFormatter.toMoneyDecimal(cost)).toString();
                }
            }
        }
        return null;
    }

    void updateWindow() {
        String cost = getRideCost();
        // With no order in work there is nothing to show, so an attached window is removed rather
        // than left with an old cost.
        if (cost == null) {
            removeWindow();
            return;
        }
        if (window == null) {
            window = new TextView(this);
            window.setBackgroundResource(R.drawable.bg_dialog);
            window.setTextColor(getResources().getColor(R.color.text_main));
            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE lets key input reach the app underneath the overlay.
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // TOP|START makes x and y offsets from the top-left corner, which is what the drag
            // listener's deltas assume.
            params.gravity = Gravity.TOP | Gravity.START;
            // Falls back to the "home" key when no parent id was given; with no stored position
            // the window opens at 0,0.
            WindowPosition position = App.settings.getWindow(appIdParent != null ? appIdParent : "home");
            if (position != null) {
                params.x = position.x;
                params.y = position.y;
            }
            window.setOnTouchListener(new WindowDragListener(this));
            windowManager.addView(window, params);
        }
        // Runs on every update, so an existing window only has its text changed.
        window.setText(cost);
    }

    void saveWindowPosition() {
        App.settings.putWindow(appIdParent, new WindowPosition(params.x, params.y));
    }

    void removeWindow() {
        if (window != null) {
            windowManager.removeView(window);
            window = null;
        }
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation event) {
        // Location events only refresh a window that already exists; creating one is left to
        // onStartCommand.
        if (window != null) updateWindow();
    }

    @Override
    public void onDestroy() {
        // Unregistering before removal means no further location events reach a service that is
        // being destroyed.
        App.bus.unregister(this);
        removeWindow();
        super.onDestroy();
    }
}
