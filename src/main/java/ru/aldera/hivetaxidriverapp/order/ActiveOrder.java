/*
 * Holds one taxi order as the driver app sees it, and derives route summaries and fares from it.
 * OrderManager fills the public fields from server data, and setRoutePoints recomputes the start
 * text, final address and stop flag from the route list. For fares, buildCostResult turns a tariff
 * DTO into a ClassicTariff for the condition zone found at a position. startTariffCalc registers a
 * taximeter under an order key and starts it. updateConditions later swaps the fare of the plain
 * or continuous taximeter when the position falls into another condition. The other methods answer
 * questions about offers, preorder confirmation, cost modifiers and distance to pickup.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.tariff.ClassicTariff;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.tariff.Tariff;
import ru.aldera.hivetaxidriverapp.tariff.Tariff2;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;

public class ActiveOrder {
    public boolean hasUpdate = false;
    /**
     * Set at construction and reset by OrderManager.updateFromOrder whenever the server sends
     * order parameters.
     */
    public long updatedAtMillis = System.currentTimeMillis();
    public long driverId;

    /**
     * Moment the preorder confirmation window opens: order time minus both confirmation periods.
     * With the defaults of 30 and 5 minutes and a time of 12:00, this gives 11:25. Needs time to
     * be set.
     */
    public long getConfirmStartMillis() {
        return time.getMillis() - (confirmMinutes + beginConfirmMinutes) * 60 * 1000;
    }

    public long getBeginConfirmMillis() {
        return beginConfirmMinutes * 60 * 1000;
    }

    public boolean isOffer() {
        return offerId != null;
    }

    /**
     * Must run after every change to the route list. An empty list throws IllegalStateException,
     * so callers need at least one point.
     */
    public void refreshRoutePoints() {
        if (getRoutePoints().size() < 1)
            throw new IllegalStateException();
        RouteAddress first = getRoutePoints().get(0);
        startText = first.getText();
        startType = first.getPointType();
        // The final address is the last point's display name, which prefers city info over plain
        // text.
        if (getRoutePoints().size() > 1) {
            finalAddressText = getRoutePoints().get(getRoutePoints().size() - 1).getDisplayName();
        } else {
            // A single point has no route, so distance and cost are reset to -1 and there is no
            // final address. OrderManager writes routeDistance again right after this call.
            routeDistance = -1;
            cost = -1;
            finalAddressText = null;
        }
        hasIntermediateStops = getRoutePoints().size() > 2;
    }

    public List<RouteAddress> getRoutePoints() {
        return mRoutePoints;
    }

    /**
     * Keeps the given list reference and recomputes the summary fields from it.
     */
    protected void setRoutePoints(List<RouteAddress> routePoints) {
        mRoutePoints = routePoints;
        refreshRoutePoints();
    }

    public int getCarClassId() {
        // Status 1 yields 2 for an order taken from the pending list and 1 otherwise; every other
        // status yields 3.
        return status == 1 ? fromPendingList ? 2 : 1 : 3;
    }

    // true for status 7 once the preorder confirmation period has started
    public boolean isConfirmTimeReached() {
        return status == 7 && ServiceLocator.getDriverStore().config.getServerTimeMillis() - getConfirmStartMillis() >= 0;
    }

    /**
     * Set true by OrderManager when it creates the order from server data; the address constructor
     * leaves it false.
     */
    public boolean mNew = false;

    public long id;
    public int status;

    public String startText;

    public int startType;
    public boolean hasIntermediateStops;
    public String finalAddressText = null;
    public DateTime time = null;
    public DateTime indicateTime;
    public DateTime lastStatusChangeTime;
    public DateTime beingLateStartTime;
    public boolean nonCash = false;
    public float[] coordinates = null;
    /**
     * Kilometres, because OrderManager divides the server value in metres by 1000.
     */
    public float distance;
    public float routeDistance;
    public float cost;
    public String comment;
    /**
     * Defaults in minutes, used until the server sends its own preorder confirmation periods.
     */
    public long confirmMinutes = 30;
    public long beginConfirmMinutes = 5;

    public Float costCorrection;

    /**
     * Maps each history action id to its time in epoch milliseconds; rebuilt from scratch whenever
     * the server sends a history.
     */
    public HashMap<Integer, Long> actionTimes = new HashMap<Integer, Long>();

    public long departmentId;

    public ModifierValue costModifier;

    public WS_TariffCheck tariffCheck;
    public List<OrderOption> options = null;
    public ActiveOrder() {
        options = new LinkedList<OrderOption>();
        mRoutePoints = new LinkedList<RouteAddress>();
    }

    public List<RouteAddress> mRoutePoints = null;


    public WS_Route route;

    public String clientName;

    public WS_Contact contact;

    public String offerId;

    public int callStatus = -1;
    public int messageStatus = -1;

    public boolean smsEnabled = false;
    public boolean voiceEnabled = false;


    public WS_Tariff tariff;
    public WS_TariffDTO tariffDto;
    public long tariffConditionId;

    public Ride ride;

    public Float driverCost;
    public Float driverPercent;

    public String preorderTimeText = null;
    public String preorderDateText = null;
    public boolean preorder = false;
    public boolean fromPendingList = false;
    public boolean useContinuousKey = false;

    public Float payWithBonuses;
    public int priority;
    public int position;

    public long secondTariffConditionId;

    public long offerExpiresAt;
    public long offerTimeout;
    public boolean reserved = false;
    public int tariffRequest = -1;
    public boolean timerActive = false;
    public BigDecimal buyPriceDecimal;

    /**
     * Builds an order with one pickup point, so refreshRoutePoints sets routeDistance and cost to
     * -1 and leaves no final address.
     */
    public ActiveOrder(String addr1, int type1, WS_AddressPoint.GjPoint point1) {
        RouteAddress placeModel = new RouteAddress(addr1, type1, point1);
        options = new LinkedList<OrderOption>();
        mRoutePoints = new LinkedList<RouteAddress>();
        mRoutePoints.add(placeModel);
        mNew = false;
        refreshRoutePoints();
    }

    /**
     * Key under which taximeters are registered, department then id; department 5 and id 123 give
     * "5 123".
     */
    public String getOrderKey() {
        return departmentId + " " + id;
    }

    public float[] getRouteCoordinates() {
        // The result is cached in the coordinates field as well as returned.
        coordinates = null;
        // Any failure along the chain, such as an empty route, a point without a model or missing
        // coordinates, is swallowed and falls through to the tracker location.
        try {
            coordinates = mRoutePoints.get(0).getPoint().point.coordinates;
        } catch (Exception ignored) {
        }
        // Without pickup coordinates the last tracked location is used, and with no fix either the
        // array stays {0, 0}. Index 0 holds longitude and index 1 latitude.
        if (coordinates == null) {
            Location loc = ServiceLocator.getLocationTracker().lastLocation;
            coordinates = new float[2];
            if (loc != null) {
                coordinates[1] = (float) loc.getLatitude();
                coordinates[0] = (float) loc.getLongitude();
            }
        }
        return coordinates;
    }

    public Location getRouteLocation() {
        float[] addressCoordinates = getRouteCoordinates();
        if (addressCoordinates == null) {
            return null;
        }
        Location addressLocation = new Location("");
        addressLocation.setLatitude(addressCoordinates[1]);
        addressLocation.setLongitude(addressCoordinates[0]);
        return addressLocation;
    }

    /**
     * Runs once per location update for the primary and the second tariff separately. A condition
     * change is recorded only after a taximeter under the matching key has taken the new fare.
     * When no taximeter is registered, the next call tries again.
     */
    public void updateConditions(double lat, double lng) {
        if (tariffDto != null) {
            long conditionId = ServiceLocator.getDriverStore().preferences.findConditionId((float) lat, (float) lng, tariffDto.conditions);
            if (conditionId != tariffConditionId) {
                // The primary tariff runs under the plain key and the second one under the key
                // with the Cont suffix.
                BaseRide taximeter = TaximeterRegistry.getInstance().getTaximeter(getOrderKeyPlain());
                if (taximeter != null) {
                    taximeter.changeFare(buildCostResult(tariffDto, (float) lat, (float) lng));
                    tariffConditionId = conditionId;
                }
            }
        }
        if (secondTariffDto != null) {
            long conditionId = ServiceLocator.getDriverStore().preferences.findConditionId((float) lat, (float) lng, secondTariffDto.conditions);
            if (conditionId != secondTariffConditionId) {
                BaseRide taximeter = TaximeterRegistry.getInstance().getTaximeter(getOrderKeyCont());
                if (taximeter != null) {
                    taximeter.changeFare(buildCostResult(secondTariffDto, (float) lat, (float) lng));
                    secondTariffConditionId = conditionId;
                }
            }
        }
    }

    public WS_TariffCheck tariffCheck2;
    public WS_TariffDTO secondTariffDto;

    /**
     * Maps the tariff DTO fields for the condition found at lat/lng onto a ClassicTariff. Whether
     * the fixed branch is taken depends on this order's own tariffDto and tariffCheck, not on the
     * DTO passed in.
     */
    public Tariff buildCostResult(WS_TariffDTO tariff, float lat, float lng) {
        Tariff2 tariff1;
        Tariff2 tariff2;

        ClassicTariff result = new ClassicTariff();
        long conditionId = ServiceLocator.getDriverStore().preferences.findConditionId(lat, lng, tariff.conditions);


        // Fixed calculation: both zones are empty Tariff2 objects, and roundDist carries the sum
        // of the check's non-optional values, or 0 without a check.
        if (isFixedTariffCalc()) {
            result.roundCost = 0;
            result.includedTime = 0;
            result.mainZone = new Tariff2();
            result.suburbZone = new Tariff2();
            result.roundTime = tariff.getCostIdle(conditionId);
            result.minimalka = 1;
            result.costPerMin = 10;
            result.roundDist = tariffCheck != null ? tariffCheck.getNonOptionalValuesSumm() : 0;
            result.includedDist = 0;
            result.calcType = 0;
        } else {
            result.roundCost = 0;
            result.includedTime = 0;

            // Metered calculation: the distance cost feeds mainZone and the time cost feeds
            // suburbZone for the found condition.
            tariff1 = new Tariff2(tariff.getCostDist(conditionId));
            tariff2 = new Tariff2(tariff.getCostTime(conditionId));

            result.mainZone = tariff1;
            result.suburbZone = tariff2;

            result.roundTime = tariff.getCostIdle(conditionId);
            // minimalka becomes 1 only for calc type 4. calcType becomes 2 when the condition has
            // a non-zero minimalka type, else 1.
            result.minimalka = tariff.getCalcType(conditionId) == 4 ? 1 : 0;
            result.costPerMin = tariff.getSpeedLimit();
            result.roundDist = tariff.getMinimalka(conditionId);
            result.includedDist = 0;
            result.calcType = tariff.getMinimalkaType(conditionId) != 0 ? 2 : 1;
        }

        result.revisionId = conditionId;
        return result;
    }

    public String getZoneName() {
        // Returns the fixed fallback label when there is no tariff DTO or when the stored
        // condition id matches no condition.
        WS_GeometryConditions condition = tariffDto != null ? tariffDto.findCondition(tariffConditionId) : null;
        return condition != null ? condition.props.name : "Загород";
    }

    public boolean isCostComplete() {
        return tariffCheck == null || tariffCheck.isComplete();
    }

    public boolean isFixedTariffCalc() {
        // True only for tariff type 1 with a complete check that has a total. buildCostResult then
        // uses the check sum instead of metered rates.
        return tariffDto != null && tariffDto.typeId == 1 && tariffCheck != null && tariffCheck.total != null && tariffCheck.isComplete();
    }

    public String getOrderKeyForMode() {
        return useContinuousKey ? getOrderKeyCont() : getOrderKeyPlain();
    }

    public String getOrderKeyPlain() {
        return getOrderKey();
    }

    public String getOrderKeyCont() {
        return getOrderKey() + "Cont";
    }

    public float getCheckValue() {
        // Value of check item 21, or 0 without a check; getCheckUnits does the same for its units.
        return tariffCheck != null ? tariffCheck.getItemValue(21) : 0;
    }

    public float getCheckUnits() {
        return tariffCheck != null ? tariffCheck.getItemUnits(21) : 0;
    }

    public boolean hasDetailItem10() {
        if (tariffCheck != null) {
            for (WS_TariffCheck.Item detail : tariffCheck.details) {
                if (detail.id == 10) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasModifier() {
        // True when a cost modifier is in effect or when the check carries item 10.
        return isModifierActive() || hasDetailItem10();
    }

    public boolean isModifierActive() {
        // A modifier counts only when it changes the cost: an add needs a value above 0 and a
        // multiply a value above 1. Any other type counts whenever it is present. For example,
        // multiply 1.5 is active and add 0 is not.
        return costModifier != null &&
                (!"add".equals(costModifier.type) || !(costModifier.value <= 0))
                && (!"multiply".equals(costModifier.type) || !(costModifier.value <= 1));
    }

    public BigDecimal getAddModifierValue() {
        // Returns the add value with its sign flipped, so 50 gives -50, and zero when there is no
        // add modifier.
        return costModifier != null && "add".equals(costModifier.type)
                ? new BigDecimal(-costModifier.value)
                : BigDecimal.ZERO;
    }

    //value in %
    public BigDecimal getMultiplyModifierValue() {
        // 100 minus the factor in percent, so a factor of 1.2 gives -20. Returns one when there is
        // no multiply modifier.
        return costModifier != null && "multiply".equals(costModifier.type)
                ? new BigDecimal(100 - costModifier.value * 100)
                : BigDecimal.ONE;
    }

    public boolean isWithinDriverRange() {
        Location current = ServiceLocator.getLocationTracker().lastLocation;
        // Without a fix, or with one older than an hour, the driver is treated as in range.
        if (current == null || System.currentTimeMillis() - current.getTime() > 3600L * 1000L) // hour
            return true;
        Location target = getRouteLocation();
        // A pickup without a point model also counts as in range, since its coordinates would only
        // be the tracker fallback.
        if (target == null || mRoutePoints.get(0).getPoint() == null)
            return true;
        float distance = current.distanceTo(target);
        float maxDistance = ServiceLocator.getDriverStore().config.getMaxWaitingDistance();
        // Distance is in metres from Location.distanceTo; a configured maximum of 0 turns the
        // limit off.
        return (maxDistance == 0 || distance < maxDistance);
    }

    /**
     * Does nothing for a null DTO. Otherwise it builds the fare for the condition at the pickup
     * coordinates and stores that condition id. A taximeter registered under orderKey then starts
     * at the current time and posts to the app bus.
     */
    public void startTariffCalc(WS_TariffDTO tariffDTO, String orderKey) {
        if (tariffDTO != null) {
            float[] coors = getRouteCoordinates();
            double lat = 0, lon = 0;
            if (coors != null) {
                lat = coors[1];
                lon = coors[0];
            } else {
                Location location = ServiceLocator.getLocationTracker().lastLocation;
                if (location != null) {
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                }
            }
            Tariff tariff = buildCostResult(tariffDTO, (float) lat, (float) lon);
            tariffConditionId = ServiceLocator.getDriverStore().preferences.findConditionId((float) lat, (float) lon, tariffDTO.conditions);
            TaximeterRegistry.getInstance().addTaximeter(orderKey, tariff).startRide(tariff, System.currentTimeMillis(), App.bus);
        }
    }
}
