// Stand-in server for tests and runs: the driver app's dispatch WebSocket, HR/central REST, version check, track upload and directions, on loopback.
package ru.aldera.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One TLS port serves both the WebSocket (an upgrade on /api/driver-app/1.0/websocket is piped to
 * the Dispatch server on an inner loopback port) and the HTTPS REST calls; the version check
 * (http :8181), track upload (http :9999), directions (https :443) and the central server list
 * (http :8080, AppConfig.centralUrls; also on the TLS port) get the ports the app dials.
 * The certificate (dir/stub-server.p12, also the trust store) and a hosts file mapping the app's
 * fixed host names to 127.0.0.1 (dir/stub-hosts) are made on first start.
 */
public class StubServer {
    public static final String WS_PATH = "/api/driver-app/1.0/websocket";
    public static final String PASSWORD = "changeit";
    public static final int VERSION_PORT = 8181, TRACK_PORT = 9999, DIRECTIONS_PORT = 443, CENTRAL_PORT = 8080;
    static final String HOSTS = "localhost maps.googleapis.com mversion.vendor.example track.vendor.example";

    final State state;
    final Dispatch dispatch;
    final List<ServerSocket> sockets = new ArrayList<>();
    final ExecutorService pool = Executors.newCachedThreadPool();
    int port;

