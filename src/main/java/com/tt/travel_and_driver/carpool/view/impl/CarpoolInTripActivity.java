/*
 * Runs the driver's screen for a carpool trip that has already departed. On create it registers
 * with EventBus, sets up the map and the car icon, and asks the presenter for the trip detail of
 * the "tripId" extra. The presenter answers through refreshMarkers. That method redraws the
 * passenger markers and picks the passenger shown in the info panel and on the slide button. It
 * also requests a pick-up or get-off list, whose callback builds a driving route query;
 * onDriveRouteSearched draws the route it returns. The slide and panel buttons send actions for
 * the shown piece to the presenter. Scan, new-member and trip-status events fetch the detail
 * again.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import am.widget.shapeimageview.ShapeImageView;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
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
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.carpool.bean.CarpoolTrcipDetailBean;
import com.tt.travel_and_driver.carpool.bean.DriverDepartureBean;
import com.tt.travel_and_driver.carpool.bean.FtPieceOrderlistsBean;
import com.tt.travel_and_driver.carpool.bean.GetOffPassengerInfoListBean;
import com.tt.travel_and_driver.carpool.bean.PickUpPassengerInfoListBean;
import com.tt.travel_and_driver.carpool.bean.event.NavRouleBean;
import com.tt.travel_and_driver.carpool.bean.event.RefreshInTripMarker;
import com.tt.travel_and_driver.carpool.bean.event.RefreshTripStatusEvent;
import com.tt.travel_and_driver.carpool.bean.event.ScanSuccessEvent;
import com.tt.travel_and_driver.carpool.bean.event.TripNewMemberEvent;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolInTripPresenter;
import com.tt.travel_and_driver.carpool.presenter.impl.CarpoolInTripPresenterCompl;
import com.tt.travel_and_driver.carpool.view.ICarpoolInTripView;
import com.tt.travel_and_driver.constant.OrderStatus;
import com.tt.travel_and_driver.util.DrivingRouteOverlay;
import com.tt.travel_and_driver.util.LoadingDialog;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.impl.NavigationActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ng.max.slideview.SlideView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:发车后行程页
 */
