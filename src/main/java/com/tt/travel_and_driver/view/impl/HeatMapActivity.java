/*
 * Shows a heat map of ride demand and markers for nearby free cars around the driver's last known
 * location, and offers pushed orders as dialogs while the page is visible. onCreate binds the map,
 * then loadMapData centres the camera and asks the presenter for demand points and nearby cars.
 * Those results come back through showHeatMap and showNearbyCar. Pushed orders arrive as EventBus
 * events only between onResume and onPause. The presenter turns them into showOrderDialog or
 * showSubOrderDialog. Accepting a forced order is passed back to the presenter, and
 * startForceOrder opens the trip page. The MapView lifecycle calls are forwarded from the matching
 * activity callbacks.
 */
package com.tt.travel_and_driver.view.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.NearByCarBean;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.presenter.IHeatMapPresenter;
import com.tt.travel_and_driver.presenter.impl.HeatMapPresenterCompl;
import com.tt.travel_and_driver.view.IHeatMapView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 实时单热力图页面：附近的用车需求和空闲车辆，页面在前台时也接收推送的订单
 */
public class HeatMapActivity extends BaseActivity implements IHeatMapView, View.OnClickListener {
    private IHeatMapPresenter heatMapPresenter;
    private TextView tvBack;
    private TextView tvDemand;
    private TextView tvNearbyCar;
    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        heatMapPresenter = new HeatMapPresenterCompl(this);
        initView(savedInstanceState);
        setListener();
        loadMapData();
    }

    private void initView(Bundle savedInstanceState) {
        tvBack = findViewById(R.id.tv_heat_map_back);
        tvDemand = findViewById(R.id.tv_heat_map_demand);
        tvNearbyCar = findViewById(R.id.tv_heat_map_nearby_car);
        mapView = findViewById(R.id.map_heat_map);
        // MapView needs onCreate with the saved state before getMap is called; its other lifecycle
        // calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
    }

    private void loadMapData() {
        AMapLocation location = MyApplication.getInstance().getMqttService().lastLocation;
        // Without a location nothing is requested, so the counts and overlays stay unset.
        if (location == null) {
            showMessage(getString(R.string.msg_heat_map_no_location));
            return;
        }
        // The camera is centred on the driver at zoom 13 before the two data requests are sent.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
        heatMapPresenter.getHeatMap();
        heatMapPresenter.getNearByCars(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_heat_map_back) {
            finish();
        }
    }

    @Override
    public void showHeatMap(List<LatLng> heatMapList) {
        tvDemand.setText(getString(R.string.tv_heat_map_demand, heatMapList.size()));
        // An empty list only updates the count and adds no overlay.
        if (!heatMapList.isEmpty()) {
            HeatmapTileProvider provider = new HeatmapTileProvider.Builder().data(heatMapList).build();
            // Each call adds a new tile overlay without removing earlier ones.
            aMap.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
        }
    }

    @Override
    public void showNearbyCar(NearByCarBean nearByCarBean) {
        List<NearByCarBean.DataBean.ListBean> cars = nearByCarBean.getData().getList();
        // The count shown equals the list size, and each car in the list gets one marker with the
        // car icon.
        tvNearbyCar.setText(getString(R.string.tv_heat_map_nearby_car, cars.size()));
        for (NearByCarBean.DataBean.ListBean car : cars) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(car.getLat(), car.getLon()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car)));
        }
    }

    @Override
    public void showOrderDialog(OrderDetailBean orderDetailBean) {
        // The dialog is built on the UI thread and skipped when the activity is already finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(HeatMapActivity.this)
                        .setTitle(R.string.tv_heat_map_order_title)
                        .setMessage(getString(R.string.tv_heat_map_order, orderDetailBean.getData().getOrderStart(), orderDetailBean.getData().getOrderEnd()))
                        .setPositiveButton(R.string.btn_heat_map_order_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("热力图页面点击接单");
                                // Accepting hands the same order detail back to the presenter;
                                // ignoring only closes the dialog.
                                heatMapPresenter.receiveForceOrder(orderDetailBean);
                            }
                        })
                        .setNegativeButton(R.string.btn_heat_map_order_ignore, null)
                        .show();
            }
        });
    }

    @Override
    public void showSubOrderDialog(OrderDetailBean orderDetailBean) {
        // The start time is formatted as two-digit month/day with a 24-hour clock.
        String time = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA).format(orderDetailBean.getData().getOrderStarttime());
        // Built directly, with no thread switch or finishing check, so this must be called on the
        // main thread.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tv_heat_map_sub_order_title)
                .setMessage(getString(R.string.tv_heat_map_sub_order, time, orderDetailBean.getData().getOrderStart(), orderDetailBean.getData().getOrderEnd()))
                .setPositiveButton(R.string.btn_heat_map_sub_order_ok, null)
                .show();
    }

    @Override
    public void startForceOrder(Bundle bundle) {
        // The bundle prepared by the presenter is passed through unchanged as extras to
        // TravelTimeActivity.
        Intent intent = new Intent(this, TravelTimeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderForce(OrderForceEvent event) {
        heatMapPresenter.getOrderDetailShowDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderSub(OrderSubEvent event) {
        heatMapPresenter.receiveSubOrder(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired, so orders are
        // received only while the page is in front and the activity is never registered twice.
        mapView.onResume();
        //页面在前台时接收推送的订单
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // This must stay paired with the register call in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view; no map call should follow.
        mapView.onDestroy();
    }
}
