// Stand-in server for tests and runs: the dispatch WebSocket of the driver app, answered from State.
package ru.aldera.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The dispatch WebSocket (plain, on loopback; StubServer puts TLS in front of it). Requests are
 * gzip'd JSON {id, method, params}; replies are {id, result} or {id, error}; pushes are
 * {method, params}. After each reply every open view gets the difference it has not seen yet.
 */
public class Dispatch extends WebSocketServer {
    final State st;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    final CountDownLatch started = new CountDownLatch(1);
    /** Pushes wait here until the reply to the request that caused them has gone out. */
    final List<Object[]> out = new ArrayList<>();

    static class Session {
        JsonObject driver;
        final Map<String, View> views = new LinkedHashMap<>();
    }

    static class View {
        JsonObject filter;
        int limit;
        Map<Long, String> sent;
    }

    Dispatch(State st) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.st = st;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        // Java-WebSocket's selector thread sets a connection back to read-only once it has written
        // what it found queued; a send from another thread in between loses its write demand and
        // stays queued until the next send. Demand the write again for any connection left so.
        timer.scheduleWithFixedDelay(() -> {
            try {
                for (WebSocket c : getConnections()) if (c.hasBufferedData()) onWriteDemand(c);
            } catch (RuntimeException e) {
                // the connections changed while copied: the next round sees them
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket c, ClientHandshake h) {
        c.setAttachment(new Session());
        synchronized (st) {
            push(c, "onConnect", State.obj("ip", c.getRemoteSocketAddress().getAddress().getHostAddress()));
            flush();
        }
    }

    @Override
    public void onClose(WebSocket c, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket c, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket c, ByteBuffer blob) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(blob.array(), blob.arrayOffset() + blob.position(), blob.remaining()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            onMessage(c, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            c.close(1007, "gzip expected");
        }
    }

    @Override
    public void onMessage(WebSocket c, String text) {
        JsonObject req = JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("id", req.get("id"));
        synchronized (st) {
            try {
                JsonElement p = req.get("params");
                JsonElement r = call(c.<Session>getAttachment(), req.get("method").getAsString(),
                        p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject());
                reply.add("result", r != null ? r : new JsonObject());
            } catch (RuntimeException f) {
                reply.add("error", State.error(f));
            }
            c.send(reply.toString());
            sync();
            flush();
        }
    }

    JsonElement call(Session s, String method, JsonObject p) {
        switch (method) {
            case "Session.time":
                return State.obj("time", st.iso(System.currentTimeMillis()));
            case "Session.auth":
                s.driver = st.auth(p);
                s.views.clear();
                return st.authResult(s.driver);
        }
        JsonObject d = s.driver;
        if (d == null) throw new State.Fault(-40100, "Not authorized");
        switch (method) {
            case "Session.getConfigs":
                return st.seed.get("configs");
            case "Order.view.apply": {
                View v = new View();
                v.filter = p.has("filter") ? p.getAsJsonObject("filter") : new JsonObject();
                v.limit = p.has("limit") ? p.get("limit").getAsInt() : 30;
                s.views.put(p.get("name").getAsString(), v);
                return null;
            }
            case "Account.getBalance":
                return new JsonPrimitive(st.balance(d));
            case "Shift.begin":
                pushShift(d, "onShiftStarted", st.beginShift(d, p.get("carId").getAsLong()));
                return null;
            case "Shift.end":
                st.endShift(d);
                leaveStand(d);
                pushShift(d, "onShiftEnded", null);
                return null;
            case "Shift.set":
                pushTo(d, "onShiftStatusSet", State.obj("statusId", st.setShiftStatus(d, p.get("statusId").getAsInt())));
                return null;
            case "TaxiStands.get":
                return st.stands();
            case "TaxiStands.register":
                leaveStand(d);
                st.queueOf(p.get("taxiStandId").getAsLong()).add(d);
                pushQueue(p.get("taxiStandId").getAsLong());
                return null;
            case "TaxiStands.unregister":
                leaveStand(d);
                return null;
            case "Car.update":
                st.updateCar(d, p);
                return null;
            case "Orders.discharging":
                d.addProperty("discharging", p.get("set").getAsBoolean());
                return null;
            case "Orders.getTariffs":
                return st.clientTariffs();
            case "Tariff.getGeometry":
                return st.tariff(p.get("tariffId").getAsLong()).get("geometry");
            case "Address.findNearest":
                return st.nearest(p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            case "CTI.call.connectClient":
                st.callClient(d, p.get("orderId").getAsLong(), p.get("contactId").getAsLong());
                return null;
            case "CTI.call.connectDispatcher":
                st.contact(d, p.get("contactId").getAsLong());
                return null;
            case "Profile.register":
                return new JsonPrimitive(st.car(d, p.get("carId").getAsLong()).get("regnum").getAsString());
            case "Location.append": {
                JsonArray line = p.getAsJsonObject("appendLine").getAsJsonArray("coordinates");
                JsonArray last = line.get(line.size() - 1).getAsJsonArray();
                JsonObject at = State.obj("lat", last.get(1));
                at.add("lon", last.get(0));
                d.add("location", at);
                if (!d.has("line")) d.add("line", new JsonArray());
                d.getAsJsonArray("line").add(at);
                return null;
            }
            case "Order.tryTake":
                leaveStand(d);
                st.take(d, p.get("orderId").getAsLong(), false);
                return null;
            case "Order.tryApply":
                st.take(d, p.get("orderId").getAsLong(), true);
                return null;
            case "Order.offer.accept": {
                State.Offer o = st.offers.remove(p.get("offerId").getAsString());
                if (o == null || o.driver != d) throw new State.Fault(-40410, "Offer is no longer valid");
                st.orders.get(o.orderId).remove("_offer");
                leaveStand(d);
                st.take(d, o.orderId, false);
                pushTo(d, "Order.offer.expired", State.obj("offerId", o.id));
                return null;
            }
            case "Order.offer.decline":
                dropOffer(p.get("offerId").getAsString());
                return null;
            case "Order.arrived":
                st.advance(d, p.get("orderId").getAsLong(), 3);
                return null;
            case "Order.underway":
                st.advance(d, p.get("orderId").getAsLong(), 4);
                return null;
            case "Order.decline":
                st.release(d, p.get("orderId").getAsLong());
                return null;
            case "Order.beingLate":
                st.beingLate(d, p.get("orderId").getAsLong(), java.time.Duration.parse(p.getAsJsonObject("time").get("waiting").getAsString()).toMillis());
                return null;
            case "Order.editRoute":
                st.editRoute(d, p.get("orderId").getAsLong(), p.getAsJsonArray("route"));
                return null;
            case "Order.reestimate":
                return st.reestimate(d, p);
            case "Order.complete":
                st.complete(d, p);
                return null;
            case "Order.getTariffForTaximeter":
                return st.taximeterTariff(d, p.get("orderId").getAsLong());
            case "Orders.submit":
                return State.obj("id", st.submit(d, p));
            case "Payment.getCredentials":
                return st.seed.get("payment");
            case "Payment.details":
                return st.paymentDetails(d, p.get("id").getAsLong());
            case "Payment.qiwiWalletToOrg":
                if (!st.seed.getAsJsonObject("payment").getAsJsonArray("values").contains(new JsonPrimitive("+" + p.get("phone").getAsString())))
                    throw new State.Fault(-40015, "Unknown wallet " + p.get("phone").getAsString());
                st.entry(d, st.amount(p.get("amount").getAsString()), "qiwi", null);
                return null;
            case "Payment.transfer.new":
                return st.newTransfer(d, p.get("callsign").getAsLong(), p.get("amount").getAsFloat());
            case "Payment.transfer.confirm":
                st.confirmTransfer(d, p.get("transferId").getAsString());
                return null;
            case "Report.payments":
                return st.report(d, p.get("from").getAsString(), p.get("to").getAsString());
            default:
                throw new State.Fault(-32601, "Method not found: " + method);
        }
    }

    /** Test hook: offers a free order to one driver (by employee id) for ttlSeconds; returns the offer id. */
    public String addOffer(long orderId, long employeeId, int ttlSeconds) {
        synchronized (st) {
            JsonObject order = st.orders.get(orderId);
            if (order == null || order.get("status").getAsInt() != 1 || order.has("_driver") || order.has("_offer"))
                throw new IllegalStateException("order " + orderId + " is not free");
            State.Offer o = new State.Offer();
            o.id = UUID.randomUUID().toString();
            o.orderId = orderId;
            o.driver = st.driver(employeeId);
            o.deadline = System.currentTimeMillis() + ttlSeconds * 1000L;
            order.addProperty("_offer", o.id);
            st.offers.put(o.id, o);
            JsonObject params = new JsonObject();
            params.add("order", st.view(order, o.driver));
            params.addProperty("offerId", o.id);
            params.addProperty("ttl", st.iso(o.deadline));
            pushTo(o.driver, "Order.offer", params);
            sync();
            timer.schedule(() -> {
                synchronized (st) {
                    dropOffer(o.id);
                    sync();
                    flush();
                }
            }, ttlSeconds, TimeUnit.SECONDS);
            flush();
            return o.id;
        }
    }

    /** Test hook: adds an order given as WS_Order JSON (see seed.json "orders"); returns its id. */
    public long addOrder(String json) {
        synchronized (st) {
            long id = st.addOrder(JsonParser.parseString(json).getAsJsonObject());
            sync();
            flush();
            return id;
        }
    }

    /** Test hook: the dispatcher changes an order's fields (WS_Order JSON; "inMinutes" sets its time from now), e.g. {"status": 6} cancels it. */
    public void changeOrder(long orderId, String json) {
        synchronized (st) {
            JsonObject o = st.orders.get(orderId);
            JsonObject change = JsonParser.parseString(json).getAsJsonObject();
            JsonElement in = change.remove("inMinutes");
            if (in != null) o.addProperty("time", st.iso(System.currentTimeMillis() + in.getAsLong() * 60000));
            for (Map.Entry<String, JsonElement> e : change.entrySet()) o.add(e.getKey(), e.getValue());
            sync();
            flush();
        }
    }

    void dropOffer(String offerId) {
        State.Offer o = st.offers.remove(offerId);
        if (o != null) {
            st.orders.get(o.orderId).remove("_offer");
            pushTo(o.driver, "Order.offer.expired", State.obj("offerId", offerId));
        }
    }

    void leaveStand(JsonObject d) {
        for (Map.Entry<Long, List<JsonObject>> q : st.queues.entrySet()) {
            if (q.getValue().remove(d)) {
                pushTo(d, "TaxiStands.positionGone", null);
                pushQueue(q.getKey());
            }
        }
    }

    void pushQueue(long standId) {
        List<JsonObject> q = st.queueOf(standId);
        JsonObject stand = st.stand(standId);
        for (int i = 0; i < q.size(); i++) {
            JsonObject pos = State.obj("taxiStandId", standId);
            pos.add("taxiStandName", stand.get("name"));
            pos.addProperty("queueSize", q.size());
            pos.addProperty("position", i + 1);
            pushTo(q.get(i), "TaxiStands.positionBecome", pos);
        }
    }

    void pushShift(JsonObject d, String method, JsonObject params) {
        pushTo(d, method, params);
        JsonObject counts = st.shiftCounts(d.getAsJsonObject("department").get("id").getAsLong());
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s != null && s.driver != null && s.driver.getAsJsonObject("department").get("id").equals(counts.get("department")))
                push(c, "onShiftCountsChange", counts);
        }
    }

    void pushTo(JsonObject d, String method, JsonObject params) {
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s != null && s.driver == d) push(c, method, params);
        }
    }

    void push(WebSocket c, String method, JsonObject params) {
        JsonObject m = State.obj("method", method);
        if (params != null) m.add("params", params);
        out.add(new Object[]{c, m.toString()});
    }

    void flush() {
        for (Object[] m : out) if (((WebSocket) m[0]).isOpen()) ((WebSocket) m[0]).send((String) m[1]);
        out.clear();
    }

    /** Sends each open view what changed since it was last sent (all of it, as initialized, the first time). */
    void sync() {
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s == null || s.driver == null) continue;
            for (Map.Entry<String, View> e : s.views.entrySet()) {
                View v = e.getValue();
                Map<Long, String> now = new LinkedHashMap<>();
                Map<Long, JsonObject> objs = new HashMap<>();
                for (JsonObject o : st.orders.values()) {
                    if (now.size() < v.limit && st.visible(o, s.driver, e.getKey(), v.filter)) {
                        JsonObject w = st.view(o, s.driver);
                        now.put(w.get("id").getAsLong(), w.toString());
                        objs.put(w.get("id").getAsLong(), w);
                    }
                }
                JsonArray added = new JsonArray(), updated = new JsonArray(), removed = new JsonArray();
                for (Map.Entry<Long, String> o : now.entrySet()) {
                    String was = v.sent == null ? null : v.sent.get(o.getKey());
                    if (was == null) added.add(objs.get(o.getKey()));
                    else if (!was.equals(o.getValue())) updated.add(objs.get(o.getKey()));
                }
                if (v.sent != null)
                    for (Long id : v.sent.keySet()) if (!now.containsKey(id)) removed.add(new JsonPrimitive(id));
                if (v.sent == null || added.size() + updated.size() + removed.size() > 0) {
                    JsonObject params = State.obj("name", e.getKey());
                    params.add("added", added);
                    params.add("updated", updated);
                    params.add("removed", removed);
                    push(c, v.sent == null ? "Order.view.initialized" : "Order.view.updated", params);
                }
                v.sent = now;
            }
        }
    }
}