public class CarpoolInTripActivity extends BaseActivity implements ICarpoolInTripView, View.OnClickListener, RouteSearch.OnRouteSearchListener{
    /**
     * Created in onCreate with this activity as its view; each network action goes through it and
     * results come back through the ICarpoolInTripView callbacks below.
     */
    ICarpoolInTripPresenter carpoolInTripPresenter;
    private MapView mapViewInTrip;
    private ImageView iv_back, iv_scan, iv_nav;
    private AMap aMap;
    private TextView tv_title, popName, popContent, popPhone, popStatus, popLatestTime, popLatest;
    private Button popArriveStart, popCustomLate, popArriveEnd;
    private LinearLayout ll_in_trip_info;
    private PopupWindow window;
    private ShapeImageView popPic;
    private ImageView popNav;
    private SlideView slideButton;
    /**
     * Piece orders from the latest trip detail; replaced on each refreshMarkers and reordered in
     * place by the pick-up or get-off sort before a passenger is chosen.
     */
    private List<FtPieceOrderlistsBean> mftPieceOrderlists = new ArrayList<>();
    private RelativeLayout rl_control;
    private String tripId;
    /**
     * Counted in refreshMarkers as pieces whose order status is 30 or more; when it equals the
     * list size the page switches to the get-off flow.
     */
    private int getOffPassengerCount = 0;
    /**
     * String form of the trip status, "0" until the first detail arrives; compared against "20"
     * for the pick-up flow and "10" for the slide text after departure.
     */
    private String tripStatus = "0";
    private LoadingDialog loadingDialog;
    /**
     * Positions of every piece's marker point, used only to fit the camera to all passengers.
     */
    private List<LatLng> pointlist = new ArrayList<>();
    /**
     * Latest trip detail; pickUpPassengerInfoListSuccess reads its site list for the route end,
     * and refreshMarkers stores it before it requests that list.
     */
    private CarpoolTrcipDetailBean.DataBean dataBeans=null;
    /**
     * Rebuilt on each refreshMarkers; both passenger-list callbacks call it, so they depend on a
     * detail having been processed first.
     */
    private RouteSearch routeSearch;
    /**
     * Start of the route and of navigation, taken from the MQTT service's last location; stays
     * null until a location is known, which blocks route search and the panel's navigation.
     */
    private LatLonPoint mapStartPoint;
    private LatLonPoint mapEndPoint;
    /**
     * Waypoints between start and end, cleared and rebuilt by each passenger-list callback and
     * handed to the navigation screen by the nav button.
     */
    private List<LatLonPoint> passedByPoints = new ArrayList<>();
    private int navType = 0;
    /**
     * Piece the slide button acts on; set by changePassengerInfo before any UI update is posted.
     */
    private String showingPieceId = "1";
    /**
     * Order status of the shown piece; -1 until a passenger is chosen, and then the slide handler
     * matches no branch.
     */
    private int showingOrderStatus = -1;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_in_trip);
        // The presenter must exist before initData asks it for the trip detail.
        carpoolInTripPresenter = new CarpoolInTripPresenterCompl(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // initMap must run before initLittleCar and initData, since both use aMap.
        initMap(savedInstanceState);
        initListener();
        initLittleCar();
        initData();
    }

    private void initView() {
        //初始化
        iv_back = findViewById(R.id.iv_toolbar_carpool_in_trip_back);
        iv_scan = findViewById(R.id.iv_toolbar_carpool_in_trip_scan);
        tv_title = findViewById(R.id.tv_toolbar_carpool_in_trip_title);
        rl_control = findViewById(R.id.rl_carpool_in_trip_control_btn);
        ll_in_trip_info = findViewById(R.id.ll_carpool_in_trip_info);
        // The passenger card views are part of the activity layout; changePassengerInfo fills them
        // and rebinds their click handlers.
        popPic = findViewById(R.id.iv_layout_pop_pic);
        popName = findViewById(R.id.tv_layout_pop_name);
        popContent = findViewById(R.id.tv_layout_pop_content);
        popPhone = findViewById(R.id.tv_layout_pop_phone);
        popStatus = findViewById(R.id.tv_layout_pop_status);
        popLatestTime = findViewById(R.id.tv_layout_pop_latest_time);
        popLatest = findViewById(R.id.tv_layout_pop_latest);
        popArriveStart = findViewById(R.id.btn_layout_pop_arrive_start);
        popCustomLate = findViewById(R.id.btn_layout_pop_custom_late);
        popArriveEnd = findViewById(R.id.btn_layout_pop_arrive_end);
        popNav = findViewById(R.id.iv_layout_pop_arrive_start);
        slideButton = findViewById(R.id.sv_carpool_in_trip_control_slide);
        iv_nav = findViewById(R.id.iv_carpool_in_trip_control_nav);
        loadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The trip id drives every presenter call on this page; it is passed on as read, even if
        // the extra is absent.
        tripId = intent.getStringExtra("tripId");
        carpoolInTripPresenter.getTripDetail(tripId);
    }

    private void initMap(Bundle bundle) {
        mapViewInTrip = findViewById(R.id.map_carpool_in_trip);
        // MapView needs onCreate with the saved state before getMap; the other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapViewInTrip.onCreate(bundle);
        aMap = mapViewInTrip.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //获取夜间模式
        int nightModel = SPUtils.getInt("nightMode", 1);
        switch (nightModel) {
            case 1:
                break;
            case 2:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case 3:
                break;

        }
    }

    /**
     * 初始化小车位置
     */
    private void initLittleCar() {
        try {
            // The constructor can throw; if it does, the car icon and location layer are not set
            // up and locationClient stays null, which onDestroy checks.
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            Logger.e("initLittleCar: " + e);
            return;
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location dot refreshes every 2000 ms and follows the device without pulling the camera
        // to the centre, so the camera fit from refreshMarkers is kept.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.car));
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the car icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示定位按钮
        aMap.setMyLocationEnabled(true);//启用定位
        locationClient.startLocation();
    }

    /**
     * 生命周期管理
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapViewInTrip.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title is reset on every resume.
        tv_title.setText(getText(R.string.tv_carpool_in_trip_control_slide_intrip));
        mapViewInTrip.onResume();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewInTrip.onPause();
        //取消保持屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        iv_nav.setOnClickListener(this);
        // Sliding first checks the isOnDuty preference (default false) and only shows a toast when
        // it is off. Otherwise the shown piece's status picks the action: 20 reports arrival at
        // the passenger's start, 25 opens ticket scanning, and 30 reports the passenger getting
        // off. Any other status does nothing.
        slideButton.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                Logger.e("滑动");
                if(! SPUtils.getBoolean("isOnDuty",false)){
                    Toast.makeText(CarpoolInTripActivity.this,"您已下线,请及时上线",Toast.LENGTH_SHORT).show();
                }else {
                    if(showingOrderStatus==20){
                        //到达乘客起点后滑动按钮
                        slideButton.setEnabled(false);
                        loadingDialog.ShowDialog(loadingDialog);
                        carpoolInTripPresenter.driverArriveMemberStart(tripId,showingPieceId);
                    }else if(showingOrderStatus==25){
                        //验票
                        Intent intent = new Intent(CarpoolInTripActivity.this, CarpoolScanTicketActivity.class);
                        intent.putExtra("tripId", tripId);
                        startActivity(intent);
                    }else if(showingOrderStatus==30){
                        slideButton.setEnabled(false);
                        //到达乘客终点
                        loadingDialog.ShowDialog(loadingDialog);
                        carpoolInTripPresenter.carpoolMemberGetOff(tripId,showingPieceId);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_carpool_in_trip_control_nav:
                // Packs the start, end and waypoints last set by a passenger-list callback; the
                // icon is only made visible by those callbacks, but the start may still be null if
                // no location was known then.
                NavRouleBean navRouleBean = new NavRouleBean();
                navRouleBean.setMapStartPoint(mapStartPoint);
                navRouleBean.setMapEndPoint(mapEndPoint);
                navRouleBean.setPassedByPoints(passedByPoints);
                Intent intent = new Intent(CarpoolInTripActivity.this, CarpoolNavigationActivity.class);
                intent.putExtra("navRouleBean", navRouleBean);
                startActivity(intent);
                Logger.e(navRouleBean.toString());
                break;
            case R.id.iv_toolbar_carpool_in_trip_back:
                finish();
                break;
            case R.id.iv_toolbar_carpool_in_trip_scan:
                Intent intent2 = new Intent(CarpoolInTripActivity.this, CarpoolScanTicketActivity.class);
                intent2.putExtra("tripId", tripId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 扫码成功后刷新行程
     *
     * @param scanSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanSuccess(ScanSuccessEvent scanSuccessEvent) {
        // A scan changes passenger states, so the whole detail is fetched again and refreshMarkers
        // redraws the page.
        if (scanSuccessEvent.isSuccess()) {
            //扫描成功
            carpoolInTripPresenter.getTripDetail(tripId);
        }
    }

    /**
     * 取消订阅
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from EventBus stops events reaching the finished activity; locationClient
        // is null when its creation failed.
        mapViewInTrip.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshMarkers(CarpoolTrcipDetailBean.DataBean dataBean) {
        //获取到最新的行程状态
        Logger.e("获取订单详情成功,刷新页面"+dataBean.toString());
        // aMap.clear removes old markers and any route overlay, so every refresh starts from an
        // empty map.
        dataBeans = dataBean;
        mftPieceOrderlists = dataBean.getFtPieceOrderlists();
        tripStatus = String.valueOf(dataBean.getTripStatus());
        aMap.clear();
        pointlist.clear();
        View markerLayout = LayoutInflater.from(this)
                .inflate(R.layout.card_marker, mapViewInTrip,
                        false);
        // Recounted from zero on each refresh, because the early returns below also reset it.
        getOffPassengerCount = 0;
        for (int i = 0; i < mftPieceOrderlists.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            Logger.e(mftPieceOrderlists.get(i)+"========="+mftPieceOrderlists.get(i).getMemberStartPointLon());
            LatLng latLng;
            // Statuses 10, 20 and 25 place the marker at the get-on route point and every other
            // status at the get-off route point; for example a piece at status 30 is shown where
            // it will get off.
            if (mftPieceOrderlists.get(i).getOrderStatus() == 10 || mftPieceOrderlists.get(i).getOrderStatus() == 20 || mftPieceOrderlists.get(i).getOrderStatus() == 25) {
                latLng = new LatLng(mftPieceOrderlists.get(i).getGetOnRouteLat(), mftPieceOrderlists.get(i).getGetOnRouteLon());
            } else {
                latLng = new LatLng(mftPieceOrderlists.get(i).getGetOffRouteLat(), mftPieceOrderlists.get(i).getGetOffRouteLon());

            }
            // Each piece's point goes into the camera bounds, even when no marker is drawn for it
            // below.
            pointlist.add(latLng);
            markerOption.position(latLng);
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_user)));
            markerOption.setFlat(true);
            //将Marker设置为贴地显示，可以双指下拉地图查看效果
            if (mftPieceOrderlists.get(i).getOrderStatus() != 40 & mftPieceOrderlists.get(i).getOrderStatus() != 80) {
                Marker marker = aMap.addMarker(markerOption);
                marker.setObject(mftPieceOrderlists.get(i));
            }
            if (mftPieceOrderlists.get(i).getOrderStatus() >= 30) {
                getOffPassengerCount++;
            }
        }
        // On failure the method returns before the camera fit, marker clicks and passenger
        // selection, leaving only the markers on the map.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            Logger.e("RouteSearch: " + e);
            return;
        }

        Logger.e(tripStatus + "=========" + getOffPassengerCount + "========" + mftPieceOrderlists.size());
        // In trip status "20", while some piece is still below 30, the pick-up list is requested;
        // its callback builds the pick-up route.
        if (tripStatus.equals("20") & getOffPassengerCount < mftPieceOrderlists.size()) {
            carpoolInTripPresenter.carpoolPickUpPassengerInfoList(tripId);
        }
        // Camera fits all piece points with 200 px padding; a later route result may move it
        // again.
        LatLngBounds latLngBounds = getLatLngBounds(pointlist);
        Logger.e("moveCamera============"+latLngBounds.toString());
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(latLngBounds, 200));
        // Tapping a marker shows that passenger; returning false keeps the map's default
        // marker-click handling as well.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Logger.e(marker.getPosition() + "====" + marker.getObject());
                FtPieceOrderlistsBean ftPieceOrderlistsBean = (FtPieceOrderlistsBean) marker.getObject();
                changePassengerInfo(ftPieceOrderlistsBean);
                return false;
            }
        });
        // In trip status "20" the list is sorted by pick-up order and the first piece below 30 is
        // shown. For example, pieces with pick-up orders 2, 1, 3 and statuses 30, 30, 25 show the
        // third. The return skips the get-off flow; with none below 30 the code falls through to
        // it.
        if (tripStatus.equals("20")) {
            collectionPickUpOrder();
            for (int i = 0; i < mftPieceOrderlists.size(); i++  ) {
                if (mftPieceOrderlists.get(i).getOrderStatus() < 30) {
                    changePassengerInfo(mftPieceOrderlists.get(i));
                    getOffPassengerCount = 0;
                    return;
                }
            }
        }
        // Reached when every piece is at 30 or above: the list is sorted by get-off order, the
        // get-off list is requested for the route, and the first piece at exactly 30 is shown.
        if (getOffPassengerCount == mftPieceOrderlists.size()) {
            collectiongetOffOrder();
            carpoolInTripPresenter.carpoolGetOffPassengerInfoList(tripId);
            for (int i = 0; i < mftPieceOrderlists.size(); i++) {
                if (mftPieceOrderlists.get(i).getOrderStatus() == 30) {
                    Logger.e(i+"");
                    if(i>=0){
                        changePassengerInfo(mftPieceOrderlists.get(i));
                    }
                    getOffPassengerCount = 0;
                    return;
                }
            }

            // Runs only when no piece is at 30, so nobody is left to drop off. The panel is
            // hidden, a loading dialog is shown, and carpoolEndDistance is requested; its result
            // arrives in endDistanceSuccess. Wrapping in runOnUiThread keeps the view changes on
            // the main thread whichever thread delivered the detail.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.ShowDialog(loadingDialog);
                    ll_in_trip_info.setVisibility(View.GONE);
                }
            });
            carpoolInTripPresenter.carpoolEndDistance(tripId);
        }
    }

    /**
     * 按上车顺序排序
     */
    private void collectionPickUpOrder() {
        // Ascending by pickUpOrder; Collections.sort is stable, so pieces with equal order keep
        // their previous relative position.
        Collections.sort(mftPieceOrderlists, new Comparator<FtPieceOrderlistsBean>() {
            @Override
            public int compare(FtPieceOrderlistsBean t1, FtPieceOrderlistsBean t2) {
                if (t1.getPickUpOrder() > t2.getPickUpOrder()) {
                    return 1;
                } else if (t1.getPickUpOrder() == t2.getPickUpOrder()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 按下车顺序排序
     */
    private void collectiongetOffOrder() {
        // Ascending by getOffOrder, with ties left in their previous order as in the pick-up sort.
        Collections.sort(mftPieceOrderlists, new Comparator<FtPieceOrderlistsBean>() {
            @Override
            public int compare(FtPieceOrderlistsBean t1, FtPieceOrderlistsBean t2) {
                if (t1.getGetOffOrder() > t2.getGetOffOrder()) {
                    return 1;
                } else if (t1.getGetOffOrder() == t2.getGetOffOrder()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 获取包含所有点的经纬度范围
     * @param list
     * @return
     */
    private LatLngBounds getLatLngBounds(List<LatLng> list) {

        // Each included point widens the builder's box, so the result is the smallest bounds
        // covering all of them.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        return builder.build();
    }

    /**
     * 获取发车接口信息
     *
     * @param driverDepartureBean
     */
    @Override
    public void driverDeparture(DriverDepartureBean driverDepartureBean) {
       // Only stores the new trip status; driverDeparture(boolean) uses it to choose the slide
       // text.
       this.tripStatus = String.valueOf(driverDepartureBean.getData().getTripStatus());
    }

    /**
     * 获取发车接口结果
     *
     * @param success
     */
    @Override
    public void driverDeparture(boolean success) {
        // On success the text depends on the status stored above: "10" gets the start text and any
        // other status the end text. The slider is re-enabled whether or not the call succeeded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (tripStatus.equals("10")) {
                        slideButton.setText(getText(R.string.tv_carpool_in_trip_control_slide_start));
                    } else {
                        slideButton.setText(getText(R.string.tv_carpool_in_trip_control_slide_end));
                    }
                }
                slideButton.setEnabled(true);

            }
        });
    }

    @Override
    public void endDistanceSuccess(final boolean shouldFinish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // Loading dialog is dismissed 500 ms later on the Timer's own thread, and
                    // cancel ends that thread after its single run. finish is requested right away
                    // when shouldFinish is true.
                    slideButton.setEnabled(true);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            loadingDialog.DismissDialog(loadingDialog);
                            timer.cancel();
                        }
                    }, 500);
                    if (shouldFinish) {
                        finish();
                    }
            }
        });
    }

    @Override
    public void setDialogDismiss() {
        // Called when an action request completes; re-enables the slider disabled by the slide
        // handler and hides the loading dialog after the same 500 ms delay as endDistanceSuccess.
        slideButton.setEnabled(true);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadingDialog.DismissDialog(loadingDialog);
                timer.cancel();
            }
        }, 500);
    }

    /**
     * 获取接乘客列表结果
     *
     * @param pickUpPassengerInfoListBean
     */
    @Override
    public void pickUpPassengerInfoListSuccess(PickUpPassengerInfoListBean pickUpPassengerInfoListBean) {
        // Waypoints from the previous list are dropped so each callback builds its route from
        // scratch.
        if (passedByPoints.size() > 0) {
            passedByPoints.clear();
        }
        // Without a new location the previous start point is kept, which may still be null.
        if(MyApplication.getInstance().getMqttService().lastLocation != null){
            mapStartPoint = new LatLonPoint(MyApplication.getInstance().getMqttService().lastLocation.getLatitude(),MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
        }
        // Route ends at the last site in the trip detail's site list.
        mapEndPoint = new LatLonPoint(dataBeans.getSiteIdList().get(dataBeans.getSiteIdList().size() - 1).getSiteLat(), dataBeans.getSiteIdList().get(dataBeans.getSiteIdList().size() - 1).getSiteLon());
        for (int i = 0; i < pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().size(); i++) {
            //根据起始点类型选择
            if ((pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().get(i).getFtGetOnType()==2|pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().get(i).getFtGetOnType()==1) & pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().get(i).getFtOrderStatus() == 20) {
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().get(i).getMarkPickUpLat()), Double.parseDouble(pickUpPassengerInfoListBean.getData().getFtPickUpSortedPieceList().get(i).getMarkPickUpLon()));
                passedByPoints.add(latLonPoint);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //展示按钮
                iv_nav.setVisibility(View.VISIBLE);
            }
        });
        // The nav button is already visible at this point; only the on-map route needs a start
        // point.
        if (mapStartPoint == null) {
            //尚无定位, 不查路线
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mapStartPoint, mapEndPoint);
        // Default driving strategy through the waypoints, with no avoid areas or roads; the answer
        // arrives asynchronously in onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, passedByPoints, null, null);
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 获取下车乘客列表结果
     *
     * @param getOffPassengerInfoListBean
     */

    @Override
    public void getOffPassengerInfoListSuccess(GetOffPassengerInfoListBean getOffPassengerInfoListBean) {
        if (passedByPoints.size() > 0) {
            passedByPoints.clear();
        }
        List<GetOffPassengerInfoListBean.DataBean.FtGetOffSortedPieceListBean> ftGetOffSortedPieceList = getOffPassengerInfoListBean.getData().getFtGetOffSortedPieceList();
        if(MyApplication.getInstance().getMqttService().lastLocation != null){
            mapStartPoint = new LatLonPoint(MyApplication.getInstance().getMqttService().lastLocation.getLatitude(),MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
        }
        // Route ends at the marked get-off point of the last piece in the server's sorted list.
        mapEndPoint = new LatLonPoint(Double.parseDouble(ftGetOffSortedPieceList.get(ftGetOffSortedPieceList.size()-1).getMarkGetOffLat()), Double.parseDouble(ftGetOffSortedPieceList.get(ftGetOffSortedPieceList.size()-1).getMarkGetOffLon()));
        // The loop stops before the last piece, so the end point is not repeated as a waypoint;
        // earlier pieces below 40 are added. For example statuses 30, 40, 30 give the third as end
        // and only the first as waypoint.
        for (int i = 0; i < ftGetOffSortedPieceList.size()-1; i++) {
            if (ftGetOffSortedPieceList.get(i).getFtOrderStatus() < 40) {
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(ftGetOffSortedPieceList.get(i).getMarkGetOffLat()), Double.parseDouble(ftGetOffSortedPieceList.get(i).getMarkGetOffLon()));
                passedByPoints.add(latLonPoint);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //展示按钮
                iv_nav.setVisibility(View.VISIBLE);
            }
        });
        if (mapStartPoint == null) {
            //尚无定位, 不查路线
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mapStartPoint, mapEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, passedByPoints, null, null);
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 根据点击状态切换页面
     *
     * @param ftPieceOrderlistsBean
     */
    private void changePassengerInfo(FtPieceOrderlistsBean ftPieceOrderlistsBean) {
        Logger.e(ftPieceOrderlistsBean.toString());
        // Both fields are set before the UI work is posted, so the slide handler acts on the newly
        // chosen piece at once.
        showingPieceId = String.valueOf(ftPieceOrderlistsBean.getPieceId());
        showingOrderStatus = ftPieceOrderlistsBean.getOrderStatus();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Arrive-at-start button shows only in trip status "20", for a get-on type other
                // than 0 and order status 20.
                if (tripStatus.equals("20") & ftPieceOrderlistsBean.getGetOnType() != 0 && ftPieceOrderlistsBean.getOrderStatus() == 20) {
                    popArriveStart.setVisibility(View.VISIBLE);
                } else {
                    popArriveStart.setVisibility(View.GONE);
                }
                // Navigation icon shows under the same trip status and get-on type condition for
                // statuses 20, 25 and 30.
                if (tripStatus.equals("20")& ftPieceOrderlistsBean.getGetOnType() != 0&(ftPieceOrderlistsBean.getOrderStatus() == 20 ||ftPieceOrderlistsBean.getOrderStatus() == 25 ||ftPieceOrderlistsBean.getOrderStatus() == 30)) {
                    popNav.setVisibility(View.VISIBLE);
                } else {
                    popNav.setVisibility(View.GONE);
                }
                //根据乘客状态修改文字
                switch (showingOrderStatus) {
                    case 20:
                        slideButton.setText("到达" + ftPieceOrderlistsBean.getMemberNickName() + "乘客" + "起点");
                        break;
                    case 25:
                        slideButton.setText("检票" + ftPieceOrderlistsBean.getMemberNickName() + "乘客");
                        break;
                    case 30:
                        slideButton.setText("到达" + ftPieceOrderlistsBean.getMemberNickName() + "乘客" + "终点");
                        break;
                }
                popName.setText(ftPieceOrderlistsBean.getMemberNickName());
                popContent.setText(ftPieceOrderlistsBean.getMemberNum() + "人," + ftPieceOrderlistsBean.getLuggageNum() + "件行李");
                // Shows the number from index 7 onward, e.g. the last four digits of an 11-digit
                // phone number.
                popPhone.setText("尾号" + ftPieceOrderlistsBean.getMemberPhoneNumber().substring(7));
                popStatus.setText("拼单状态: " + OrderStatus.getOrderStatus(String.valueOf(ftPieceOrderlistsBean.getOrderStatus())));
                // Latest pick-up time is epoch milliseconds formatted as MM/dd HH:mm; outside trip
                // status "20" the previous visibility and text stay as they were.
                if (tripStatus.equals("20")) {
                    popLatest.setVisibility(View.VISIBLE);
                    Date date = new Date(ftPieceOrderlistsBean.getEstimatePickUpLatestTime());
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
                    popLatestTime.setText(sdf1.format(date));
                }
                popPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; a
                        // SecurityException is caught and ignored.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ftPieceOrderlistsBean.getMemberPhoneNumber()));
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                        }
                    }
                });
                // Each call replaces the panel's listeners, so the buttons always act on the piece
                // shown last.
                popArriveStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carpoolInTripPresenter.driverArriveMemberStart(tripId, ftPieceOrderlistsBean.getPieceId() + "");
                    }
                });
                popCustomLate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carpoolInTripPresenter.carpoolMemberIslate(tripId, ftPieceOrderlistsBean.getPieceId() + "");
                    }
                });
                popArriveEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carpoolInTripPresenter.carpoolMemberGetOff(tripId, ftPieceOrderlistsBean.getPieceId() + "");
                    }
                });
                popNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a known location a message is shown instead of starting
                        // navigation.
                        if (mapStartPoint == null) {
                            showMessage(getString(R.string.tv_carpool_member_list_no_location));
                            return;
                        }
                        Intent intent = new Intent(CarpoolInTripActivity.this, NavigationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("startLat", mapStartPoint.getLatitude());
                        bundle.putDouble("startLon", mapStartPoint.getLongitude());
                        // Before status 25 the destination is the passenger's start point,
                        // otherwise the passenger's end point; for example status 20 navigates to
                        // the start and status 30 to the end.
                        if(ftPieceOrderlistsBean.getOrderStatus()<25){
                            bundle.putDouble("endLat", ftPieceOrderlistsBean.getMemberStartPointLat());
                            bundle.putDouble("endLon", ftPieceOrderlistsBean.getMemberStartPointLon());
                        }else {
                            bundle.putDouble("endLat", ftPieceOrderlistsBean.getMemberEndPointLat());
                            bundle.putDouble("endLon", ftPieceOrderlistsBean.getMemberEndPointLon());
                        }

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * 关闭window弹窗
     */
    private void closePopWindow() {
        // Dismissal is posted to the UI thread only when the window exists and is showing.
        if (window != null && window.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    window.dismiss();
                }
            });

        }
    }
    /**
     * 途中添加乘客
     * @param tripNewMemberEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTripNewMemberSuccess(TripNewMemberEvent tripNewMemberEvent) {
        // Fetches the detail for the trip id carried by the event, not the stored tripId.
        carpoolInTripPresenter.getTripDetail(tripNewMemberEvent.getTirpId());
    }

    /**
     * 行程状态更新
     * @param refreshTripStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshTripStatusEventSuccess(RefreshTripStatusEvent refreshTripStatusEvent) {
        // Trip status "60" closes the page; any other status fetches the event's trip detail
        // again.
        if(refreshTripStatusEvent.getTripStatus().equals("60")){
            finish();
        }else {
            carpoolInTripPresenter.getTripDetail(refreshTripStatusEvent.getTirpId());
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Failed, empty or pathless results are ignored and the map keeps its markers without a
        // route.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null || driveRouteResult.getPaths() == null || driveRouteResult.getPaths().isEmpty()) {
            return;
        }
        // Only the first returned path is drawn, between the current start and end points.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, mapStartPoint, mapEndPoint, null);
        drivingRouteOverlay.setNodeIconVisibility(false);//隐藏转弯的节点
        // mapTraffic preference (default true) decides whether the line is coloured by traffic.
        drivingRouteOverlay.setIsColorfulline(SPUtils.getBoolean("mapTraffic",true));//是否用颜色展示交通拥堵情况，默认true
        drivingRouteOverlay.removeFromMap();
        // The overlay stays on the map until the next refreshMarkers, whose aMap.clear removes it.
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshMarkSuccess(RefreshInTripMarker refreshInTripMarker) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
