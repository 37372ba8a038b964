// Stand-in server for tests and runs: the state of the stand-in dispatch (drivers, orders, offers, stands, ledger, tariffs), seeded from seed.json.
package ru.aldera.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything the stand-in server knows. Drivers, orders, tariffs and ledger rows are kept as the
 * JSON the app reads; keys starting with "_" are the server's own and never leave it. All access
 * is synchronized on this object by the callers.
 */
public class State {
    final JsonObject seed;
    final ZoneOffset zone;
    final List<JsonObject> drivers = new ArrayList<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    final Map<Long, JsonObject> tariffs = new LinkedHashMap<>();
    final List<JsonObject> ledger = new ArrayList<>();
    final Map<String, Offer> offers = new HashMap<>();
    final Map<String, JsonObject> transfers = new HashMap<>();
    final Map<Long, List<JsonObject>> queues = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final Map<Long, JsonObject> registrations = new HashMap<>();
    final Map<Long, String> tracks = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long nextId = 100000;

    static class Fault extends RuntimeException {
        final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Offer {
        String id;
        long orderId;
        JsonObject driver;
        long deadline;
    }

    State(Reader seedJson) {
        seed = JsonParser.parseReader(seedJson).getAsJsonObject();
        zone = ZoneOffset.of(seed.get("zone").getAsString());
        for (JsonElement t : seed.getAsJsonArray("tariffs")) tariffs.put(t.getAsJsonObject().get("id").getAsLong(), t.getAsJsonObject());
        for (JsonElement d : seed.getAsJsonArray("drivers")) drivers.add(d.getAsJsonObject());
        for (JsonElement o : seed.getAsJsonArray("orders")) addOrder(o.getAsJsonObject().deepCopy());
        for (JsonElement s : seed.getAsJsonArray("stands")) queues.put(s.getAsJsonObject().get("id").getAsLong(), new ArrayList<>());
        for (JsonElement e : seed.getAsJsonArray("ledger")) {
            JsonObject row = e.getAsJsonObject();
            entry(driver(row.get("driver").getAsLong()), row.get("sum").getAsFloat(), row.get("text").getAsString(), null);
        }
        for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("loginCodes").entrySet()) codes.put(c.getKey(), c.getValue().getAsString());
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, (String) value);
        return o;
    }

    /** {code, message} of a Fault; any other failure is a request the server cannot read. */
    static JsonObject error(RuntimeException e) {
        JsonObject r = obj("code", e instanceof Fault ? ((Fault) e).code : -32602);
        r.addProperty("message", e instanceof Fault ? e.getMessage() : "Invalid params: " + e);
        return r;
    }

    String iso(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** ISO 8601 time; one without an offset is in the server's zone. */
    long millis(String iso) {
        TemporalAccessor t = DateTimeFormatter.ISO_DATE_TIME.parseBest(iso, OffsetDateTime::from, LocalDateTime::from);
        return t instanceof OffsetDateTime ? ((OffsetDateTime) t).toInstant().toEpochMilli() : ((LocalDateTime) t).toInstant(zone).toEpochMilli();
    }


    // ---- drivers and sessions ----

    JsonObject driver(long employeeId) {
        for (JsonObject d : drivers) if (d.getAsJsonObject("employee").get("id").getAsLong() == employeeId) return d;
        throw new Fault(-40404, "Unknown driver " + employeeId);
    }

    JsonObject find(String key, String value) {
        for (JsonObject d : drivers) if (d.has(key) && d.get(key).getAsString().equals(value)) return d;
        return null;
    }

    JsonObject byCallsign(String callsign) {
        for (JsonObject d : drivers) if (d.getAsJsonObject("department").get("callSign").getAsString().equals(callsign)) return d;
        return null;
    }

    static String hmac(String secretB64, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(secretB64), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Session.auth: the identity's secret signs PIN + datetime + nonce, the PIN being the acting driver's. */
    JsonObject auth(JsonObject p) {
        JsonObject mac = p.getAsJsonObject("mac");
        JsonObject account = find("identity", mac.get("identity").getAsString());
        if (account == null) throw new Fault(-40101, "Unknown identity");
        JsonElement onBehalf = p.get("onBehalfWorkerId");
        JsonObject d = onBehalf == null || onBehalf.isJsonNull() || onBehalf.getAsLong() == 0 ? account : driver(onBehalf.getAsLong());
        String expected = hmac(account.get("secret").getAsString(), d.get("pin").getAsString() + mac.get("datetime").getAsString() + mac.get("nonce").getAsString());
        if (!expected.equals(mac.get("signature").getAsString())) throw new Fault(-40102, "Wrong PIN");
        return d;
    }

    JsonObject authResult(JsonObject d) {
        JsonObject dep = d.getAsJsonObject("department");
        JsonObject department = obj("name", dep.get("name"));
        department.add("callSign", dep.get("callSign"));
        department.add("cars", d.get("cars"));
        JsonArray departments = new JsonArray();
        departments.add(department);
        JsonObject r = obj("organization", seed.get("organization"));
        r.add("departments", departments);
        if (d.has("shift")) r.add("shift", d.get("shift"));
        r.add("contacts", d.get("contacts"));
        r.add("employee", d.get("employee"));
        return r;
    }

    JsonObject beginShift(JsonObject d, long carId) {
        if (d.has("shift")) throw new Fault(-40901, "The shift has already begun");
        JsonObject car = car(d, carId);
        long id = ++nextId;
        JsonObject shift = obj("callSign", d.getAsJsonObject("department").get("callSign"));
        shift.addProperty("carId", carId);
        shift.addProperty("started", iso(System.currentTimeMillis()));
        shift.addProperty("status", 1);
        d.add("shift", shift);
        JsonObject pushed = obj("id", id);
        pushed.addProperty("carId", carId);
        pushed.addProperty("statusId", 1);
        pushed.add("departmentId", d.getAsJsonObject("department").get("id"));
        return pushed;
    }

    void endShift(JsonObject d) {
        if (!d.has("shift")) throw new Fault(-40902, "No shift");
        for (JsonObject o : orders.values())
            if (d.equals(owner(o)) && active(o)) throw new Fault(-40903, "Finish the orders first");
        d.remove("shift");
    }

    int setShiftStatus(JsonObject d, int status) {
        if (!d.has("shift")) throw new Fault(-40902, "No shift");
        d.getAsJsonObject("shift").addProperty("status", status);
        return status;
    }

    JsonObject shiftCounts(long departmentId) {
        int onShift = 0, onOrder = 0;
        for (JsonObject d : drivers) {
            if (d.getAsJsonObject("department").get("id").getAsLong() != departmentId || !d.has("shift")) continue;
            onShift++;
            for (JsonObject o : orders.values()) if (d.equals(owner(o)) && active(o)) { onOrder++; break; }
        }
        JsonObject r = obj("department", departmentId);
        r.addProperty("onShift", onShift);
        r.addProperty("onOrder", onOrder);
        return r;
    }

    JsonObject car(JsonObject d, long carId) {
        for (JsonElement c : d.getAsJsonArray("cars")) if (c.getAsJsonObject().get("id").getAsLong() == carId) return c.getAsJsonObject();
        throw new Fault(-40405, "Unknown car " + carId);
    }

    void updateCar(JsonObject d, JsonObject p) {
        JsonObject car = car(d, p.get("id").getAsLong());
        for (JsonElement e : p.getAsJsonArray("optionList")) {
            JsonObject want = e.getAsJsonObject(), option = null;
            for (JsonElement o : car.getAsJsonArray("optionList"))
                if (o.getAsJsonObject().get("id").equals(want.get("id"))) option = o.getAsJsonObject();
            if (option == null || !option.get("mutable").getAsBoolean()) throw new Fault(-40301, "The option cannot be changed");
            option.add("state", want.get("state"));
        }
    }

    JsonObject contact(JsonObject d, long contactId) {
        for (JsonElement c : d.getAsJsonArray("contacts")) if (c.getAsJsonObject().get("id").getAsLong() == contactId) return c.getAsJsonObject();
        throw new Fault(-40406, "Unknown contact " + contactId);
    }

    void callClient(JsonObject d, long orderId, long contactId) {
        own(d, orderId);
        contact(d, contactId);
    }

    // ---- stands, tariffs, addresses ----

    JsonObject stand(long id) {
        for (JsonElement s : seed.getAsJsonArray("stands")) if (s.getAsJsonObject().get("id").getAsLong() == id) return s.getAsJsonObject();
        throw new Fault(-40407, "Unknown stand " + id);
    }

    List<JsonObject> queueOf(long standId) {
        stand(standId);
        return queues.get(standId);
    }

    JsonArray stands() {
        JsonArray r = new JsonArray();
        for (JsonElement s : seed.getAsJsonArray("stands")) {
            JsonObject stand = obj("id", s.getAsJsonObject().get("id"));
            stand.add("name", s.getAsJsonObject().get("name"));
            stand.addProperty("queueSize", queues.get(stand.get("id").getAsLong()).size());
            r.add(stand);
        }
        return r;
    }

    JsonObject tariff(long id) {
        JsonObject t = tariffs.get(id);
        if (t == null) throw new Fault(-40408, "Unknown tariff " + id);
        return t;
    }

    JsonArray clientTariffs() {
        JsonArray r = new JsonArray();
        for (JsonObject t : tariffs.values()) {
            JsonObject c = obj("id", t.get("id"));
            c.add("name", t.get("name"));
            c.add("options", t.get("options"));
            r.add(c);
        }
        return r;
    }

    JsonArray nearest(double lat, double lon) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("addresses")) all.add(a.getAsJsonObject());
        all.sort((a, b) -> Double.compare(meters(lat, lon, point(a)), meters(lat, lon, point(b))));
        JsonArray r = new JsonArray();
        for (JsonObject a : all.subList(0, Math.min(5, all.size()))) r.add(a);
        return r;
    }

    static double[] point(JsonObject address) {
        JsonArray c = address.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates");
        return new double[]{c.get(1).getAsDouble(), c.get(0).getAsDouble()};
    }

    static double meters(double lat, double lon, double[] to) {
        double dLat = Math.toRadians(to[0] - lat), dLon = Math.toRadians(to[1] - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double routeMeters(JsonArray route) {
        double m = 0;
        for (int i = 1; i < route.size(); i++) {
            double[] a = point(route.get(i - 1).getAsJsonObject());
            m += meters(a[0], a[1], point(route.get(i).getAsJsonObject()));
        }
        return m;
    }

    // ---- orders ----

    /** Takes a WS_Order-shaped object; "tariffId" and "inMinutes" (time from now) are filled in as the app reads them. */
    long addOrder(JsonObject o) {
        if (!o.has("id")) o.addProperty("id", ++nextId);
        nextId = Math.max(nextId, o.get("id").getAsLong());
        JsonObject t = tariff(o.remove("tariffId").getAsLong());
        JsonObject tariff = obj("id", t.get("id"));
        tariff.add("typeId", t.get("typeId"));
        tariff.add("shortName", t.get("shortName"));
        tariff.add("options", new JsonArray());
        if (!o.has("parameters")) o.add("parameters", new JsonObject());
        o.getAsJsonObject("parameters").add("tariff", tariff);
        JsonElement in = o.remove("inMinutes");
        o.addProperty("time", iso(System.currentTimeMillis() + (in == null ? 0 : in.getAsLong()) * 60000));
        if (!o.has("status")) o.addProperty("status", 1);
        if (!o.has("paymentType")) o.addProperty("paymentType", "cash");
        reprice(o);
        orders.put(o.get("id").getAsLong(), o);
        return o.get("id").getAsLong();
    }

    /** Route length in km, and the check the tariff gives for it at the average speed. */
    void reprice(JsonObject o) {
        JsonObject route = o.getAsJsonObject("route");
        double m = routeMeters(route.getAsJsonArray("route"));
        route.addProperty("distance", Math.round(m) / 1000.0);
        JsonObject check = check(tariffOf(o), m / 1000, m / 1000 / seed.get("avgSpeedKmh").getAsDouble() * 60, 0, route.getAsJsonArray("route").size() - 2, false);
        o.getAsJsonObject("parameters").add("check", check);
        o.getAsJsonObject("parameters").add("cost", check.get("total"));
    }

    JsonObject tariffOf(JsonObject o) {
        return tariff(o.getAsJsonObject("parameters").getAsJsonObject("tariff").get("id").getAsLong());
    }

    /** WS_TariffCheck from the tariff's taximeter items as the app's taximeter reads them: the minimum as the base, then call, distance and time beyond what is included, idle, stops. */
    static JsonObject check(JsonObject tariff, double km, double minutes, double idleMinutes, int stops, boolean complete) {
        Map<Integer, JsonObject> items = new HashMap<>();
        for (JsonElement i : tariff.getAsJsonObject("taximeter").getAsJsonArray("items")) items.put(i.getAsJsonObject().get("typeId").getAsInt(), i.getAsJsonObject());
        double freeKm = items.containsKey(2) ? items.get(2).get("fixed").getAsDouble() : 0;
        double freeMin = items.containsKey(3) ? items.get(3).get("fixed").getAsDouble() : 0;
        double[][] parts = {{1, 1}, {12, 1}, {4, Math.max(0, km - freeKm)}, {5, Math.max(0, minutes - freeMin)}, {6, idleMinutes}, {16, Math.max(0, stops)}};
        JsonArray details = new JsonArray();
        float total = 0;
        for (double[] part : parts) {
            JsonObject item = items.get((int) part[0]);
            if (item == null || part[1] == 0) continue;
            float value = round((float) (rate(item) * part[1]));
            JsonObject d = obj("id", (int) part[0]);
            d.add("title", item.get("typeName"));
            d.addProperty("value", value);
            d.addProperty("units", round((float) part[1]));
            details.add(d);
            total += value;
        }
        JsonObject check = obj("complete", complete);
        check.addProperty("total", round(total));
        check.add("details", details);
        return check;
    }

    /** An item's rate: its fixed value, or (distance and time) the first interval's. */
    static float rate(JsonObject item) {
        return item.has("fixed") ? item.get("fixed").getAsFloat() : item.getAsJsonArray("intervals").get(0).getAsJsonObject().get("value").getAsFloat();
    }

    static float round(float f) {
        return Math.round(f * 100) / 100f;
    }

    JsonObject owner(JsonObject o) {
        return o.has("_driver") ? driver(o.get("_driver").getAsLong()) : null;
    }

    static boolean active(JsonObject o) {
        int s = o.get("status").getAsInt();
        return s == 2 || s == 3 || s == 4 || s == 7;
    }

    boolean visible(JsonObject o, JsonObject d, String view, JsonObject filter) {
        boolean free = o.get("status").getAsInt() == 1 && !o.has("_driver") && !o.has("_offer");
        boolean preorder = o.has("preorder") && o.get("preorder").getAsBoolean();
        switch (view) {
            case "driver.current":
                JsonElement radius = filter.get("radius");
                return free && !preorder
                        && (radius == null || radius.isJsonNull() || distance(o, d) <= radius.getAsDouble())
                        && o.getAsJsonObject("parameters").get("cost").getAsFloat() >= (filter.has("minOrderCost") ? filter.get("minOrderCost").getAsFloat() : 0);
            case "driver.preorders":
                return free && preorder;
            case "driver.assigned":
                return d.equals(owner(o)) && active(o);
        }
        return false;
    }

    double distance(JsonObject o, JsonObject d) {
        JsonObject at = d.getAsJsonObject("location");
        return Math.round(meters(at.get("lat").getAsDouble(), at.get("lon").getAsDouble(), point(o.getAsJsonObject("route").getAsJsonArray("route").get(0).getAsJsonObject())) / 10) * 10;
    }

    /** The order as one driver sees it: without the server's own keys, with the distance to its start. */
    JsonObject view(JsonObject o, JsonObject d) {
        JsonObject v = o.deepCopy();
        for (String k : o.keySet()) if (k.startsWith("_")) v.remove(k);
        v.addProperty("distance", distance(o, d));
        return v;
    }

    JsonObject own(JsonObject d, long orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !d.equals(owner(o))) throw new Fault(-40409, "Not your order " + orderId);
        return o;
    }

    void status(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("lastChangeStatusDt", iso(System.currentTimeMillis()));
    }

    void take(JsonObject d, long orderId, boolean preorder) {
        JsonObject o = orders.get(orderId);
        if (o != null && !preorder && o.get("status").getAsInt() == 7 && d.equals(owner(o))) {
            status(o, 2);
            arrival(o);
            return;
        }
        if (o == null || o.get("status").getAsInt() != 1 || o.has("_driver") || o.has("_offer")
                || preorder != (o.has("preorder") && o.get("preorder").getAsBoolean()))
            throw new Fault(-40410, "The order is no longer available");
        o.add("_driver", d.getAsJsonObject("employee").get("id"));
        status(o, preorder ? 7 : 2);
        if (preorder) o.addProperty("indicateDt", iso(millis(o.get("time").getAsString())));
        else arrival(o);
    }

    /** The time the driver is due at the client (the order's own "_arrivalMinutes" or the seed's from now), from which he is late. */
    void arrival(JsonObject o) {
        long minutes = o.has("_arrivalMinutes") ? o.get("_arrivalMinutes").getAsLong() : seed.get("arrivalMinutes").getAsLong();
        o.addProperty("indicateDt", iso(System.currentTimeMillis() + minutes * 60000));
        o.add("driverBeingLateStartTime", o.get("indicateDt"));
    }

    void advance(JsonObject d, long orderId, int to) {
        JsonObject o = own(d, orderId);
        int from = o.get("status").getAsInt();
        if (to == 3 ? from != 2 && from != 7 : from != 3) throw new Fault(-40411, "Wrong order status " + from);
        status(o, to);
        if (to == 3) o.addProperty("indicateDt", iso(System.currentTimeMillis() + seed.get("freeWaitingMinutes").getAsLong() * 60000));
    }

    void release(JsonObject d, long orderId) {
        JsonObject o = own(d, orderId);
        if (o.get("status").getAsInt() == 4) throw new Fault(-40411, "The ride is under way");
        o.remove("_driver");
        o.remove("indicateDt");
        status(o, 1);
    }

    void beingLate(JsonObject d, long orderId, long delayMillis) {
        JsonObject o = own(d, orderId);
        long now = System.currentTimeMillis();
        o.addProperty("indicateDt", iso(Math.max(now, millis(o.get("indicateDt").getAsString())) + delayMillis));
        o.add("driverBeingLateStartTime", o.get("indicateDt"));
    }

    void editRoute(JsonObject d, long orderId, JsonArray route) {
        JsonObject o = own(d, orderId);
        o.getAsJsonObject("route").add("route", route);
        reprice(o);
    }

    /** The check for the ride as the taximeter counted it: ride (and its continuation) distance in m, duration and waiting in s. */
    JsonObject reestimate(JsonObject d, JsonObject p) {
        JsonObject o = own(d, p.get("orderId").getAsLong());
        double[] sum = new double[3];
        for (String part : new String[]{"ride", "rideCont"}) {
            JsonObject r = p.has(part) && p.get(part).isJsonObject() ? p.getAsJsonObject(part) : new JsonObject();
            String[] keys = {"distance", "duration", "waiting"};
            for (int i = 0; i < 3; i++) sum[i] += r.has(keys[i]) ? r.get(keys[i]).getAsDouble() : 0;
        }
        JsonObject check = check(tariffOf(o), sum[0] / 1000, sum[1] / 60, sum[2] / 60, o.getAsJsonObject("route").getAsJsonArray("route").size() - 2, true);
        o.getAsJsonObject("parameters").add("check", check);
        return check;
    }

    /** Closes the order at the fare plus the difference the driver entered (amountDue); the ledger gets the cashless fare (of a cash order, the part paid with bonuses) and the commission. */
    void complete(JsonObject d, JsonObject p) {
        JsonObject o = own(d, p.get("orderId").getAsLong());
        if (o.get("status").getAsInt() != 4) throw new Fault(-40411, "The ride has not started");
        JsonElement due = p.get("amountDue");
        float cost = p.get("cost").getAsFloat() + (due == null || due.isJsonNull() ? 0 : due.getAsFloat());
        o.getAsJsonObject("parameters").addProperty("cost", cost);
        o.getAsJsonObject("parameters").getAsJsonObject("check").addProperty("total", cost);
        o.getAsJsonObject("parameters").getAsJsonObject("check").addProperty("complete", true);
        status(o, 5);
        long id = o.get("id").getAsLong();
        JsonElement bonuses = p.get("payWithBonuses");
        float nonCash = !"cash".equals(o.get("paymentType").getAsString()) ? cost : bonuses == null || bonuses.isJsonNull() ? 0 : bonuses.getAsFloat();
        if (nonCash != 0) entry(d, nonCash, "order", id);
        JsonObject share = o.has("driverTariff") ? o.getAsJsonObject("driverTariff") : seed.getAsJsonObject("driverTariff");
        float commission = share.has("fixed") ? share.get("fixed").getAsFloat() : cost * share.get("percent").getAsFloat() / 100;
        if (commission != 0) entry(d, -commission, "commission", id);
    }

    JsonObject taximeterTariff(JsonObject d, long orderId) {
        JsonObject r = obj("tariff", tariffOf(own(d, orderId)).get("taximeter"));
        r.addProperty("importantStart", false);
        return r;
    }

    /** A free ride: the driver's own order, under way from the first point. */
    long submit(JsonObject d, JsonObject p) {
        JsonArray route = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("route")) route.add(obj("point", e.getAsJsonObject().get("point")));
        JsonObject o = obj("tariffId", p.get("tariffId"));
        o.add("route", obj("route", route));
        o.addProperty("preorder", false);
        long id = addOrder(o);
        JsonArray options = o.getAsJsonObject("parameters").getAsJsonObject("tariff").getAsJsonArray("options");
        if (p.has("options"))
            for (JsonElement opt : tariffOf(o).getAsJsonArray("options"))
                if (p.getAsJsonArray("options").contains(opt.getAsJsonObject().get("id")))
                    options.add(obj("id", opt.getAsJsonObject().get("id")));
        o.add("_driver", d.getAsJsonObject("employee").get("id"));
        status(o, 4);
        return id;
    }

    // ---- money ----

    JsonObject entry(JsonObject d, float sum, String textKey, Long orderId) {
        JsonObject row = obj("id", ++nextId);
        row.add("_driver", d.getAsJsonObject("employee").get("id"));
        if (orderId != null) row.addProperty("_order", orderId);
        row.addProperty("isStorned", false);
        row.addProperty("dt", iso(System.currentTimeMillis()));
        row.addProperty("sum", sum);
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("texts").getAsJsonObject(textKey).entrySet()) row.add(t.getKey(), t.getValue());
        ledger.add(row);
        return row;
    }

    float balance(JsonObject d) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : ledger) if (row.get("_driver").equals(d.getAsJsonObject("employee").get("id"))) sum = sum.add(row.get("sum").getAsBigDecimal());
        return sum.floatValue();
    }

    float amount(String s) {
        float a = Float.parseFloat(s.replace(',', '.'));
        if (a <= 0) throw new Fault(-40012, "Wrong amount");
        return a;
    }

    JsonArray report(JsonObject d, String from, String to) {
        long f = millis(from), t = millis(to);
        JsonArray r = new JsonArray();
        for (JsonObject row : ledger) {
            long at = millis(row.get("dt").getAsString());
            if (row.get("_driver").equals(d.getAsJsonObject("employee").get("id")) && at >= f && at <= t) {
                JsonObject v = row.deepCopy();
                v.remove("_driver");
                v.remove("_order");
                r.add(v);
            }
        }
        return r;
    }

    JsonObject paymentDetails(JsonObject d, long rowId) {
        for (JsonObject row : ledger)
            if (row.get("id").getAsLong() == rowId && row.get("_driver").equals(d.getAsJsonObject("employee").get("id")) && row.has("_order"))
                return view(orders.get(row.get("_order").getAsLong()), d);
        throw new Fault(-40412, "No order for payment " + rowId);
    }

    JsonObject newTransfer(JsonObject d, long callsign, float amount) {
        JsonObject to = byCallsign(String.valueOf(callsign));
        if (to == null || to == d) throw new Fault(-40413, "Unknown callsign " + callsign);
        if (amount <= 0 || amount > balance(d)) throw new Fault(-40014, "Not enough money");
        JsonObject recipient = obj("name", to.getAsJsonObject("employee").get("fullName"));
        recipient.addProperty("callsign", callsign);
        JsonObject r = obj("recipient", recipient);
        r.addProperty("amount", amount);
        r.addProperty("transferId", UUID.randomUUID().toString());
        JsonObject pending = r.deepCopy();
        pending.add("_from", d.getAsJsonObject("employee").get("id"));
        pending.add("_to", to.getAsJsonObject("employee").get("id"));
        transfers.put(r.get("transferId").getAsString(), pending);
        return r;
    }

    void confirmTransfer(JsonObject d, String transferId) {
        JsonObject t = transfers.get(transferId);
        if (t == null || !t.get("_from").equals(d.getAsJsonObject("employee").get("id"))) throw new Fault(-40414, "Unknown transfer");
        float amount = t.get("amount").getAsFloat();
        if (amount > balance(d)) throw new Fault(-40014, "Not enough money");
        transfers.remove(transferId);
        entry(d, -amount, "transferOut", null);
        entry(driver(t.get("_to").getAsLong()), amount, "transferIn", null);
    }

    // ---- registration and login (REST) ----

    String newCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Sends (records) a login code for a known phone; returns it. */
    String loginCode(String phone) {
        if (find("phone", phone) == null) throw new Fault(-40415, "Unknown phone");
        String code = newCode(4);
        codes.put(phone + ":" + code, phone);
        outbox.put(phone, code);
        return code;
    }

    /** A code sent to the phone, or (phone null) a 12-character code the dispatcher handed out. */
    JsonObject verify(String phone, String code) {
        String p = codes.remove(phone == null ? code : phone + ":" + code);
        if (p == null) throw new Fault(-40833, "Wrong code");
        JsonObject d = find("phone", p);
        JsonObject r = obj("identity", d.get("identity"));
        r.add("owner", d.get("owner"));
        r.add("secret", d.get("secret"));
        return r;
    }

    JsonObject register(JsonObject form) {
        long id = ++nextId;
        registrations.put(id, form);
        resend(id);
        return obj("id", id);
    }

    void resend(long registrationId) {
        JsonObject form = registrations.get(registrationId);
        if (form == null) throw new Fault(-40416, "Unknown registration");
        form.addProperty("_code", newCode(4));
        outbox.put("reg:" + registrationId, form.get("_code").getAsString());
    }

    /** Keeps an uploaded track (multipart parts order_id and track); returns its number of points. */
    String track(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\""), split = part.indexOf("\r\n\r\n");
            if (name < 0 || split < 0) continue;
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(split + 4, part.lastIndexOf("\r\n")));
        }
        String track = parts.get("track");
        tracks.put(Long.parseLong(parts.get("order_id").trim()), track);
        return String.valueOf(track.trim().isEmpty() ? 0 : track.trim().split("\n").length);
    }

    /** Confirms a registration: a new driver with new credentials, a callsign and a PIN (read them with StubServer.state()). */
    JsonObject confirm(long id, String code) {
        JsonObject form = registrations.get(id);
        if (form == null || !form.get("_code").getAsString().equals(code)) throw new Fault(-40833, "Wrong code");
        registrations.remove(id);
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        JsonObject d = obj("identity", "drv-" + id);
        d.addProperty("secret", Base64.getEncoder().encodeToString(secret));
        d.addProperty("owner", "driver");
        d.add("phone", form.get("phone"));
        d.addProperty("pin", newCode(4));
        JsonObject e = obj("id", id);
        String full = form.get("lastName").getAsString() + (form.has("firstName") ? " " + form.get("firstName").getAsString() : "");
        e.addProperty("fullName", full);
        for (String k : new String[]{"gender", "firstName", "middleName", "lastName"}) if (form.has(k)) e.add(k, form.get(k));
        d.add("employee", e);
        JsonObject dep = seed.getAsJsonArray("drivers").get(0).getAsJsonObject().getAsJsonObject("department").deepCopy();
        dep.addProperty("callSign", String.valueOf(id % 100000));
        d.add("department", dep);
        JsonObject carForm = form.getAsJsonObject("car");
        JsonObject car = obj("id", ++nextId);
        for (Map.Entry<String, JsonElement> b : seed.getAsJsonObject("dictionaries").getAsJsonObject("models").entrySet())
            for (JsonElement m : b.getValue().getAsJsonArray())
                if (m.getAsJsonObject().get("id").equals(carForm.get("modelId"))) {
                    car.add("modelName", m.getAsJsonObject().get("value"));
                    car.addProperty("brandName", dict("brands", Integer.parseInt(b.getKey())));
                }
        car.addProperty("colorName", dict("colors", carForm.get("colorId").getAsInt()));
        car.add("regnum", carForm.get("regNum"));
        car.add("optionList", new JsonArray());
        JsonArray cars = new JsonArray();
        cars.add(car);
        d.add("cars", cars);
        d.add("contacts", new JsonArray());
        d.add("location", seed.getAsJsonArray("drivers").get(0).getAsJsonObject().get("location"));
        drivers.add(d);
        JsonObject r = obj("identity", d.get("identity"));
        r.add("secret", d.get("secret"));
        return r;
    }

    String dict(String name, int id) {
        for (JsonElement e : seed.getAsJsonObject("dictionaries").getAsJsonArray(name))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("value").getAsString();
        return null;
    }

    /** REST request signature: "hmac identity:nonce:B64(HMAC(secret, method + path + Date + nonce))". */
    JsonObject signed(String method, String path, String date, String authentication) {
        if (date == null || authentication == null || !authentication.startsWith("hmac ")) throw new Fault(-40100, "Not signed");
        String[] parts = authentication.substring(5).split(":", 3);
        JsonObject d = parts.length == 3 ? find("identity", parts[0]) : null;
        if (d == null || !hmac(d.get("secret").getAsString(), method + path + date + parts[1]).equals(parts[2])) throw new Fault(-40101, "Bad signature");
        return d;
    }
}
