package com.tt.travel_and_driver.carpool.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.carpool.bean.event.NavRouleBean;
import com.tt.travel_and_driver.util.DrivingRouteOverlay;
import com.tt.travel_and_driver.util.SPUtils;

/**
 * 拼车导航: 从当前位置经过各乘客上(下)车点到终点的驾车路线
 */
public class CarpoolNavigationActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
    private MapView mapNavigation;
    private AMap aMap;
    private ImageView ivBack;
    private TextView tvInfo;
    private NavRouleBean navRouleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_navigation);
        navRouleBean = getIntent().getParcelableExtra("navRouleBean");
        initView();
        mapNavigation.onCreate(savedInstanceState);
        aMap = mapNavigation.getMap();
        setListener();
        searchRoute();
    }

    private void initView() {
        mapNavigation = findViewById(R.id.map_carpool_navigation);
        ivBack = findViewById(R.id.iv_toolbar_carpool_navigation_back);
        tvInfo = findViewById(R.id.tv_carpool_navigation_info);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
    }

    private void searchRoute() {
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(navRouleBean.getMapStartPoint(), navRouleBean.getMapEndPoint());
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault,
                    navRouleBean.getPassedByPoints(), null, null));
        } catch (Exception e) {
            Logger.e("searchRoute: " + e);
            showMessage(getString(R.string.tv_carpool_navigation_failure));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_carpool_navigation_back) {
            finish();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
        if (code != 1000 || driveRouteResult == null || driveRouteResult.getPaths().isEmpty()) {
            showMessage(getString(R.string.tv_carpool_navigation_failure));
            return;
        }
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, drivePath, navRouleBean.getMapStartPoint(),
                navRouleBean.getMapEndPoint(), navRouleBean.getPassedByPoints());
        overlay.setIsColorfulline(SPUtils.getBoolean("mapTraffic", true));
        overlay.addToMap();
        overlay.zoomToSpan();
        tvInfo.setText(getString(R.string.tv_carpool_navigation_info, drivePath.getDistance() / 1000, drivePath.getDuration() / 60));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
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
