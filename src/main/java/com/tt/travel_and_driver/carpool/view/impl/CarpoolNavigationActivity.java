/*
 * Adapts the shared NavigationActivity to carpool trips. It turns on node icons and supplies its
 * own layout and view lookups. It reads the start, the end and the points passed along the way
 * from a NavRouleBean parcel in the "navRouleBean" extra, and it converts a drive path's duration
 * into whole minutes.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import com.amap.api.services.route.DrivePath;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.carpool.bean.event.NavRouleBean;
import com.tt.travel_and_driver.view.impl.NavigationActivity;

/**
 * 拼车导航: 从当前位置经过各乘客上(下)车点到终点的驾车路线
 */
public class CarpoolNavigationActivity extends NavigationActivity {
    public CarpoolNavigationActivity() {
        // Set in the constructor, so the value is already in place before any lifecycle method of
        // the base class runs.
        nodeIconVisible = true;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_carpool_navigation);
        mapNavigation = findViewById(R.id.map_carpool_navigation);
        ivBack = findViewById(R.id.iv_toolbar_carpool_navigation_back);
        tvInfo = findViewById(R.id.tv_carpool_navigation_info);
    }

    @Override
    protected void readRoute() {
        // The parcel must be present in the intent; its three getters fill the route fields that
        // the base class plans with.
        NavRouleBean navRouleBean = getIntent().getParcelableExtra("navRouleBean");
        startPoint = navRouleBean.getMapStartPoint();
        endPoint = navRouleBean.getMapEndPoint();
        passedByPoints = navRouleBean.getPassedByPoints();
    }

    @Override
    protected long minutes(DrivePath drivePath) {
        // Dividing by 60 treats the duration as seconds, and integer division drops the remainder,
        // so 150 seconds gives 2 minutes.
        return drivePath.getDuration() / 60;
    }
}
