// Stands in for AMap's driving-route web service: a straight route from start through the passed-by points to the end.
package standin.amap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(RouteSearch.class)
public class ShadowRouteSearch {
    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            points.addAll(query.getPassedByPoints());
        }
        points.add(query.getFromAndTo().getTo());
        List<DriveStep> steps = new ArrayList<>();
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            DriveStep step = new DriveStep();
            step.setPolyline(Arrays.asList(points.get(i - 1), points.get(i)));
            step.setDistance(AmapData.distance(points.get(i - 1), points.get(i)));
            step.setDuration(step.getDistance() / AmapData.SPEED);
            step.setInstruction("直行" + Math.round(step.getDistance()) + "米");
            // Road, action and traffic (TMC) data stay empty, where the real service fills them
            // from its road network.
            step.setRoad("");
            step.setAction("");
            step.setTMCs(Collections.<TMC>emptyList());
            steps.add(step);
            distance += step.getDistance();
        }
        DrivePath path = new DrivePath();
        path.setSteps(steps);
        path.setPolyline(points);
        path.setDistance(distance);
        path.setDuration((long) (distance / AmapData.SPEED));
        // The strategy is fixed and the query's mode and avoid settings go unread, unlike the real
        // service, which plans by them.
        path.setStrategy("速度最快");
        final DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        result.setDriveQuery(query);
        result.setPaths(Collections.singletonList(path));
        final RouteSearch.OnRouteSearchListener l = listener;
        AmapData.post(() -> l.onDriveRouteSearched(result, AmapData.OK));
    }
}
