// Stands in for AMap's input-tips web service: the places of stubs/amap-data.json whose name contains the keyword.
package standin.amap;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Tips match by a plain substring test on the name, and the query's city and city limit are never
 * read, unlike the real service, which can keep tips to that city.
 */
@Implements(Inputtips.class)
public class ShadowInputtips {
    private InputtipsQuery query;
    private Inputtips.InputtipsListener listener;

    @Implementation
    protected void __constructor__(Context context, InputtipsQuery query) {
        this.query = query;
    }

    @Implementation
    protected void __constructor__(Context context, Inputtips.InputtipsListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    @Implementation
    protected InputtipsQuery getQuery() {
        return query;
    }

    @Implementation
    protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword();
        for (JsonElement element : AmapData.data().getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (keyword != null && !keyword.isEmpty() && place.get("name").getAsString().contains(keyword)) {
                Tip tip = new Tip();
                tip.setID(place.get("id").getAsString());
                tip.setName(place.get("name").getAsString());
                tip.setDistrict(place.get("district").getAsString());
                tip.setAddress(place.get("address").getAsString());
                tip.setPostion(AmapData.point(place));
                tips.add(tip);
            }
        }
        final Inputtips.InputtipsListener l = listener;
        AmapData.post(() -> l.onGetInputtips(tips, AmapData.OK));
    }
}
