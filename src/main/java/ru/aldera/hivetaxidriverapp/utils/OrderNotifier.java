/*
 * Shows order notifications and can launch the order message box, using static state shared by all
 * callers. showOfferNotification first, depending on the configured notification mode, may start
 * AOrderMessageBox, then posts a status-bar notification that opens ActivityWork for the order.
 * Notification ids cycle through three slots, 111 to 113, and orderIds records which order each
 * slot shows so cancelOrderNotification can remove it. The static muted flag ends each show method
 * early, and the cancel methods ignore it.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.onlinetaxicity.driver.R;

public class OrderNotifier {
    public static boolean muted = false;

    /**
     * Current slot id, also used as the PendingIntent request code for that slot.
     */
    static int nextNotificationId = 111;
    /**
     * Slot index is the notification id minus 111; entries start at 0.
     */
    static long[] orderIds = new long[3];

    public static void showOfferNotification(ActiveOrder order) {
        if (muted) {
            return;
        }

        Context context = App.instance;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Mode 1 always tries the box, mode 2 only while "is_show_box_order" is true, and other
        // modes skip it; the notification below is posted in every mode.
        switch (ServiceLocator.getDriverStore().config.getOrderNotificationMode()) {
            case 1:
                showOrderBoxIfAllowed(order, context);
                break;
            case 2:
                if (App.settings.getBooleanValue("is_show_box_order")) {
                    showOrderBoxIfAllowed(order, context);
                }
                break;
        }

        Intent intent = new Intent(context, ActivityWork.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", order.id);
        intent.setAction("SHOW_OFFER_ORDER");
        // FLAG_CANCEL_CURRENT with the slot's request code replaces any earlier PendingIntent of
        // that slot, so the orderId extra belongs to the newest order shown there.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // A distance of 0 shows "--"; the cost is truncated by the int cast, e.g. 149.9 shows 149.
        String distanceStr = order.distance == 0 ? "--" : MoneyFormatter.formatRounded(order.distance);
        String contentText = distanceStr + " " + context.getString(R.string.distance_string) + ", " + (int)order.cost + " ₽";

        boolean isLollipopUp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        // Lollipop and later get notification_icon, and older versions use the app icon.
        int notificationIcon = isLollipopUp ? R.drawable.notification_icon : R.drawable.app_icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(notificationIcon)
                .setContentTitle(order.startText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentText(contentText)
                .setTicker(order.startText)
                .setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notificationManager.notify(nextNotificationId, notification);

        // E.g. id 112 records the order at index 1. After id 113 the counter reaches 114 and wraps
        // to 111, so a fourth offer replaces the first notification.
        orderIds[nextNotificationId - 111] = order.id;

        // notification ids rotate through 111..113
        nextNotificationId++;
        if (nextNotificationId >= 114)
            nextNotificationId = 111;
    }

    private static void showOrderBoxIfAllowed(ActiveOrder order, Context context) {
        if (muted) {
            return;
        }

        // The box opens only when screenState is 2, the driver is online and no order other than
        // status 7 exists.
        if ((App.screenState == 2) && ServiceLocator.getDriverStore().hasValidState() && !hasOtherOrders()) {
            showOrderMessageBox(order, context);
        }
    }

    /**
     * True if any of the driver's own orders has a status other than 7; an empty list gives false.
     */
    private static boolean hasOtherOrders() {
        boolean hasOtherOrders = false;
        for (ActiveOrder order : ServiceLocator.getDriverStore().orderManager.copyFinishedList()) {
            if (order.status != 7) {
                hasOtherOrders = true;
                break;
            }
        }

        return hasOtherOrders;
    }

    private static void showOrderMessageBox(ActiveOrder order, Context context) {
        // Sets App.settings.enabled to false before the box starts; send launches the activity at
        // once, and a canceled intent is only printed.
        if (muted || order == null) {
            return;
        }

        App.settings.enabled = false;

        Intent intent = new Intent(context, AOrderMessageBox.class);
        intent.putExtra("orderId_box", order.id);
        intent.setAction("SHOW_ORDER_MESSAGE");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static void cancelAllNotifications() {
        NotificationManager notificationManager = (NotificationManager)App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public static void cancelOrderNotification(long order_id) {
        NotificationManager notificationManager = (NotificationManager)App.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Checks every slot, because one order can occupy more than one slot.
        if (orderIds[0] == order_id) {
            notificationManager.cancel(111);
        }
        if (orderIds[1] == order_id) {
            notificationManager.cancel(112);
        }
        if (orderIds[2] == order_id) {
            notificationManager.cancel(113);
        }
    }

    /**
     * Starts ActivityWork directly through send instead of posting a notification, and does not
     * advance the slot counter.
     */
    public static void showReservedOrderStatus(Long orderId) {
        if (muted) {
            return;
        }
        Context context = App.instance;
        Intent intent = new Intent(context, ActivityWork.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        intent.setAction("ACTION_SHOW_ORDER_STATUS_RESERVED");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
