// Stands in for AMap's web-service data: places and weather from stubs/amap-data.json, shared by the search shadows.
package standin.amap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

final class AmapData {
    /** AMap's rCode for success. */
    static final int OK = 1000;
    /** Assumed driving speed, m/s (30 km/h in town). */
    static final float SPEED = 30 / 3.6f;
    private static JsonObject data;

    private AmapData() {
    }

    static synchronized JsonObject data() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(new FileInputStream("stubs/amap-data.json"), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    static LatLonPoint point(JsonObject place) {
        return new LatLonPoint(place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
    }

    static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Calls back on the main looper, as the SDK does. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
