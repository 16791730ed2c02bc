package com.tt.travel_and_driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** NetClient posts JSON with the named header and answers on the main thread: the body, the HTTP code or a negative code. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private HttpServer server;
    private String base;
    private final Map<String, String> seen = new HashMap<>();
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            seen.put("uuid", exchange.getRequestHeaders().getFirst("UUID"));
            seen.put("body", new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            boolean fail = exchange.getRequestURI().getPath().equals("/broken");
            byte[] answer = "{\"code\":200,\"msg\":\"好\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsJsonWithHeaderAndDeliversBodyOnMainThread() throws Exception {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", "u-42");
        call(base + "/app/orderlist/taxiamount.api ", headMap);

        assertEquals("main:{\"code\":200,\"msg\":\"好\"}", result);
        assertEquals("POST", seen.get("method"));
        assertTrue(seen.get("type").startsWith("application/json"));
        assertEquals("u-42", seen.get("uuid"));
        assertEquals("{\"orderId\":\"7\"}", seen.get("body"));
    }

    @Test
    public void reportsHttpErrorCodeAndNegativeCodeWhenTheCallFails() throws Exception {
        call(base + "/broken", null);
        assertEquals("main:failure 500", result);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        result = null;
        call("http://127.0.0.1:" + closedPort + "/x", null);
        assertTrue(result, result.startsWith("main:failure -"));
    }

    private void call(String url, Map<String, String> headMap) throws InterruptedException {
        NetClient.getNetClient().callNet(url, "{\"orderId\":\"7\"}", headMap, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                result = thread() + response;
            }

            @Override
            public void onFailure(int responseCode) {
                result = thread() + "failure " + responseCode;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:";
    }
}
