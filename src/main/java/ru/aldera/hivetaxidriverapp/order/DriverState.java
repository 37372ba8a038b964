/*
 * Holds the logged-in driver's profile, cars, departments and contacts, together with the
 * per-driver stores for config, radar settings, preference polygons and orders. Construction
 * registers the instance on the app bus, so good GPS fixes reach it and, after an accuracy filter,
 * are handed to the order manager. Cars are kept in a concurrent map by id, and selectedCarId
 * picks one of them.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.geometry.PolygonIndex;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;

public class DriverState
{
    // состояние менеджера
    public int stateCode = -1;
    public long employeeId;
    public String callSign;
    public String organization;
    public String middleName;
    public String firstName;
    public String fullName;
    public String lastName;
    public long selectedCarId;
    public float balance;
    public long gender;
    // departments
    public final ConcurrentHashMap<Long, WS_DriverDeparmentDto> departments = new ConcurrentHashMap<>();
    public List<WS_Contact> contacts;

    public Location lastLocation;
    /**
     * The OrderManager, which gets good GPS fixes and holds the finished order list.
     */
    public OrderManager orderManager = new OrderManager();
    public ConcurrentHashMap<Long, WS_Car> cars = new ConcurrentHashMap<>();
    public ConfigStore config = new ConfigStore();
    public RadarSettingsStore settings = new RadarSettingsStore();

    // предпочтения.
    public PolygonIndex preferences = new PolygonIndex();

    public int orderCount = 0;
    public int pendingCount = 0;
    public WS_StandsPosition standPosition = new WS_StandsPosition("Не на стоянке");

    public List<WS_Car> getCars()
    {
        // Builds a new list from the map's current values, so later adds do not show up in it; the
        // order follows map iteration, not id.
        List<WS_Car> list = new ArrayList<WS_Car>(cars.size());
        list.addAll(cars.values());
        return list;
    }

    public void addCar(WS_Car car)
    {
        // A car whose id is already present replaces the earlier one.
        cars.put(car.id, car);
    }

    public WS_Car getSelectedCar()
    {
        // Returns null when selectedCarId is not among the stored cars, including before any car
        // is added.
        return cars.get(selectedCarId);
    }

    /**
     * Reports whether stateCode differs from its initial value of -1.
     */
    public boolean hasValidState()
    {
        boolean result = stateCode != -1;
        return  result;
    }

    public DriverState()
    {
        super();
        // Field initializers have already run here, so orderManager exists before any bus event
        // can arrive.
        App.bus.register(this);
        // The returned registry is not kept; only the call is made.
        TaximeterRegistry.getInstance();
    }

    @Subscribe
    public void onBusGPSGoodLocation(BusGPSGoodLocation event)
    {
        // Drops fixes whose accuracy radius is 30 metres or more, e.g. 35, and any fix whose
        // latitude is exactly 0.
        if(event.location.getAccuracy() < 30 && event.location.getLatitude() != 0)
        {
            orderManager.onLocationUpdated(event.location);
        }
    }

    /**
     * Only finished orders are updated, through a copy of the list; the order is the one whose
     * tariff request has this id. A null importantStart is stored as false.
     */
    public void updateTariffs(WS_TariffDTO wsCurrentTariff, WS_TariffDTO wsOldTariff, int requestId, Boolean importantStart)
    {
        // The loop does not stop at a match, so every finished order with this request id is
        // updated.
        for (ActiveOrder order : orderManager.copyFinishedList())
        {
            if (order.tariffRequest == requestId)
            {
                order.tariffDto = wsCurrentTariff;
                order.secondTariffDto = wsOldTariff;
                order.useContinuousKey = importantStart != null ? importantStart : false;
            }
        }
    }
}
