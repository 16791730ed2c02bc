/*
 * Draws one driving route on an AMap map as a single polyline with one colour per point, plus
 * markers for each step start, the route start and end, and any via points. addToMap fills the
 * points and markers lists. removeFromMap clears those lists, and zoomToSpan uses them for the
 * camera bounds, so zoomToSpan includes the route only after addToMap has run. The two setters
 * affect drawing only when called before addToMap.
 */
package com.tt.travel_and_driver.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画驾车路线: 一条折线(可按路况着色), 起点、终点和途经点标记
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;
    /**
     * These lists are shared by addToMap, removeFromMap and zoomToSpan; points holds every
     * polyline vertex in drawing order.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    /**
     * The context argument is neither stored nor used; start and end are converted to map
     * coordinates once here.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = latLng(start);
        this.end = latLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        List<Integer> colors = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            // With node icons on, each step with a non-empty polyline gets one marker at its first
            // vertex, titled with its instruction.
            if (nodeIconVisible && !step.getPolyline().isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(latLng(step.getPolyline().get(0)))
                        .title(step.getInstruction())));
            }
            // With colour on and traffic segments present, the step's vertices come from its
            // traffic segments, each coloured by its status; otherwise the step's own polyline is
            // drawn in the default blue.
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    addPoints(tmc.getPolyline(), trafficColor(tmc.getStatus()), colors);
                }
            } else {
                addPoints(step.getPolyline(), Color.rgb(0x53, 0x7e, 0xdc), colors);
            }
        }
        // colors is filled in step with points, so each vertex has exactly one colour. For
        // example, a 3-point green segment followed by a 2-point red one gives five points
        // coloured G, G, G, R, R.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).colorValues(colors).width(18));
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        // Via points are optional, and null draws no via markers.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(latLng(point)).title("途经点")));
            }
        }
    }

    public void removeFromMap() {
        // Clearing the lists and nulling the polyline means a second call does nothing, and
        // addToMap can redraw from empty.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        points.clear();
    }

    public void zoomToSpan() {
        // Start and end are always included, so before addToMap the camera still fits those two
        // points.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : points) {
            bounds.include(point);
        }
        // The 100 passed to newLatLngBounds is the padding around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /**
     * Each vertex and its colour are appended together, which keeps the two lists the same length.
     */
    private void addPoints(List<LatLonPoint> line, int color, List<Integer> colors) {
        for (LatLonPoint point : line) {
            points.add(latLng(point));
            colors.add(color);
        }
    }

    private static int trafficColor(String status) {
        // A null status is mapped to an empty string, so the switch does not throw and falls
        // through to the default blue.
        switch (status == null ? "" : status) {
            case "畅通":
                return Color.GREEN;
            case "缓行":
                return Color.YELLOW;
            case "拥堵":
                return Color.RED;
            case "严重拥堵":
                return Color.rgb(0x99, 0, 0);
            default:
                return Color.rgb(0x53, 0x7e, 0xdc);
        }
    }

    private static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
