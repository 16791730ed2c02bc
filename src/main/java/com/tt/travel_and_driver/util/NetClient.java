/*
 * Sends JSON POST requests through one shared OkHttpClient and delivers each outcome to a
 * MyOkCallback on the Android main thread. getNetClient builds the single instance lazily under
 * the class lock. The string-based callNet builds the request and hands it to the Request-based
 * callNet. That method enqueues the call and posts either the body or a failure code through
 * mainHandler.
 */
package com.tt.travel_and_driver.util;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetClient netClient;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetClient() {
    }

    public static synchronized NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient();
        }
        return netClient;
    }

    /** POST json到url, 有headMap时加上它给的请求头("headerKey": "headerValue") */
    public void callNet(String url, String json, Map<String, String> headMap, MyOkCallback callback) {
        Request.Builder builder = new Request.Builder().post(RequestBody.create(JSON, json));
        if (headMap != null) {
            // Only one header is added: its name comes from the "headerKey" entry and its value
            // from "headerValue". Other map entries are not sent.
            builder.addHeader(headMap.get("headerKey"), headMap.get("headerValue"));
        }
        try {
            // The URL is trimmed first; an unparseable URL is logged and reported as code -1
            // without sending anything.
            builder.url(url.trim());
        } catch (IllegalArgumentException e) {
            Logger.e("bad url: " + url);
            fail(callback, -1);
            return;
        }
        callNet(builder.build(), callback);
    }

    /** 在主线程回调: HTTP 2xx时给返回内容, 否则给HTTP状态码, 请求失败时为-1 */
    public void callNet(Request request, final MyOkCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(call.request().url() + " " + e);
                fail(callback, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    // The body is read in full before the response is closed in finally; an
                    // IOException while reading goes through onFailure and reports -1.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Non-2xx statuses send the HTTP code, for example 404, to onFailure, and the body
                // is dropped.
                if (!response.isSuccessful()) {
                    Logger.e(call.request().url() + " HTTP " + code);
                    fail(callback, code);
                    return;
                }
                // OkHttp's enqueue callbacks run off the main thread, so results are posted to the
                // main looper before callbacks touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * Every failure path, whether a bad URL, an I/O error or a non-2xx status, is posted to the
     * main thread from here.
     */
    private void fail(final MyOkCallback callback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code);
            }
        });
    }
}
