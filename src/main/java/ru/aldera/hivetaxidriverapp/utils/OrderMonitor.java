/*
 * Checks tracked orders once a second and raises driver prompts from their state. start creates a
 * Timer whose MonitorTask posts to a Handler bound to the calling thread, so checkOrders runs
 * there, once immediately and then every second. Each pass walks the ids in the static orders map,
 * looks each order up in the order manager and acts on its status. Status 4 may open a radar order
 * near the destination, 7 marks a current order and shows a reserved notice once, and 3 may open
 * an alert screen. stop cancels the timer and forgets all ids.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.AbstractMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.order.StatusPriority;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class OrderMonitor {

    private boolean driverOnlineFlag = false;
    /**
     * Id of the order that last triggered a radar redirect; the status 4 check skips it, so each
     * order redirects only once.
     */
    private long lastOrderId;
    /**
     * Static, so it is shared by all instances. Only ids registered here are examined by
     * checkOrders, and each StatusPriority carries per-order state such as whether the reserved
     * notice was shown.
     */
    static final ConcurrentHashMap<Long, StatusPriority> orders = new ConcurrentHashMap<Long, StatusPriority>();

    Timer timer;

    /**
     * Returns the existing entry or creates and stores one; unlike register, it hands the entry
     * back.
     */
    static public StatusPriority getOrCreate( long id ) {
        StatusPriority p = orders.get(id);
        if ( p == null ) {
            p = new StatusPriority();
            orders.put( id, p);
        }
        return p;
    }

    public StatusPriority get( long id ) {
        return orders.get(id);
    }

    public boolean contains( long id ) {
        return orders.containsKey( id );
    }

    /**
     * Time of the last status 3 alert, shared by all orders, so at most one alert is raised per 60
     * s.
     */
    private long lastAlertTime = 0;

    /**
     * Also sets App.hasCurrentOrder to whether any tracked order had status 7 on this pass. Ids
     * whose order is not found are skipped but stay in the map.
     */
    final void checkOrders() {
        boolean hasNow = false;
        for ( long id : ((AbstractMap<Long, StatusPriority>) orders).keySet() ) {

            StatusPriority sp = orders.get( id );

            ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById( id );

            if ( order != null ) {

                int routeSize = order.getRoutePoints().size();

                if ( order.status == 4 && isDriverOnline() && order.id != lastOrderId ) {
                    // The last route point is the destination. Its coordinates are stored
                    // longitude first, which is why point[1] is used as latitude below.
                    WS_AddressPoint addressPoint = order.getRoutePoints().get( routeSize-1 ).getPoint();
                    if ( addressPoint != null && addressPoint.point != null ) {
                        float [] point = addressPoint.point.coordinates;

                        // isDriverOnline has already confirmed that lastLocation is non-null here.
                        float distanceToFinish = (float) SphericalUtil.computeDistanceBetween(
                                new LatLng(ServiceLocator.getLocationTracker().lastLocation.getLatitude(), ServiceLocator.getLocationTracker().lastLocation.getLongitude()),
                                new LatLng(point[1], point[0])
                        );

                        Log.d("test_radar", "distanceToFinish="+distanceToFinish);

                        RadarState radarState = ServiceLocator.getDriverStore().settings.loadSettings();
                        // E.g. with a radar radius of 2000 m and 1500 m left to the destination,
                        // the driver is offered the nearest order that passes the radar filter.
                        if( radarState.getRadiusMeters() >= distanceToFinish ) {
                            redirectToClosestSupply( order, radarState );
                        }
                    }
                }


                if ( order.status == 7 ) {
                    hasNow = true;

                    // sp.flag makes the notice one-shot: the first pass after the confirm time
                    // replaces the order notification with the reserved status, and later passes
                    // do nothing.
                    if ( order.isConfirmTimeReached() && ! sp.flag ) {
                        sp.flag = true;
                        OrderNotifier.cancelOrderNotification(id);
                        OrderNotifier.showReservedOrderStatus(id);
                    }
                }
                if ( order.status == 3 ) {
                    // Global throttle: within 60 s of the last alert, every status 3 order is
                    // skipped.
                    if ( System.currentTimeMillis() - lastAlertTime <=  1000*60 )
                        continue;

                    // Проверяем заказ на аларм по соответствующему условию
                    float[] orderCoordinates = order.getRouteCoordinates();

                    // Route coordinates are also ordered longitude first.
                    double long_orderPoint  = orderCoordinates[0];
                    double lat_orderPoint   = orderCoordinates[1];

                    //Проверка наличия кординат заказа
                    if (lat_orderPoint == 0) {
                        // Skips only this order; the scan goes on with the remaining orders.
                        continue;
                    }

                    //Проверка наличия кординат водителя
                    Location lastLocation = ServiceLocator.getLocationTracker().lastLocation;
                    if (lastLocation == null) {
                        continue;
                    }

                    // Whole km/h from getSpeed, compared with 15 below.
                    int speed = ServiceLocator.getLocationTracker().getSpeed();

                    Log.d("monitor_test", "getSpeed="+speed);

                    //Расстояние до заказа
                    float[] distanceToOrder = new float[1];
                    Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), lat_orderPoint, long_orderPoint, distanceToOrder);
                    float distance   = distanceToOrder[0];
                    //Точность
                    float accuracy = lastLocation.getAccuracy();

                    //Если расстояние большое, скорость не нулевая и точность достаточная - выдаём уведомление
                    if (distance > 200f && speed > 15f && accuracy < 30f) {
                        // Reached when distance > 200 m, speed > 15 km/h and accuracy < 30 m. E.g.
                        // 500 m away at 36 km/h with 10 m accuracy alerts, while the same position
                        // at 10 km/h does not. Storing the time starts the 60 s throttle for all
                        // orders.
                        lastAlertTime = System.currentTimeMillis();
                        showAlertStatus(order.id);
                    }
                }
            }
        }

        App.hasCurrentOrder = hasNow;
    }

    /**
     * App.context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start one;
     * CLEAR_TOP reuses an ActivityWork already in the task.
     */
    private void showAlertStatus(long orderId) {
        Intent i = new Intent(App.context, ActivityWork.class );
        i.setAction( "showAlertStatus" );
        i.putExtra( "orderId", orderId );
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(i);
    }

    private void showRadarOrder(long orderId) {
        Intent i = new Intent(App.context, ActivityWork.class );
        i.setAction( "SHOW_RADAR_ORDER" );
        i.putExtra( "orderId", orderId );
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(i);
    }

    /**
     * Among active orders other than the current one, picks the one with the smallest distance for
     * which radarState.isOutOfRange returns true. An id of 0 means nothing matched, so no screen
     * opens and lastOrderId is left unchanged, letting the next pass try again.
     */
    private void redirectToClosestSupply(ActiveOrder currentOrder, RadarState radarState) {
        float supplyDistance = 10000000000000f;
        long id = 0;

        for (ActiveOrder supply: ServiceLocator.getDriverStore().orderManager.copyActiveList()) {
            if (!radarState.isOutOfRange(supply) || supply.id == currentOrder.id)
                continue;
            Log.d("test_radar", "orderCurrentOrder.supplyDistance="+supply.distance);
            Log.d("test_radar", "supplyDistance="+supplyDistance);
            if (supply.distance < supplyDistance) {
                supplyDistance = supply.distance;
                id = supply.id;
            }
        }

        if (id != 0){
            lastOrderId = currentOrder.id;
            showRadarOrder(id);
        }
    }

    /**
     * Online here means a known fix with non-zero latitude and radar enabled in the loaded
     * settings.
     */
    private boolean isDriverOnline() {
        if ((ServiceLocator.getLocationTracker().lastLocation != null) && (ServiceLocator.getLocationTracker().lastLocation.getLatitude() != 0) ) {
            RadarState r = ServiceLocator.getDriverStore().settings.loadSettings();
            if (r != null && r.radarEnabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must follow start, since timer is dereferenced. Setting it to null turns any tick already
     * posted to the handler into a no-op in MonitorRunnable.
     */
    public void stop() {
        timer.cancel();
        timer = null;
        orders.clear();
    }

    public void register(long id) {
        orders.putIfAbsent(id, new StatusPriority());
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the current one. The
     * direct checkOrders call gives a first pass without waiting for the 1 s delay.
     */
    public void start() {
        timer = new Timer();
        Handler handler = new Handler();
        timer.schedule(new MonitorTask(this, handler), 1000L, 1000L);
        checkOrders();
    }
}
