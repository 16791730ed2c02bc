/*
 * Shows a list of charging stations loaded by the presenter, and opens navigation from the
 * driver's last known location to a tapped station. onCreate builds the presenter, binds views and
 * listeners, and then asks for the list. The presenter returns it through
 * freshChargingStationList, which stores the list used for click positions and refreshes the
 * adapter. The last location comes from the MQTT service held by the application.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.ChargingStationAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.ChargingStationBean;
import com.tt.travel_and_driver.presenter.IChargingStationPresenter;
import com.tt.travel_and_driver.presenter.impl.ChargingStationPresenterCompl;
import com.tt.travel_and_driver.view.IChargingStationView;

import java.util.List;

/**
 * 附近充电站页面
 */
public class ChargingStationActivity extends BaseActivity implements IChargingStationView, View.OnClickListener {
    private IChargingStationPresenter chargingStationPresenter;
    private ChargingStationAdapter chargingStationAdapter;
    private TextView tvBack;
    private TextView tvStatus;
    private RecyclerView rvChargingStation;
    /**
     * Set only in freshChargingStationList; item clicks index into it by adapter position, so it
     * must match what the adapter shows.
     */
    private List<ChargingStationBean> chargingStationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_station);
        chargingStationPresenter = new ChargingStationPresenterCompl(this);
        initView();
        setListener();
        // Loading starts after the adapter and listeners exist, so the result callback always has
        // a list view to fill.
        chargingStationPresenter.loadChargingStationList();
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_charging_station_back);
        tvStatus = findViewById(R.id.tv_charging_station_status);
        rvChargingStation = findViewById(R.id.rv_charging_station);
        chargingStationAdapter = new ChargingStationAdapter(this);
        rvChargingStation.setLayoutManager(new LinearLayoutManager(this));
        rvChargingStation.setAdapter(chargingStationAdapter);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
        chargingStationAdapter.setOnItemClickListener(new ChargingStationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //从当前位置导航到该充电站
                AMapLocation location = MyApplication.getInstance().getMqttService().lastLocation;
                // The start point is the service's last location and the end point is the tapped
                // station.
                LatLonPoint end = chargingStationList.get(pos).getLatLonPoint();
                // Both points are passed to NavigationActivity as four double extras under the
                // startLat, startLon, endLat and endLon keys.
                Intent intent = new Intent(ChargingStationActivity.this, NavigationActivity.class);
                intent.putExtra("startLat", location.getLatitude());
                intent.putExtra("startLon", location.getLongitude());
                intent.putExtra("endLat", end.getLatitude());
                intent.putExtra("endLon", end.getLongitude());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_charging_station_back) {
            finish();
        }
    }

    @Override
    public void freshChargingStationList(List<ChargingStationBean> list) {
        chargingStationList = list;
        // The adapter receives the new list and is then told to redraw every row.
        chargingStationAdapter.notifyData(list);
        chargingStationAdapter.notifyDataSetChanged();
        // An empty list shows the no-stations text; otherwise the status line is cleared.
        tvStatus.setText(list.isEmpty() ? getString(R.string.tv_charging_station_none) : "");
    }
}
