/*
 * Drives one order through its pickup stages with a slide control. onCreate fills start, end,
 * order type and start time from the intent extras. It gets the passenger's phone either through
 * the presenter, when memberId is present, or from behalfPhone, then shows the stage given by
 * orderStatus, "2" when absent. Each completed slide disables the slider: stage "3" goes straight
 * to a cost page, and every other stage calls the matching presenter step. showOrderStatusView is
 * the one place that stores orderStatus, relabels the screen and re-enables the slider.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.presenter.ITravelTimePresenter;
import com.tt.travel_and_driver.presenter.impl.TravelTimePresenterCompl;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.ITravelTimeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ng.max.slideview.SlideView;

/**
 * 行程页: 去接乘客 → 到达乘客起点 → 乘客上车 → 到达目的地, 然后进入计费页
 * 传入ORDER_BUNDLE或PENDING_BUNDLE(没有orderStatus时为"2")
 */
public class TravelTimeActivity extends BaseActivity implements ITravelTimeView, View.OnClickListener {
    private ITravelTimePresenter travelTimePresenter;
    private ScrollView svTravelTime;
    private ImageView ivBack;
    private ImageView ivPhoto;
    private ImageView ivNavigation;
    private TextView tvStatus;
    private TextView tvInfo;
    private TextView tvStartLocation;
    private TextView tvEndLocation;
    private TextView tvPhone;
    private TextView tvCancel;
    private SlideView slideView;
    /**
     * The launch extras, kept so the navigation button and the cost page can reuse coordinates and
     * order fields.
     */
    private Bundle orderBundle;
    private String orderId;
    private String memberId;
    /**
     * The current stage; it is written only in showOrderStatusView and read by onSlide and the
     * navigation button.
     */
    private String orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_time);
        travelTimePresenter = new TravelTimePresenterCompl(this);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        svTravelTime = findViewById(R.id.sv_travel_time);
        ivBack = findViewById(R.id.iv_toolbar_travel_time_back);
        ivPhoto = findViewById(R.id.iv_travel_time_photo);
        ivNavigation = findViewById(R.id.iv_travel_time_navigation);
        tvStatus = findViewById(R.id.tv_travel_time_status);
        tvInfo = findViewById(R.id.tv_travel_time_info);
        tvStartLocation = findViewById(R.id.tv_travel_time_start_location);
        tvEndLocation = findViewById(R.id.tv_travel_time_end_location);
        tvPhone = findViewById(R.id.tv_travel_time_phone);
        tvCancel = findViewById(R.id.tv_travel_time_cancel);
        slideView = findViewById(R.id.sv_travel_time_slide);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        ivNavigation.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        slideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slide) {
                onSlide();
            }
        });
    }

    private void initData() {
        // A launch without extras leaves this null, and the next line throws.
        orderBundle = getIntent().getExtras();
        orderId = orderBundle.getString("orderId");
        memberId = orderBundle.getString("memberId");
        showStartLocation(orderBundle.getString("orderStart"));
        showEndLocation(orderBundle.getString("orderEnd"));
        // orderType "2" and "3" pick the two named labels; any other value, including a missing
        // one, shows the third label.
        String type = getString("2".equals(orderBundle.getString("orderType")) ? R.string.tv_travel_time_type_booking
                : "3".equals(orderBundle.getString("orderType")) ? R.string.tv_travel_time_type_proxy
                : R.string.tv_travel_time_type_now);
        // orderStarttime is read as epoch milliseconds; a missing value reads as 0.
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(orderBundle.getLong("orderStarttime")));
        SpannableString info = new SpannableString(getString(R.string.tv_travel_time_info, type, time));
        // The red span covers the first occurrence of the time text, so the format string must
        // embed time unchanged; otherwise indexOf gives -1 and setSpan throws.
        int start = info.toString().indexOf(time);
        info.setSpan(new ForegroundColorSpan(Color.RED), start, start + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTravelInfo(info);
        // Without a memberId, the phone comes straight from the behalfPhone extra and no presenter
        // request is made.
        if (!TextUtils.isEmpty(memberId)) {
            travelTimePresenter.loadPassengerInfo(memberId);
        } else {
            setPassengerPhone(orderBundle.getString("behalfPhone"));
        }
        // onSlide reads orderStatus, which is set here for the first time.
        showOrderStatusView(orderBundle.getString("orderStatus", "2"));
    }

    private void onSlide() {
        // Disabled until the presenter answers, so a second slide cannot send the same step twice;
        // setSlideButtonClickable or showOrderStatusView turn it back on.
        slideView.setEnabled(false);
        switch (orderStatus) {
            case "2.2":
                travelTimePresenter.arrivePassenger(orderId);
                break;
            case "2.5":
                travelTimePresenter.pickUpPassenger(orderId, memberId);
                break;
            case "3":
                // The current stage is written into the extras before they are forwarded, so the
                // cost page receives "3" even if the launch bundle had no orderStatus.
                orderBundle.putString("orderStatus", orderStatus);
                goCostPage(orderBundle);
                break;
            default:
                travelTimePresenter.goPassenger(orderId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_travel_time_back:
                finish();
                break;
            case R.id.tv_travel_time_cancel:
                travelTimePresenter.cancelOrder(orderId);
                break;
            case R.id.iv_travel_time_navigation:
                // 接乘客时导航到起点, 行程中导航到终点
                boolean inTrip = "3".equals(orderStatus);
                // The route starts at the last location held by the MQTT service. If none is known
                // yet it starts at the order's start point, so a pickup route then begins and ends
                // at the same place.
                AMapLocation location = MyApplication.getInstance().getMqttService().lastLocation;
                Bundle bundle = new Bundle();
                bundle.putDouble("startLat", location != null ? location.getLatitude() : orderBundle.getDouble("startLat"));
                bundle.putDouble("startLon", location != null ? location.getLongitude() : orderBundle.getDouble("startLon"));
                bundle.putDouble("endLat", orderBundle.getDouble(inTrip ? "endLat" : "startLat"));
                bundle.putDouble("endLon", orderBundle.getDouble(inTrip ? "endLon" : "startLon"));
                Intent intent = new Intent(this, NavigationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPassengerPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    public void setSlideButtonClickable() {
        slideView.setEnabled(true);
    }

    @Override
    public void setTravelInfo(Spannable spannable) {
        tvInfo.setText(spannable);
    }

    @Override
    public void setPassengerPhoto(String photoUrl) {
        Glide.with(this).load("http://api.rideshare.example/" + photoUrl).into(ivPhoto);
    }

    @Override
    public void showOrderStatusView(String status) {
        // Stored before the switch so onSlide and the navigation button see the new stage at once.
        orderStatus = status;
        switch (status) {
            case "2.2":
                tvStatus.setText(R.string.tv_travel_time_status_go);
                slideView.setText(R.string.tv_travel_time_slide_arrive);
                break;
            case "2.5":
                tvStatus.setText(R.string.tv_travel_time_status_arrive);
                slideView.setText(R.string.tv_travel_time_slide_pick_up);
                break;
            case "3":
                tvStatus.setText(R.string.tv_travel_time_status_in_trip);
                slideView.setText(R.string.tv_travel_time_slide_end);
                // The cancel option is hidden once the trip stage is reached, and the earlier
                // cases never make it visible again.
                tvCancel.setVisibility(View.GONE);
                break;
            default:
                tvStatus.setText(R.string.tv_travel_time_status_accepted);
                slideView.setText(R.string.tv_travel_time_slide_go);
                break;
        }
        // Each stage change re-enables the slider that onSlide disabled.
        slideView.setEnabled(true);
    }

    @Override
    public void slipTop() {
        svTravelTime.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void showStartLocation(String startLocation) {
        tvStartLocation.setText(startLocation);
    }

    @Override
    public void showEndLocation(String endLocation) {
        tvEndLocation.setText(endLocation);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void goCostPage(Bundle bundle) {
        // 出租车司机打表计费, 网约车按轨迹计费, 代叫单扫码支付 (HomeFragment.goPendingOrder)
        Class<?> costPage;
        // The driverType preference is checked before the order type, so a type "2" driver always
        // gets TaxiOrderCostActivity, even for a type "3" order. Other drivers go to
        // ProxyOrderPayActivity for type "3" and to NettingOrderCostActivity otherwise.
        if ("2".equals(SPUtils.getString("driverType", ""))) {
            costPage = TaxiOrderCostActivity.class;
        } else if ("3".equals(bundle.getString("orderType"))) {
            costPage = ProxyOrderPayActivity.class;
        } else {
            costPage = NettingOrderCostActivity.class;
        }
        Intent intent = new Intent(this, costPage);
        intent.putExtras(bundle);
        startActivity(intent);
        // Closing the trip screen means backing out of the cost page does not reopen a finished
        // stage.
        finish();
    }
}
