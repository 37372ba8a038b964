/*
 * Keeps one WebSocket session to the server: requests go out as GZIP-compressed JSON, and replies
 * and server-pushed events are parsed into WSMessage subclasses whose handle() reacts to them.
 * Connecting, reconnecting, closing, sending and message handling all run as tasks on one
 * single-thread executor, so they happen one at a time in submission order. Delayed retries and
 * the periodic time requests run on the main-looper handler. Requests made before the READY state
 * (other than session auth) wait in tasks, and each handled message releases at most one of them.
 * Replies are matched to their class through requestIds and pushed events through the methods
 * table.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServerListListener;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodCallStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnConnect;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnLogOut;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftCountsChange;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStarted;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStatusSet;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOffer;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrdersViewUpdated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodSmsStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsNoPosition;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsPosition;

public class WSConnector {
    /**
     * Values for connectionState, in the order a normal start passes through them; listeners
     * receive them through BusConnectionStateChanged.
     */
    public static final int STATE_NOT_LAUNCHED = 0;
    public static final int STATE_REQUESTING_URL = 1;
    public static final int STATE_NOT_CONNECTED = 2;
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_SIGNING = 4;
    public static final int STATE_READY = 5;
    /**
     * Maps each sent request's id to the class its reply is parsed into; an entry is removed when
     * its reply arrives, and the whole map is cleared when the connection closes.
     */
    static HashMap<Integer, Class<?>> requestIds = new HashMap<>();
    /**
     * Counter behind getNextRequestId; the first id handed out is 0.
     */
    private static int lastRequestId = 0;
    /**
     * Maps the "method" name of a server-pushed event to the class it is parsed into;
     * "Order.view.updated" and "Order.view.initialized" share one class.
     */
    static HashMap<String, Class<?>> methods = new HashMap<>();

    static {
        methods.put("onConnect", WSMethodOnConnect.class);
        methods.put("onShiftStarted", WSMethodOnShiftStarted.class);
        methods.put("onShiftEnded", WSMethodOnShiftEnded.class);
        methods.put("onShiftCountsChange", WSMethodOnShiftCountsChange.class);
        methods.put("Order.view.updated", WSMethodOrdersViewUpdated.class);
        methods.put("Order.view.initialized", WSMethodOrdersViewUpdated.class);
        methods.put("Sms.status", WSMethodSmsStatus.class);
        methods.put("Call.status", WSMethodCallStatus.class);
        methods.put("Order.offer", WSMethodOrderOffer.class);
        methods.put("Order.offer.expired", WSMethodOrderOfferExpired.class);
        methods.put("onShiftStatusSet", WSMethodOnShiftStatusSet.class);
        methods.put("onLogOut", WSMethodOnLogOut.class);
        methods.put("TaxiStands.positionBecome", WSMethodStandsPosition.class);
        methods.put("TaxiStands.positionGone", WSMethodStandsNoPosition.class);
    }

    /**
     * Requests waiting for READY, guarded by synchronizing on the set itself; as a HashSet it
     * releases them in no fixed order and drops a request equal to one already queued.
     */
    final HashSet<WSRequest> tasks = new HashSet<>();
    /**
     * Текущее состояние общения с сервером:
     * 0. До того как WSConnector запущен ни разу
     * 1. Запроса хоста
     * 2. Не подключено
     * 3. Подключается к серверу по websocket
     * 4. Соединились, но без авторизации (авторизация идет асинхронно)
     * 5. Готово для обмена сообщениями
     */
    public int connectionState = 0;
    Gson gson;
    /**
     * Set by reconnect() to say whether the current attempt is an automatic retry; cleared when a
     * message arrives or a non-auth request is sent.
     */
    boolean isInReconnect = false;
    String localWSUrl;
    /**
     * Open time of the latest socket, used as a session tag so that time-request runnables from an
     * earlier connection stop rescheduling.
     */
    long lastConnectTime = 0L;
    Handler handler;
    /**
     * One worker thread orders connect, reconnect, close, sending and message handling so they
     * never interleave on webSocketClient or tasks.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    WebSocketClient webSocketClient = null;

    public WSConnector() {
        GsonBuilder builder = new GsonBuilder();

        // keep characters such as ' < > unescaped in outgoing JSON
        builder.disableHtmlEscaping();
        // Every incoming WSMessage goes through ContentDeserializer, which picks the concrete
        // subclass.
        builder.registerTypeAdapter(WSMessage.class, new ContentDeserializer());
        gson = builder.create();

        setConnectionState(STATE_NOT_LAUNCHED);
        // Main-thread handler for the delayed reconnect and the once-a-minute time requests.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * GZIP-compresses the UTF-8 bytes of str; closing the stream before reading os matters because
     * close() writes the GZIP trailer.
     */
    public static ByteBuffer compress(String str) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(os);
        gos.write(str.getBytes(Charset.forName("UTF-8")));
        gos.flush();
        gos.close();

        return ByteBuffer.wrap(os.toByteArray());
    }

    public static String uncompress(ByteBuffer buffer) throws IOException {
        byte[] buf = new byte[buffer.capacity()];
        buffer.get(buf);
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(buf));
        ByteArrayOutputStream os = new ByteArrayOutputStream(65535);
        byte[] temp = new byte[65535];
        // Reads decompressed data in 65535-byte chunks until read() returns -1 at end of stream,
        // then decodes the whole result as UTF-8.
        while (true) {
            int len = gis.read(temp);
            if (len == -1) {
                break;
            }
            os.write(temp, 0, len);
        }
        return new String(os.toByteArray(), Charset.forName("UTF-8"));
    }

    /**
     * Synchronized so two callers never get the same id; each call returns the current value, then
     * increments it (0, 1, 2, ...).
     */
    public static synchronized int getNextRequestId() {
        return lastRequestId++;
    }

    /**
     * Each call is broadcast on the app bus, even when the value has not changed.
     */
    public void setConnectionState(int value) {
        this.connectionState = value;
        App.bus.post(new BusConnectionStateChanged(this.connectionState));
    }

    /**
     * Queued on the executor so the URL change and socket creation stay in order with other work;
     * NOT_CONNECTED is set first and connectWebSocket replaces it at once with CONNECTING.
     */
    public synchronized void connect(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                localWSUrl = url;
                setConnectionState(STATE_NOT_CONNECTED);
                connectWebSocket();
            }
        });
    }

    /**
     * Does nothing unless the state is NOT_CONNECTED when the task runs, which drops extra retries
     * queued by onClose and sendRequest. With reconnectIteration true, a fresh URL comes from the
     * server selector, so a retry can move to another server; with false, the last URL is reused.
     */
    public synchronized void reconnect(final boolean reconnectIteration) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (connectionState == STATE_NOT_CONNECTED) {
                    isInReconnect = reconnectIteration;
                    if (reconnectIteration) {
                        localWSUrl = ServiceLocator.getServerSelector().getWebSocketUrl();
                    }
                    if (webSocketClient != null) {
                        // Setting the field to null before the old client's onClose runs makes
                        // that onClose see a different client and skip its cleanup.
                        webSocketClient.close(); // asynchronous close
                        webSocketClient = null;
                    }
                    connectWebSocket();
                }
            }
        });
    }

    /**
     * Marks the app as not connected, drops the socket and every pending request, and returns to
     * NOT_LAUNCHED, which onClose treats as a deliberate shutdown and so schedules no reconnect.
     */
    public synchronized void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ServiceLocator.getAppStorage().setConnected(false);

                if (webSocketClient != null) {
                    webSocketClient.close();
                    webSocketClient = null;
                }

                setConnectionState(STATE_NOT_LAUNCHED);

                synchronized (tasks) {
                    tasks.clear();
                }
                requestIds.clear();
            }
        });
    }

    /**
     * Writes long text to logcat in 4000-character slices; for example, 9000 characters become
     * entries of 4000, 4000 and 1000.
     */
    void log(String s) {
        while (s.length() > 4000) {
            Log.d("WS", s.substring(0, 4000));
            s = s.substring(4000);
        }
        Log.d("WS", s);
    }

    /**
     * Устанавливаем соединение по websocket с сервером
     */
    final void connectWebSocket() {

        Log.d("WS", "Connecting to server...");
        // An unparsable URL leaves the state at CONNECTING, creates no client and schedules
        // nothing.
        setConnectionState(STATE_CONNECTING);

        URI url;
        try {
            url = new URI(localWSUrl);
        } catch (URISyntaxException e) {
            Log.e("WS", "" + localWSUrl, e);
            return;
        }

        webSocketClient = new WebSocketClient(url) {
            /**
             * Создание сеанса
             */
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                lastConnectTime = System.currentTimeMillis();
                // Запрос текущего времени на сервере
                WSSessionAuthTime.request();
                // Starts the periodic time requests one minute after opening, tagged with this
                // connection's open time.
                handler.postDelayed(new SessionTimeRequestRunnable(WSConnector.this, lastConnectTime), 60000);
            }

            /**
             * Гонзип поддержки
             */
            @Override
            public void onMessage(ByteBuffer blob) {
                try {
                    // Binary frames are GZIP data; once unpacked they take the same path as text
                    // frames.
                    onMessage(uncompress(blob));
                } catch (Exception e) {
                    Log.e("WS", "IOException:", e);
                }
            }

            /**
             * Обработка поучения нового сообщения
             */
            @Override
            public void onMessage(final String text) {
                // Handling moves to the executor so parsing and handle() stay in order with sends
                // and connection changes.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        log(System.currentTimeMillis() + " OnMessage(" + text + ")");
                        isInReconnect = false;
                        try {
                            WSMessage message = gson.fromJson(text, WSMessage.class);
                            // Null comes from ContentDeserializer when neither the method name nor
                            // the id is known, for example a reply whose id forgetTasks already
                            // cleared.
                            if (message == null) {
                                Log.e("WS", "UNKNOWN JSON " + text);
                            } else {
                                message.handle();
                            }
                        } catch (Exception e) {
                            // The JSON text is added to the exception message. Logging it and
                            // returning ends that task, so no queued request is released for
                            // this message.
                            RuntimeException e2 = new RuntimeException(e.getMessage() + " json=" + text);
                            e2.setStackTrace(e.getStackTrace());
                            Log.e("WS", "Message handling failed", e2);
                            return;
                        }

                        // Each handled message lets at most one queued request go out, so a
                        // backlog drains one request per incoming message.
                        WSRequest task = null;
                        synchronized (tasks) {
                            if (tasks.size() > 0) {
                                task = tasks.iterator().next();
                                tasks.remove(task);
                            }
                        }
                        if (task != null) {
                            sendRequest(task);
                        }
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.i("WS", "onClose():Closed " + reason);
                // Captured so the executor task can tell whether this client is still the current
                // one.
                final WebSocketClient closed = this;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // a client that close() or reconnect() has already let go leaves the current one alone
                        if (closed != webSocketClient) return;
                        forgetTasks();
                        if (connectionState != STATE_NOT_LAUNCHED) { // state_not_launched - for explicit close()
                            setConnectionState(STATE_NOT_CONNECTED);
                            // After an unexpected close, waits 5 seconds and then retries with a
                            // fresh URL, but only if nothing has moved the state away from
                            // NOT_CONNECTED in the meantime.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (connectionState == STATE_NOT_CONNECTED) {
                                        WSConnector.this.reconnect(true);
                                    }
                                }
                            }, 5000);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                Log.i("WS", "onError():Error ", ex);
                // Moves the selector to the next server, so the next reconnect(true) gets a
                // different URL from it.
                ServiceLocator.getServerSelector().switchToNextServer();
                App.bus.post(new BusConnectionStateChanged(STATE_NOT_CONNECTED));
            }

        };

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers validate the server certificate
            sslContext.init(null, null, new SecureRandom());
            // Gives the client a TLS socket; if this setup throws, the error is logged and
            // connect() still runs.
            webSocketClient.setSocket(sslContext.getSocketFactory().createSocket());
        } catch (Exception ex) {
            Log.e("test", "", ex);
        }

        webSocketClient.connect();
    }

    /**
     * Очистка списка запросов
     */
    void forgetTasks() {
        synchronized (tasks) {
            tasks.clear();
        }
        requestIds.clear();
        App.bus.post(new BusHideProgress());
    }

    /**
     * Sends only when already READY; otherwise the request is dropped instead of queued, and no
     * reconnect starts.
     */
    public void sendHiddenRequest(WSRequest request) {
        if (connectionState == STATE_READY) {
            sendRequest(request);
        }
    }

    /**
     * Returns the request at once; the actual send happens later on the executor.
     */
    public WSRequest sendRequest(final WSRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!(request instanceof WSSessionAuthType)) {
                    isInReconnect = false;
                }

                // Outside READY, any request other than session auth is queued; auth requests skip
                // the queue because they are part of bringing the session up.
                synchronized (tasks) {
                    if ((connectionState != WSConnector.STATE_READY)
                            && !(request instanceof WSSessionAuthType)) {
                        tasks.add(request);
                        // Only NOT_CONNECTED triggers a reconnect, using the last URL; while
                        // connecting or fetching the URL, the request just waits.
                        if (connectionState == STATE_NOT_CONNECTED) {
                            reconnect(false);
                        }
                        return;
                    }
                }

                // Registered before sending so the reply can be matched however soon it arrives.
                requestIds.put(request.id, request.getHandlerClass());

                try {
                    String json = gson.toJson(request);
                    Log.d("WS", "Sending:" + json);
                    webSocketClient.send(compress(json).array());
                } catch (Exception e) {
                    Log.e("WS", "Error:", e);
                    App.bus.post(new BusHideProgress());
                    App.bus.post(new BusConnectionStateChanged(STATE_NOT_CONNECTED));
                    // A failed send counts as a broken connection: progress is hidden and close()
                    // tears everything down to NOT_LAUNCHED, so no automatic reconnect follows.
                    close();
                }
            }
        });
        return request;
    }

    /**
     * Fresh start: marks the app as connected, asks the server selector for its server list, then
     * connects to the URL the selector picks.
     */
    public void connect(boolean isRetry) {
        ServiceLocator.getAppStorage().setConnected(true);
        setConnectionState(STATE_REQUESTING_URL);
        ServiceLocator.getServerSelector().fetchServerList(new ServerListListener() {
            @Override
            public void onGotServerList(List<String> list) {
                // A list that arrives after close() or any other state change is ignored.
                if (connectionState == STATE_REQUESTING_URL) {
                    setConnectionState(STATE_NOT_CONNECTED);
                    String server = ServiceLocator.getServerSelector().getWebSocketUrl();
                    if (server != null) {
                        connect(server);
                    } else {
                        // With no URL to use, the state falls back to NOT_LAUNCHED.
                        onError();
                    }
                }
            }

            @Override
            public void onError() {
                setConnectionState(STATE_NOT_LAUNCHED);
            }
        });
    }

    /**
     * Repeats WSSessionTime.request() every 60 seconds while the state is READY and its connection
     * is still the latest; a newer connection or any other state ends the chain for good.
     */
    static class SessionTimeRequestRunnable implements Runnable {
        final WSConnector connector;
        long time;

        public SessionTimeRequestRunnable(WSConnector connector, long time) {
            this.connector = connector;
            this.time = time;
        }

        @Override
        public void run() {
            if (connector.connectionState == STATE_READY) {
                if (time == connector.lastConnectTime) {
                    WSSessionTime.request();
                    connector.handler.postDelayed(new SessionTimeRequestRunnable(connector, time), 60000);
                }
            }
        }
    }

    /**
     * "Парсер" полученных сообщений
     */
    static final class ContentDeserializer implements JsonDeserializer<WSMessage> {
        /**
         * A known "method" name comes first and selects the class from methods. Otherwise the "id"
         * is looked up in requestIds and its entry removed, so a second reply with the same id
         * yields null. If neither matches, null is returned.
         */
        @Override
        public WSMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            JsonObject o = json.getAsJsonObject();

            JsonPrimitive m = (JsonPrimitive) o.get("method"); // not null for predefined events
            if (m != null) {
                String method = m.getAsString();
                Class<?> clz = methods.get(method);
                if (clz != null) {
                    return context.deserialize(json, clz);
                }
            }

            JsonPrimitive el = (JsonPrimitive) o.get("id");
            if (el != null) {
                int id = el.getAsInt();
                Class<?> clz = requestIds.get(id);
                if (clz != null) {
                    requestIds.remove(id);
                    return context.deserialize(json, clz);
                }
            }

            return null;
        }
    }
}
