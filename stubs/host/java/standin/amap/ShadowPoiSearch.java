// Stands in for AMap's POI web service: the places of stubs/amap-data.json in the bound that match the type/keyword, nearest first.
package standin.amap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    /** Set by a test: the rCode every search then calls back with, and no result (as AMap does with no network); 0 for none. */
    public static int failure;
    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected PoiSearch.Query getQuery() {
        return query;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected PoiSearch.SearchBound getBound() {
        return bound;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap's web search, this stub reads only the local place list. It ignores the query's
     * city and page number, so it always gives the first page, and it always sorts nearest first.
     */
    @Implementation
    protected void searchPOIAsyn() {
        final int code = failure;
        if (code != 0) {
            final PoiSearch.OnPoiSearchListener l = listener;
            AmapData.post(() -> l.onPoiSearched(null, code));
            return;
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        LatLonPoint center = bound == null ? query.getLocation() : bound.getCenter();
        for (JsonElement element : AmapData.data().getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String name = place.get("name").getAsString();
            String type = place.get("type").getAsString();
            String address = place.get("address").getAsString();
            PoiItem item = new PoiItem(place.get("id").getAsString(), AmapData.point(place), name, address);
            item.setTypeDes(type);
            item.setAdName(place.get("district").getAsString());
            if (center != null) {
                item.setDistance(Math.round(AmapData.distance(center, item.getLatLonPoint())));
            }
            if (matches(type, query.getCategory()) && matches(name + address + type, query.getQueryString())
                    && (bound == null || item.getDistance() <= bound.getRange())) {
                items.add(item);
            }
        }
        Collections.sort(items, Comparator.comparingInt(PoiItem::getDistance));
        int count = items.size();
        while (items.size() > query.getPageSize()) {
            items.remove(items.size() - 1);
        }
        final PoiResult result = PoiResult.createPagedResult(query, bound, Collections.<String>emptyList(),
                Collections.<SuggestionCity>emptyList(), query.getPageSize(), count, items);
        final PoiSearch.OnPoiSearchListener l = listener;
        AmapData.post(() -> l.onPoiSearched(result, AmapData.OK));
    }

    /** AMap's rule: an empty filter matches all, else any of its "|"-separated words must occur. */
    private static boolean matches(String text, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (String word : filter.split("\\|")) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
