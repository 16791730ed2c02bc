/*
 * Draws a driving route on an AMap map between two points read from the launch intent. onCreate
 * inflates the layout through initView, forwards creation to the MapView, then starts an
 * asynchronous route search. The result arrives in onDriveRouteSearched, which draws the first
 * path and prints its distance and time. initView, readRoute, passedByPoints and nodeIconVisible
 * are protected so a subclass can swap the layout and add waypoints; the same points go to both
 * the query and the overlay. Each MapView lifecycle call is forwarded from the matching activity
 * callback.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.INavigationPresenter;
import com.tt.travel_and_driver.presenter.impl.NavigationPresenterCompl;
import com.tt.travel_and_driver.util.DrivingRouteOverlay;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.INavigationView;

import java.util.List;

/**
 * 导航页: 起点(startLat, startLon)到终点(endLat, endLon)的驾车路线; CarpoolNavigationActivity 换上它的布局和途经点
 */
public class NavigationActivity extends BaseActivity implements INavigationView, View.OnClickListener, RouteSearch.OnRouteSearchListener {
    private INavigationPresenter navigationPresenter;
    protected MapView mapNavigation;
    /**
     * Read after mapNavigation.onCreate so the view has created its map first.
     */
    private AMap aMap;
    protected ImageView ivBack;
    protected TextView tvInfo;
    protected LatLonPoint startPoint;
    protected LatLonPoint endPoint;
    /**
     * Left null here; whatever it holds is passed as-is to the drive query and the overlay.
     */
    protected List<LatLonPoint> passedByPoints;
    /**
     * False unless a subclass sets it; it sets node icon visibility on the overlay.
     */
    protected boolean nodeIconVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationPresenter = new NavigationPresenterCompl(this);
        // initView must run before mapNavigation.onCreate because it sets the content view and
        // finds the MapView; swapping them would dereference null.
        initView();
        // The saved state is forwarded so the map can restore itself.
        mapNavigation.onCreate(savedInstanceState);
        aMap = mapNavigation.getMap();
        setListener();
        // Runs last so aMap is already set when the result callback draws on it.
        searchRoute();
    }

    protected void initView() {
        setContentView(R.layout.activity_navigation);
        mapNavigation = findViewById(R.id.map_navigation);
        ivBack = findViewById(R.id.iv_toolbar_navigation_back);
        tvInfo = findViewById(R.id.tv_navigation_info);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
    }

    /**
     * A missing coordinate reads as 0.0 from getDouble, giving a point at 0,0; a launch with no
     * extras at all throws on the null bundle.
     */
    protected void readRoute() {
        Bundle bundle = getIntent().getExtras();
        startPoint = new LatLonPoint(bundle.getDouble("startLat"), bundle.getDouble("startLon"));
        endPoint = new LatLonPoint(bundle.getDouble("endLat"), bundle.getDouble("endLon"));
    }

    private void searchRoute() {
        readRoute();
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // DrivingDefault selects the default strategy; the null avoid-area list and empty
            // avoid-road string exclude nothing.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint),
                    RouteSearch.DrivingDefault, passedByPoints, null, ""));
        } catch (AMapException e) {
            // On failure the error is logged and shown, and no route is drawn.
            Logger.e(e.getErrorMessage());
            showMessage(getString(R.string.msg_navigation_route_failure));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
        // A non-success code, a null result or a result with no paths all end in the failure
        // message and leave the map empty.
        if (code != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null || driveRouteResult.getPaths().isEmpty()) {
            showMessage(getString(R.string.msg_navigation_route_failure));
            return;
        }
        // Only the first returned path is drawn and measured.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, startPoint, endPoint, passedByPoints);
        drivingRouteOverlay.setNodeIconVisibility(nodeIconVisible);
        // Traffic-coloured lines default to on when the mapTraffic preference was never saved.
        drivingRouteOverlay.setIsColorfulline(SPUtils.getBoolean("mapTraffic", true));
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
        // Distance is divided by 1000 to turn metres into kilometres; the duration goes through
        // minutes.
        tvInfo.setText(getString(R.string.tv_navigation_info, drivePath.getDistance() / 1000, minutes(drivePath)));
    }

    /**
     * Rounds seconds to the nearest minute: 330 s is 5.5 and rounds to 6, while 89 s is about 1.48
     * and rounds to 1.
     */
    protected long minutes(DrivePath drivePath) {
        return Math.round(drivePath.getDuration() / 60.0);
    }

    /**
     * Only driving searches are issued, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here down, each activity lifecycle callback is forwarded to the MapView, which AMap
        // requires for its rendering.
        mapNavigation.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapNavigation.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapNavigation.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapNavigation.onDestroy();
    }
}
