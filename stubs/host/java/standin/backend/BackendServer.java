// Stands in for the ride-hailing platform's backend: its HTTPS APIs on ports 8011-8061 (certificate in stubs/), the
// pictures it keeps (GET, also over plain HTTP on port 80 for api.rideshare.example) and its order dispatcher over MQTT.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import standin.StandIns;

public class BackendServer {
    public static final int[] PORTS = {80, 8011, 8031, 8041, 8051, 8061};
    public static final String BROKER = "tcp://127.0.0.1:1883";

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler (or Req.driver()) to answer {code, msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public class Req {
        public String path;
        public JsonObject body;
        public String uuid;
        public byte[] raw;
        public String contentType;

        public String str(String key) {
            return body == null || !body.has(key) || body.get(key).isJsonNull() ? null : body.get(key).getAsString();
        }

        public String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        public double num(String key, double def) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The logged-in driver the UUID header names; answers 401 otherwise. */
        public Store.Driver driver() {
            Store.Driver d = uuid == null || uuid.isEmpty() ? null : store.driverByUuid(uuid);
            if (d == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return d;
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private MqttClient mqtt;
    private volatile boolean running;

    public synchronized void route(String path, Handler h) {
        routes.put(path, h);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "成功");
        m.put("data", data);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        try {
            SSLContext tls = StandIns.tls();
            for (int port : PORTS) {
                // port 80 serves pictures over plain HTTP, the APIs speak TLS
                ServerSocket ss = port == 80 ? new ServerSocket() : tls.getServerSocketFactory().createServerSocket();
                ss.setReuseAddress(true);
                ss.bind(new InetSocketAddress("127.0.0.1", port));
                sockets.add(ss);
                daemon("backend-" + port, () -> accept(ss));
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in cannot listen", e);
        }
        running = true;
        DriverApi.register(this);
        OrderApi.register(this);
        CarpoolApi.register(this);
        daemon("backend-mqtt-connect", () -> {
            while (running && !mqttConnected()) {
                try {
                    connectMqtt();
                } catch (Exception e) {
                    sleep(500);
                }
            }
        });
    }

    public synchronized void stop() {
        running = false;
        for (ServerSocket s : sockets) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
        sockets.clear();
        try {
            if (mqtt != null) {
                mqtt.disconnectForcibly(500);
                mqtt.close();
            }
        } catch (Exception ignored) {
        }
        mqtt = null;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket c = ss.accept();
                daemon("backend-conn", () -> serve(c));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * One HTTP/1.1 exchange per connection, over TLS except on port 80 (the JDK HttpServer refuses the app's "//app/..."
     * request line).
     */
    private void serve(Socket c) {
        // This handles less than full HTTP/1.1. Each connection carries one request, and the
        // answer always says Connection: close. The body is read only by Content-Length, so a
        // chunked body arrives empty. A header line without a colon throws, and the connection
        // closes with no answer.
        try (Socket sock = c) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int i = h.indexOf(':');
                headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            byte[] raw = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int n = 0, r; n < raw.length && (r = in.read(raw, n, raw.length - n)) > 0; n += r) {
            }
            String target = line.length > 1 ? line[1] : "/", status = "200 OK", type = "application/json;charset=UTF-8";
            byte[] out;
            // Only the method name GET is told apart: every other method, HEAD included, goes to
            // the API routes, and a GET never reaches them.
            if ("GET".equals(line[0])) {
                // a picture by the path its upload answered (uploadimg.api)
                synchronized (store) {
                    out = store.images.getOrDefault(normalise(target).substring(1), new byte[0]);
                }
                status = out.length > 0 ? status : "404 Not Found";
                type = "application/octet-stream";
            } else {
                // Unlike servers that report errors in the HTTP status line, API answers always go
                // out as 200 OK. Failures such as 401, 404 or 500 appear only in the JSON body's
                // code.
                out = gson.toJson(answer(target, headers, raw)).getBytes(StandardCharsets.UTF_8);
            }
            OutputStream os = sock.getOutputStream();
            os.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (Exception ignored) {
        }
    }

    private Object answer(String target, Map<String, String> headers, byte[] raw) {
        try {
            Req req = new Req();
            req.path = normalise(target);
            req.uuid = headers.get("uuid");
            req.contentType = headers.get("content-type");
            req.raw = raw;
            if (req.contentType == null || !req.contentType.startsWith("multipart/")) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                req.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            }
            Handler h;
            synchronized (this) {
                h = routes.get(req.path);
            }
            if (h == null) {
                return fail(404, "no such api: " + req.path);
            }
            synchronized (store) {
                return h.handle(req);
            }
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "服务器错误: " + e);
        }
    }

    /** "//app/x.api", "/app/x.api%20" and "http://host/app/x.api" all become "/app/x.api". */
    static String normalise(String target) {
        // Only %20 is decoded here, unlike full URL decoding. Any other percent escape stays as it
        // is, so such a path matches no route.
        String path = target.replaceFirst("^[a-z]+://[^/]+", "");
        int q = path.indexOf('?');
        path = (q >= 0 ? path.substring(0, q) : path).replace("%20", " ").trim();
        while (path.contains("//")) {
            path = path.replace("//", "/");
        }
        return path;
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // A line may end with a bare line feed as well as with CRLF. A carriage return anywhere in
        // the line is dropped, and if the stream ends before a line feed this throws EOFException.
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) {
                throw new java.io.EOFException();
            }
            if (ch != '\r') {
                b.write(ch);
            }
        }
        return b.toString("UTF-8");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    // ---- MQTT: the dispatcher side ----

    private synchronized boolean mqttConnected() {
        return mqtt != null && mqtt.isConnected();
    }

    private synchronized void connectMqtt() throws Exception {
        if (mqttConnected()) {
            return;
        }
        if (mqtt == null) {
            mqtt = new MqttClient(BROKER, "backend-standin", new MemoryPersistence());
            mqtt.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        mqtt.subscribe("/location/#", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    try {
                        JsonObject p = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8))
                                .getAsJsonObject();
                        synchronized (store) {
                            store.location(p);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
        }
        MqttConnectOptions o = new MqttConnectOptions();
        o.setCleanSession(true);
        o.setAutomaticReconnect(true);
        o.setConnectionTimeout(3);
        mqtt.connect(o);
        mqtt.subscribe("/location/#", 0);
    }

    /** Publishes the bean's JSON on the broker (QoS 0), connecting first if needed. */
    public void publish(String topic, Object mqttBean) {
        try {
            connectMqtt();
            mqtt.publish(topic, gson.toJson(mqttBean).getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (Exception e) {
            throw new IllegalStateException("cannot publish " + topic, e);
        }
    }

    /** Offers the order like the platform's dispatcher: type 1 real-time, 2 booking, 3 forced, 4 fetch now. */
    public void offerOrder(String orderId, int type) {
        Store.Order o;
        Map<String, Object> bean;
        synchronized (store) {
            o = store.order(orderId);
            bean = mqttBean(o, type);
        }
        publish(offerTopic(o), bean);
    }

    /** Assigns the waiting order to the driver and offers it on that driver's own topic (types 3 and 4). */
    public void offerOrderTo(String orderId, String driverId, int type) {
        synchronized (store) {
            store.order(orderId).driverId = driverId;
        }
        offerOrder(orderId, type);
    }

    /** The passenger cancels: status 8, type 5 on the follow-order topic and the driver's orderforce topic. */
    public void cancelByPassenger(String orderId) {
        Store.Order o;
        Map<String, Object> bean;
        synchronized (store) {
            o = store.order(orderId);
            o.orderStatus = "8";
            o.cancelTime = System.currentTimeMillis();
            bean = mqttBean(o, 5);
        }
        publish("/monitor/order_" + o.id, bean);
        publish(offerTopic(o), bean);
    }

    /** The passenger pays the fare the driver confirmed: status 4 (待支付) becomes 5 (已完成), counted as income. */
    public void payByPassenger(String orderId) {
        synchronized (store) {
            Store.Order o = store.order(orderId);
            if (!"4".equals(o.orderStatus)) {
                throw new Fail(400, "订单不是待支付状态");
            }
            o.orderStatus = "5";
        }
    }

    private String offerTopic(Store.Order o) {
        return o.driverId != null && !o.driverId.isEmpty()
                ? "/monitor/orderforce_" + o.driverId
                : "/monitor/orderforce_" + o.driverType + "_" + o.cityCode;
    }

    private Map<String, Object> mqttBean(Store.Order o, int type) {
        Store.Driver d = o.driverId == null ? null : store.driverById(o.driverId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("message_id", System.currentTimeMillis());
        m.put("content", o.orderStart + " → " + o.orderEnd);
        m.put("order_id", o.id);
        m.put("order_status", o.orderStatus);
        m.put("order_type", o.orderType);
        m.put("driver_id", o.driverId);
        m.put("driver_type", o.driverType);
        m.put("startLat", String.valueOf(o.startLat));
        m.put("startLon", String.valueOf(o.startLon));
        m.put("endLat", String.valueOf(o.endLat));
        m.put("endLon", String.valueOf(o.endLon));
        m.put("orderCalltime", o.orderCalltime);
        m.put("orderId", o.id);
        m.put("orderStatus", o.orderStatus);
        m.put("driverId", o.driverId);
        m.put("driverType", o.driverType);
        m.put("vehicleId", d == null ? null : d.vehicleId);
        return m;
    }
}