    StubServer(State state) {
        this.state = state;
        this.dispatch = new Dispatch(state);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stand-in server: wss://127.0.0.1:" + s.port + WS_PATH + " and https://127.0.0.1:" + s.port
                + "; version :" + VERSION_PORT + ", track :" + TRACK_PORT + ", directions :" + DIRECTIONS_PORT + ", central :" + CENTRAL_PORT);
    }

    /** Starts with the seed in stubs/ and the certificate in target/; port 0 picks a free port. */
    public static StubServer start(int port) throws Exception {
        return start(port, new File("stubs/ru/aldera/stub/server/seed.json"), new File("target"));
    }

    public static StubServer start(int port, File seed, File dir) throws Exception {
        File keys = prepare(dir);
        StubServer s;
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            s = new StubServer(new State(r));
        }
        s.dispatch.start();
        s.dispatch.started.await();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        s.port = s.listen(tls.getServerSocketFactory(), port).getLocalPort();
        int[] fixed = {VERSION_PORT, TRACK_PORT, DIRECTIONS_PORT, CENTRAL_PORT};
        for (int p : fixed) {
            try {
                s.listen(p == DIRECTIONS_PORT ? tls.getServerSocketFactory() : ServerSocketFactory.getDefault(), p);
            } catch (IOException e) {
                System.err.println("stand-in server: port " + p + " not served: " + e);
            }
        }
        return s;
    }

    /** Makes the key pair (keytool of this JDK) and the hosts file, once. */
    static File prepare(File dir) throws Exception {
        File keys = new File(dir, "stub-server.p12"), hosts = new File(dir, "stub-hosts");
        dir.mkdirs();
        if (!hosts.exists()) Files.write(hosts.toPath(), ("127.0.0.1 " + HOSTS + "\n").getBytes(StandardCharsets.UTF_8));
        if (!keys.exists()) {
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server",
                    "-ext", "SAN=ip:127.0.0.1,dns:" + HOSTS.replace(" ", ",dns:"), "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        return keys;
    }

    public int getPort() {
        return port;
    }

    public void stop() throws Exception {
        for (ServerSocket ss : sockets) ss.close();
        pool.shutdownNow();
        dispatch.timer.shutdownNow();
        dispatch.stop(1000);
    }

    /** Adds an order (WS_Order JSON as in seed.json "orders"); open views get it at once. Returns its id. */
    public long addOrder(String json) {
        return dispatch.addOrder(json);
    }

    /** The dispatcher changes an order (WS_Order fields; "inMinutes" sets its time from now); {"status": 6} cancels it. */
    public void changeOrder(long orderId, String json) {
        dispatch.changeOrder(orderId, json);
    }

    /** Offers a free order to the driver with this employee id; it expires after ttlSeconds. Returns the offer id. */
    public String addOffer(long orderId, long employeeId, int ttlSeconds) {
        return dispatch.addOffer(orderId, employeeId, ttlSeconds);
    }

    /** The last code the server sent (SMS or call) to a phone, or for a registration ("reg:" + id). */
    public String sentCode(String to) {
        synchronized (state) {
            return state.outbox.get(to);
        }
    }

    /** A 12-character login code for a phone, as the dispatcher hands it out. */
    public String issueLoginCode(String phone) {
        synchronized (state) {
            String code = Long.toString(Math.abs(state.random.nextLong()), 36).toUpperCase();
            code = (code + "000000000000").substring(0, 12);
            state.codes.put(code, phone);
            return code;
        }
    }

    /** A driver (with PIN, shift, cars) by employee id or an order by id, as JSON. */
    public String driver(long employeeId) {
        synchronized (state) {
            return state.driver(employeeId).toString();
        }
    }

    public String order(long id) {
        synchronized (state) {
            return String.valueOf(state.orders.get(id));
        }
    }

    /** Sets the version the version check announces. */
    public void setVersion(String version) {
        synchronized (state) {
            state.seed.addProperty("version", version);
        }
    }

    /** The track uploaded for an order (its CSV rows), or null. */
    public String track(long orderId) {
        synchronized (state) {
            return state.tracks.get(orderId);
        }
    }

    public float balance(long employeeId) {
        synchronized (state) {
            return state.balance(state.driver(employeeId));
        }
    }

    /** Adds a ledger row (text: a key of seed "texts") for a driver, for an order or none, dated daysAgo days back. Returns its id. */
    public long addPayment(long employeeId, float sum, String text, Long orderId, int daysAgo) {
        synchronized (state) {
            JsonObject row = state.entry(state.driver(employeeId), sum, text, orderId);
            row.addProperty("dt", state.iso(System.currentTimeMillis() - daysAgo * 86400000L));
            return row.get("id").getAsLong();
        }
    }

    ServerSocket listen(ServerSocketFactory f, int port) throws IOException {
        ServerSocket ss = f.createServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port));
        sockets.add(ss);
        pool.execute(() -> {
            try {
                while (true) {
                    Socket c = ss.accept();
                    pool.execute(() -> serve(c));
                }
            } catch (IOException closed) {
            }
        });
        return ss;
    }

    void serve(Socket c) {
        try (Socket s = c) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, tail = 0; tail != 0x0d0a0d0a; head.write(b)) {
                if ((b = in.read()) < 0) return;
                tail = tail << 8 | b;
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            String[] start = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
            String path = start[1].split("\\?")[0];
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.equals(WS_PATH)) {
                try (Socket inner = new Socket("127.0.0.1", dispatch.getPort())) {
                    inner.getOutputStream().write(head.toByteArray());
                    pool.execute(() -> pipe(inner, s));
                    pipe(s, inner);
                }
                return;
            }
            byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
            for (int n = 0, r; n < body.length; n += r) if ((r = in.read(body, n, body.length - n)) < 0) return;
            Map<String, String> query = new HashMap<>();
            if (start[1].contains("?"))
                for (String kv : start[1].substring(start[1].indexOf('?') + 1).split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            String reply;
            int code = 200;
            synchronized (state) {
                try {
                    reply = rest(start[0], path, query, headers, body);
                } catch (RuntimeException f) {
                    JsonObject e = State.error(f);
                    e.addProperty("code", e.get("code").getAsString());
                    reply = State.obj("error", e).toString();
                }
            }
            if (reply == null) {
                code = 404;
                reply = "{}";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
        } catch (IOException e) {
            // one side closed
        } finally {
            try {
                to.close();
                from.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Answers one REST call as JSON, or null for an unknown path. */
    String rest(String method, String path, Map<String, String> q, Map<String, String> h, byte[] body) {
        JsonObject dicts = state.seed.getAsJsonObject("dictionaries");
        String self = "127.0.0.1:" + port;
        switch (path) {
            case "/api/driver/app/1.0/settings/connection": {
                JsonArray urls = new JsonArray();
                JsonObject url = State.obj("url", self);
                url.addProperty("prio", 1);
                urls.add(url);
                return State.obj("URLS", urls).toString();
            }
            case "/api/driver-app/1.0/profile/register":
            case "/api/1.0/device/register":
                state.loginCode(q.get("phone"));
                return State.obj("result", new JsonObject()).toString();
            case "/api/driver-app/1.1/profile/register":
                state.loginCode(q.get("phone"));
                return State.obj("result", State.obj("id", ++state.nextId)).toString();
            case "/api/driver-app/1.1/profile/verify":
                return State.obj("result", state.verify(q.get("phone"), q.get("code"))).toString();
            case "/api/1.0/device/verify":
            case "/api/driver/app/1.0/registration/verify": {
                JsonObject r = state.verify(q.get("phone"), q.get("code"));
                JsonObject connection = State.obj("url", self);
                connection.addProperty("prio", 1);
                connection.addProperty("rest", "https://" + self);
                connection.addProperty("websocket", "wss://" + self + WS_PATH);
                connection.add("hive_name", state.seed.get("organization"));
                JsonArray connections = new JsonArray();
                connections.add(connection);
                JsonObject org = State.obj("id", 1);
                org.add("name", state.seed.get("organization"));
                org.add("connections", connections);
                JsonArray orgs = new JsonArray();
                orgs.add(org);
                r.add("organizations", orgs);
                return State.obj("result", r).toString();
            }
            case "/api/driver-app/1.0/dict/car/reg-num-masks":
                return State.obj("result", dicts.get("regNumMasks")).toString();
            case "/api/driver-app/1.0/dict/car/brands":
                return State.obj("result", dicts.get("brands")).toString();
            case "/api/driver-app/1.0/dict/car/models": {
                JsonElement models = dicts.getAsJsonObject("models").get(q.get("brand"));
                return State.obj("result", models != null ? models : new JsonArray()).toString();
            }
            case "/api/driver-app/1.0/dict/car/body-types":
                return State.obj("result", dicts.get("bodyTypes")).toString();
            case "/api/driver-app/1.0/dict/car/colors":
                return State.obj("result", dicts.get("colors")).toString();
            case "/api/driver-app/1.0/driver/submit":
                return State.obj("result", state.register(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())).toString();
            case "/api/driver-app/1.0/driver/confirm":
                return State.obj("result", state.confirm(Long.parseLong(q.get("id")), q.get("code"))).toString();
            case "/api/driver-app/1.0/driver/resubmit":
                state.resend(Long.parseLong(q.get("id")));
                return "{}";
            case "/api/driver-app/1.0/car": {
                JsonObject d = state.signed(method, path, h.get("date"), h.get("authentication"));
                JsonObject car = d.getAsJsonArray("cars").get(0).getAsJsonObject();
                if (d.has("shift")) car = state.car(d, d.getAsJsonObject("shift").get("carId").getAsLong());
                JsonObject r = new JsonObject();
                for (String k : new String[]{"modelName", "regnum", "colorName", "brandName"}) r.add(k, car.get(k));
                return State.obj("result", r).toString();
            }
            case "/api/driver-app/1.0/driver/find-driver": {
                state.signed(method, path, h.get("date"), h.get("authentication"));
                JsonObject d = state.byCallsign(q.get("callsign"));
                if (d == null) throw new State.Fault(-40404, "Unknown callsign");
                return State.obj("result", State.obj("workerId", d.getAsJsonObject("employee").get("id"))).toString();
            }
            case "/driver/android":
                return State.obj("version", state.seed.get("version")).toString();
            case "/track_down.php":
                return '"' + state.track(h.get("content-type"), body) + '"';
            case "/maps/api/directions/json":
                return directions(q.get("origin"), q.get("waypoints"), q.get("destination"));
        }
        return null;
    }

    /** Straight legs between the points ("lat,lon", waypoints joined by "|"), at the seed's average speed. */
    String directions(String origin, String waypoints, String destination) {
        // Needs no API key and reads no other parameter, unlike the Google Directions API, which
        // refuses a request without a valid key.
        List<double[]> points = new ArrayList<>();
        for (String p : (origin + "|" + (waypoints == null || waypoints.isEmpty() ? "" : waypoints + "|") + destination).split("\\|")) {
            // Only "lat,lon" points parse; a place name or address throws here, while the
            // Directions API also accepts addresses and place IDs.
            String[] ll = p.split(",");
            points.add(new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])});
        }
        double m = 0;
        StringBuilder line = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            if (i > 0) m += State.meters(points.get(i - 1)[0], points.get(i - 1)[1], p);
            long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
            encode(lat - lastLat, line);
            encode(lon - lastLon, line);
            lastLat = lat;
            lastLon = lon;
        }
        // One leg spans the whole route along straight lines, with only a text distance and
        // duration; the Directions API follows roads and gives one leg per stretch between
        // waypoints, each with numeric "value" fields beside "text".
        JsonObject leg = State.obj("distance", State.obj("text", String.format(state.seed.get("distanceFormat").getAsString(), m / 1000)));
        leg.add("duration", State.obj("text", String.format(state.seed.get("durationFormat").getAsString(), Math.round(m / 1000 / state.seed.get("avgSpeedKmh").getAsDouble() * 60))));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = State.obj("overview_polyline", State.obj("points", line.toString()));
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        // No "status" field is sent, while the Directions API always includes one, such as "OK".
        return State.obj("routes", routes).toString();
    }

    /** Google's encoded polyline, one signed value. */
    static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
        out.append((char) (v + 63));
    }
}
