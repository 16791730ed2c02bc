/*
 * Shows a finished order: its route on an AMap map, the passenger's photo and phone, and the fare
 * breakdown. onCreate fires independent presenter requests for the order detail, the location
 * track and, when a memberId is given, the passenger. The presenter answers through showMap,
 * showCustomPhoto, setPhone and setPrice in whatever order the replies arrive. Every activity
 * lifecycle call is forwarded to the MapView.
 */
package com.tt.travel_and_driver.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IOrderDetailPresenter;
import com.tt.travel_and_driver.presenter.impl.OrderDetailPresenterCompl;
import com.tt.travel_and_driver.view.IOrderDetailView;

import java.util.List;

/**
 * 订单详情: 行程轨迹, 乘客, 费用明细; 传入orderId, memberId
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener {
    private IOrderDetailPresenter orderDetailPresenter;
    private MapView mapOrderDetail;
    private AMap aMap;
    private ImageView ivBack;
    private ImageView ivPhoto;
    private TextView tvPhone;
    private TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderDetailPresenter = new OrderDetailPresenterCompl(this);
        initView();
        // The MapView must receive onCreate with the saved state before getMap is called, so aMap
        // is read only after this line; showMap relies on aMap being set.
        mapOrderDetail.onCreate(savedInstanceState);
        aMap = mapOrderDetail.getMap();
        setListener();
        String orderId = getIntent().getStringExtra("orderId");
        String memberId = getIntent().getStringExtra("memberId");
        orderDetailPresenter.getOrderDetail(orderId);
        orderDetailPresenter.getLocationTrack(orderId);
        // An empty or missing memberId skips the passenger request, so the photo and phone are
        // never filled in.
        if (!TextUtils.isEmpty(memberId)) {
            orderDetailPresenter.getPassengerDetail(memberId);
        }
    }

    private void initView() {
        mapOrderDetail = findViewById(R.id.map_order_detail);
        ivBack = findViewById(R.id.iv_toolbar_order_detail_back);
        ivPhoto = findViewById(R.id.iv_order_detail_photo);
        tvPhone = findViewById(R.id.tv_order_detail_phone);
        tvPrice = findViewById(R.id.tv_order_detail_price);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_order_detail_back) {
            finish();
        }
    }

    @Override
    public void showMap(List<LatLng> locations) {
        // A polyline and a bounding box need at least two points; with zero or one point nothing
        // is drawn and the camera stays where it was.
        if (locations.size() < 2) {
            return;
        }
        aMap.addPolyline(new PolylineOptions().addAll(locations).color(Color.rgb(0x53, 0x7e, 0xdc)).width(12));
        // The camera is fitted to the box enclosing every track point, with 100 pixels of padding.
        // For example, a track that detours north of both ends still fits entirely on screen.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng location : locations) {
            bounds.include(location);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    @Override
    public void showCustomPhoto(String photoUrl) {
        // photoUrl is a relative path appended to a fixed server base; Glide loads it
        // asynchronously into ivPhoto.
        Glide.with(this).load("http://api.rideshare.example/" + photoUrl).into(ivPhoto);
    }

    /** 时长费 timeFee = minuteFee + nightFee */
    @Override
    public void setPrice(double orderAmount, double distance, double distanceFee, double orderMinutes, double timeFee, double passengerTip) {
        // The values are passed to the format string in this order: amount, distance, distance
        // fee, minutes, time fee, tip.
        tvPrice.setText(getString(R.string.tv_order_detail_price, orderAmount, distance, distanceFee, orderMinutes, timeFee, passengerTip));
    }

    @Override
    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super and then the matching MapView method, so the map
        // pauses, resumes, saves its state and is released together with the activity.
        mapOrderDetail.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapOrderDetail.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapOrderDetail.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapOrderDetail.onDestroy();
    }
}
