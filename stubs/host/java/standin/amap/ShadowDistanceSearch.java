// Stands in for AMap's distance web service: straight-line distance from each origin to the destination.
package standin.amap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(DistanceSearch.class)
public class ShadowDistanceSearch {
    /** Set by a test: the rCode every search then calls back with, and no result (as AMap does with no network); 0 for none. */
    public static int failure;
    private DistanceSearch.OnDistanceSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setDistanceSearchListener(DistanceSearch.OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap, which asks its web service, this stub makes no network call. It answers with
     * straight-line distances and a duration at the fixed SPEED, not with route figures.
     */
    @Implementation
    protected void calculateRouteDistanceAsyn(DistanceSearch.DistanceQuery query) {
        final int code = failure;
        if (code != 0) {
            final DistanceSearch.OnDistanceSearchListener l = listener;
            AmapData.post(() -> l.onDistanceSearched(null, code));
            return;
        }
        List<DistanceItem> items = new ArrayList<>();
        List<LatLonPoint> origins = query.getOrigins();
        for (int i = 0; i < origins.size(); i++) {
            DistanceItem item = new DistanceItem();
            item.setOriginId(i + 1);
            item.setDestId(1);
            item.setDistance(AmapData.distance(origins.get(i), query.getDestination()));
            item.setDuration(item.getDistance() / AmapData.SPEED);
            items.add(item);
        }
        final DistanceResult result = new DistanceResult();
        result.setDistanceQuery(query);
        result.setDistanceResults(items);
        final DistanceSearch.OnDistanceSearchListener l = listener;
        AmapData.post(() -> l.onDistanceSearched(result, AmapData.OK));
    }
}
