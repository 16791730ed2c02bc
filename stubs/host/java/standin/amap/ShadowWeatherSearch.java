// Stands in for AMap's weather web service: the live weather of the query's city from stubs/amap-data.json.
package standin.amap;

import android.content.Context;

import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Implements(WeatherSearch.class)
public class ShadowWeatherSearch {
    /** AMap's rCode for an invalid parameter (a city it does not know). */
    private static final int INVALID_PARAMETER = 1901;
    private WeatherSearchQuery query;
    private WeatherSearch.OnWeatherSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    @Implementation
    protected WeatherSearchQuery getQuery() {
        return query;
    }

    @Implementation
    protected void setOnWeatherSearchListener(WeatherSearch.OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchWeatherAsyn() {
        final WeatherSearch.OnWeatherSearchListener l = listener;
        JsonObject city = AmapData.data().getAsJsonObject("weather").getAsJsonObject(query.getCity());
        if (city == null) {
            AmapData.post(() -> l.onWeatherLiveSearched(null, INVALID_PARAMETER));
            return;
        }
        LocalWeatherLive live = new LocalWeatherLive();
        live.setCity(query.getCity());
        live.setProvince(city.get("province").getAsString());
        live.setAdCode(city.get("adCode").getAsString());
        live.setWeather(city.get("weather").getAsString());
        live.setTemperature(city.get("temperature").getAsString());
        live.setWindDirection(city.get("windDirection").getAsString());
        live.setWindPower(city.get("windPower").getAsString());
        live.setHumidity(city.get("humidity").getAsString());
        // The report time is the current clock, not the time the service reported the data.
        live.setReportTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        final LocalWeatherLiveResult result = LocalWeatherLiveResult.createPagedResult(query, live);
        AmapData.post(() -> l.onWeatherLiveSearched(result, AmapData.OK));
    }
}
