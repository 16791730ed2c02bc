/*
 * Drives a driver's home screen: it inflates the layout, binds the widgets, and hands every data
 * load to an IHomePresenter built with this fragment as its view, which answers through the
 * IHomeView callbacks below. Most of those callbacks return early when the fragment is detached
 * and otherwise post their widget changes through runOnUiThread, so they can be invoked from any
 * thread. Reloads come from onResume, pull-to-refresh, a repeating Timer and EventBus events.
 * SPUtils flags (isLogin, isOnDuty, driverType) decide which buttons show and which requests run.
 * A five-tap gesture uploads a local log file to Alibaba Cloud OSS.
 */
package com.tt.travel_and_driver.view.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.HomeBookingOrderAdapter;
import com.tt.travel_and_driver.adapter.HomeCarpoolOrderAdapter;
import com.tt.travel_and_driver.adapter.HomePendingOrderAdapter;
import com.tt.travel_and_driver.adapter.MyMainOrderAdapter;
import com.tt.travel_and_driver.base.BaseFragment;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.GrabOrderBean;
import com.tt.travel_and_driver.bean.LogoutEvent;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.PassengerCancelOrderBean;
import com.tt.travel_and_driver.bean.WeatherBean;
import com.tt.travel_and_driver.bean.event.LoginSuccessEvent;
import com.tt.travel_and_driver.bean.event.NewBookingOrderEvent;
import com.tt.travel_and_driver.bean.event.OrderCoerceEvent;
import com.tt.travel_and_driver.bean.event.OrderNowEvent;
import com.tt.travel_and_driver.bean.event.RefreshHomeDataEvent;
import com.tt.travel_and_driver.bean.event.RefreshPendingOrderEvent;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;
import com.tt.travel_and_driver.carpool.bean.event.AcceptOrderEvent;
import com.tt.travel_and_driver.carpool.bean.event.RefreshTripStatusEvent;
import com.tt.travel_and_driver.carpool.bean.event.TripNewMemberEvent;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolPassengerListActivity;
import com.tt.travel_and_driver.constant.DriverReviewStatus;
import com.tt.travel_and_driver.model.IAppModel;
import com.tt.travel_and_driver.model.impl.AppModelCompl;
import com.tt.travel_and_driver.presenter.IHomePresenter;
import com.tt.travel_and_driver.presenter.impl.HomePresenterCompl;
import com.tt.travel_and_driver.util.DateUtils;
import com.tt.travel_and_driver.util.ExpandedLinearLayoutManager;
import com.tt.travel_and_driver.util.NetworkUtils;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.util.UploadDataCallback;
import com.tt.travel_and_driver.view.IHomeView;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页
 **/

public class HomeFragment extends BaseFragment implements IHomeView, View.OnClickListener {
    /**
     * Created in onCreateView before the view is built, so every listener and callback wired up
     * afterwards has a presenter to call.
     */
    IHomePresenter homePresenter;
    public TextView tvDriverOnlineStatus;
    public TextView tvDate;
    public ImageView ivScan;
    public TextView tvWeather;
    public TextView tvDriverOnlineTime;
    public TextView tvDriverOrderCount;
    public TextView tvDriverIncome;
    public TextView tvPendingForceOrderDate;
    public TextView tvPendingForceOrderName;
    public TextView tvPendingForceOrderStartLocation;
    public TextView tvPendingForceOrderEndLocation;
    public TextView tvProxyOrderBtn;
    public TextView tvReceiveOrderBtn;
    public RelativeLayout rlNearBusiness;
    public RelativeLayout rlHotspot;
    public RelativeLayout rlHeatMap;
    public RelativeLayout rlChargingStation;
    public LinearLayout llPendingForceOrder;
    public RecyclerView rvPendingBookingOrder;
    public RecyclerView rvBookingOrder;
    public SwipeRefreshLayout swipeHome; // 刷新布局
    public TextView tvPendingProxyOrderDate;
    public TextView tvPendingProxyOrderName;
    public TextView tvPendingProxyOrderStartLocation;
    public TextView tvPendingProxyOrderEndLocation;
    public LinearLayout llPendingProxyOrder;
    public RecyclerView rvCarpoolOrder;
    public TextView tvPublishCarpoolBtn;
    /**
     * Built once in initView with the reassignment message and made non-cancelable.
     * showRejectDialog shows it when a reassignment is sent and hideProgressDialog dismisses it,
     * so the driver cannot back out while that request is pending.
     */
    public ProgressDialog progressDialog; // 进度条
    /**
     * Repeating timer from initRefreshTimer. Its task runs on the Timer's own thread and only
     * posts a RefreshHomeDataEvent, which onEventRefreshHomeData handles on the main thread;
     * onDestroy cancels it.
     */
    public Timer refreshHomeData;
    public HomePendingOrderAdapter homePendingOrderAdapter;
    public HomeCarpoolOrderAdapter homeCarpoolOrderAdapter;
    public HomeBookingOrderAdapter homeBookingOrderAdapter;
    /**
     * Reason text sent with a reassignment. It is reset to the first option each time
     * showRejectDialog opens and overwritten by that dialog's single-choice listener.
     */
    public String rejectReason;
    public ImageView ivCallService;

    /**
     * Last orders passed to showPendingForceOrderInfo and showPendingProxyOrderInfo. The click
     * handlers for the two pending cards build their bundles from these fields.
     */
    public OrderDetailBean pendingForceOrder;
    public OrderDetailBean pendingProxyOrder;

    /**
     * Stops a second booking request from being sent while one is in flight. It is set when a
     * booking-list item is tapped and cleared in bookOrderSuccess, bookOrderFailure and
     * bookBookingOrderDone.
     */
    public boolean isBookingOrder;
    /**
     * Uptimes of the last five taps on the online-status text, oldest first. It is allocated on
     * first use and set back to null after the gesture fires.
     */
    private long[] mHits = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homePresenter = new HomePresenterCompl(this);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        setListener();
        // Runs on every view creation; initRefreshTimer cancels any timer left from an earlier
        // view, so only one keeps firing.
        initRefreshTimer();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard matters because onResume runs on every return to the screen and is also called
        // from onEventLoginSuccess, and EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Log rollover: when DateUtils reports 0, the current time in milliseconds is stored as
        // the LogData string. Otherwise the stored time is turned into a label by
        // DateUtils.getLogData, and when that label equals "前天" the logInfo file is deleted and
        // the timestamp starts over.
        long data = DateUtils.getSPULogData();
        if(data == 0){
            Logger.e("spuLogData==0");
            SPUtils.putString("LogData", String.valueOf(new Date().getTime()));
        }else{
            String logData = DateUtils.getLogData(data);
            Logger.e( "spuLogData!=0"+logData );
            if(logData.equals("前天")){
                getActivity().deleteFile("logInfo");
                SPUtils.putString("LogData", String.valueOf(new Date().getTime()));
            }
        }
        // Nothing loads until the isLogin flag is set and the fragment is attached.
        if (SPUtils.getBoolean("isLogin", false) && getActivity() != null) {
            homePresenter.getHomeData();
            Logger.e("7判断" + SPUtils.getString("driverType", ""));
            // driverType "7" gets the carpool layout. Of the bottom buttons only publish-carpool
            // is shown, the heat map and scan entries are hidden, and carpool trips are loaded
            // instead of pending orders.
            if ("7".equals(SPUtils.getString("driverType", ""))) {
                tvPublishCarpoolBtn.setVisibility(View.VISIBLE);
                tvReceiveOrderBtn.setVisibility(View.GONE);
                tvProxyOrderBtn.setVisibility(View.GONE);
                rlHeatMap.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
                homePresenter.getCarpoolOrder();
            } else {
                tvReceiveOrderBtn.setVisibility(View.VISIBLE);
                tvPublishCarpoolBtn.setVisibility(View.GONE);
                // Among the other driver types, only "3" shows the proxy-order button.
                if ("3".equals(SPUtils.getString("driverType", ""))) {
                    tvProxyOrderBtn.setVisibility(View.VISIBLE);
                } else {
                    tvProxyOrderBtn.setVisibility(View.GONE);
                }
                // Pending orders are fetched only while the isOnDuty flag is set.
                if (SPUtils.getBoolean("isOnDuty", false)) {
                    homePresenter.getPendingOrder();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume. Cancelling the timer stops its thread from
        // posting refresh events once the fragment is gone.
        EventBus.getDefault().unregister(this);
        refreshHomeData.cancel();
    }

    /**
     * Binds every widget field first, because the list, refresh-layout and dialog setup that
     * follows uses those fields.
     */
    private void initView(View view) {
        tvDriverOnlineStatus = view.findViewById(R.id.tv_home_driver_online_status);
        tvDate = view.findViewById(R.id.tv_home_date);
        tvWeather = view.findViewById(R.id.tv_home_weather_data);
        tvDriverOnlineTime = view.findViewById(R.id.tv_home_driver_online_data);
        tvDriverOrderCount = view.findViewById(R.id.tv_home_driver_order_data);
        tvDriverIncome = view.findViewById(R.id.tv_home_driver_income_data);
        ivScan = view.findViewById(R.id.iv_home_scan);
        tvPendingForceOrderDate = view.findViewById(R.id.tv_home_pending_force_order_date);
        tvPendingForceOrderName = view.findViewById(R.id.tv_home_pending_force_order_name);
        tvPendingForceOrderStartLocation = view.findViewById(R.id.tv_home_pending_force_order_start_location);
        tvPendingForceOrderEndLocation = view.findViewById(R.id.tv_home_pending_force_order_end_location);
        tvProxyOrderBtn = view.findViewById(R.id.tv_home_bottom_function_proxy_order_button);
        tvReceiveOrderBtn = view.findViewById(R.id.tv_home_bottom_function_receive_order_button);
        rlNearBusiness = view.findViewById(R.id.rl_home_near_business);
        rlHotspot = view.findViewById(R.id.rl_home_hotspot);
        rlChargingStation = view.findViewById(R.id.rl_home_charging_station);
        rlHeatMap = view.findViewById(R.id.rl_home_heat_map);
        llPendingForceOrder = view.findViewById(R.id.ll_home_pending_force_order);
        rvPendingBookingOrder = view.findViewById(R.id.rv_home_pending_booking_order);
        rvBookingOrder = view.findViewById(R.id.rv_home_booking_order);
        swipeHome = view.findViewById(R.id.swipe_home);
        tvPendingProxyOrderDate = view.findViewById(R.id.tv_home_pending_proxy_order_date);
        tvPendingProxyOrderName = view.findViewById(R.id.tv_home_pending_proxy_order_name);
        tvPendingProxyOrderStartLocation = view.findViewById(R.id.tv_home_pending_proxy_order_start_location);
        tvPendingProxyOrderEndLocation = view.findViewById(R.id.tv_home_pending_proxy_order_end_location);
        llPendingProxyOrder = view.findViewById(R.id.ll_home_pending_proxy_order);
        rvCarpoolOrder = view.findViewById(R.id.rv_home_carpool_order);
        tvPublishCarpoolBtn = view.findViewById(R.id.tv_home_bottom_function_publish_carpool_button);
        ivCallService = view.findViewById(R.id.iv_home_call_service);
        initRecycleView();
        initSwipeView();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在改派...");
        progressDialog.setCancelable(false);
    }

    /**
     * Pull-to-refresh repeats onResume's driverType branching. It decides whether to reload orders
     * from the application's isCanReceiveOrder flag rather than isOnDuty, and it also refreshes
     * the booking list.
     */
    private void initSwipeView() {
        swipeHome.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                if ("7".equals(SPUtils.getString("driverType", ""))) {
                    tvPublishCarpoolBtn.setVisibility(View.VISIBLE);
                    ivScan.setVisibility(View.GONE);
                    homePresenter.getCarpoolOrder();
                } else {
                    tvReceiveOrderBtn.setVisibility(View.VISIBLE);
                    if ("3".equals(SPUtils.getString("driverType", ""))) {
                        tvProxyOrderBtn.setVisibility(View.VISIBLE);
                    } else {
                        tvProxyOrderBtn.setVisibility(View.GONE);
                    }
                    if (MyApplication.getInstance().isCanReceiveOrder) {
                        homePresenter.getPendingOrder();
                        homePresenter.refreshBookingOrder();
                    }else{
                        // When isCanReceiveOrder is false, a non-cancelable dialog with only a
                        // positive button offers a re-check. With a network connection it asks the
                        // presenter for the review status and posts a DriverReviewStatus event;
                        // otherwise it shows a toast. The dialog closes either way.
                        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                        b.setPositiveButton("校验", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (NetworkUtils.isNetworkConnected(getActivity())) {
                                    homePresenter.getDriverReviewStatus();
                                    EventBus.getDefault().post(new DriverReviewStatus());
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请检查网络是否连接,并刷新页面", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }
                        });
                        b.setMessage("司机审核校验异常,为保证接单正常工作,是否重新校验? ");
                        AlertDialog dialog = b.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                // Home data is reloaded for every driver type. The spinner is stopped right after
                // the requests are issued, not when their results arrive.
                homePresenter.getHomeData();
                swipeHome.setRefreshing(false);
            }
        });
    }

    private void setListener() {
        tvProxyOrderBtn.setOnClickListener(this);
        tvReceiveOrderBtn.setOnClickListener(this);
        rlNearBusiness.setOnClickListener(this);
        rlHotspot.setOnClickListener(this);
        rlChargingStation.setOnClickListener(this);
        rlHeatMap.setOnClickListener(this);
        llPendingForceOrder.setOnClickListener(this);
        llPendingProxyOrder.setOnClickListener(this);
        tvPublishCarpoolBtn.setOnClickListener(this);
        tvDriverOnlineStatus.setOnClickListener(this);
        ivCallService.setOnClickListener(this);
        ivScan.setOnClickListener(this);
    }

    /**
     * Each list gets an ExpandedLinearLayoutManager and its own adapter. Item click listeners are
     * attached later, each time fresh data arrives.
     */
    private void initRecycleView() {
        homePendingOrderAdapter = new HomePendingOrderAdapter(getActivity());
        rvPendingBookingOrder.setLayoutManager(new ExpandedLinearLayoutManager(getActivity()));
        rvPendingBookingOrder.setAdapter(homePendingOrderAdapter);
        homeBookingOrderAdapter = new HomeBookingOrderAdapter(getActivity());
        rvBookingOrder.setLayoutManager(new ExpandedLinearLayoutManager(getActivity()));
        rvBookingOrder.setAdapter(homeBookingOrderAdapter);
        homeCarpoolOrderAdapter = new HomeCarpoolOrderAdapter(getActivity());
        rvCarpoolOrder.setLayoutManager(new ExpandedLinearLayoutManager(getActivity()));
        rvCarpoolOrder.setAdapter(homeCarpoolOrderAdapter);
    }

    private void initRefreshTimer() {
        //视图重建时停掉旧的定时器
        if (refreshHomeData != null) {
            refreshHomeData.cancel();
        }
        refreshHomeData = new Timer();
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread and only checks login and attachment, leaving the
                // presenter call to the main-thread subscriber.
                if (SPUtils.getBoolean("isLogin", false) && getActivity() != null) {
                    EventBus.getDefault().post(new RefreshHomeDataEvent());
                }
            }
        };
        // No initial delay and a period of 60 * 1000 * 6 = 360,000 ms, so one refresh is posted at
        // once and then one every six minutes.
        refreshHomeData.schedule(refreshTask, 0, 60 * 1000 * 6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_bottom_function_proxy_order_button:
                // The button stays unclickable until afterVerifyProxyOrder re-enables it, so
                // repeated taps cannot start overlapping verifications.
                tvProxyOrderBtn.setClickable(false);
                homePresenter.verifyInOrder();
                break;
            case R.id.tv_home_bottom_function_receive_order_button:
                // The confirmation text reuses the button's current label, which
                // changeReceiveOrderStatus switches between its start and stop forms, so the same
                // dialog confirms either action.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("请确认" + tvReceiveOrderBtn.getText());
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        homePresenter.receiveOrder();
                    }
                });
                builder.setNegativeButton("考虑一下", null);
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.rl_home_near_business:
                goActivity(NearBusinessActivity.class);
                break;
            case R.id.rl_home_hotspot:
                break;
            case R.id.rl_home_charging_station:
                goActivity(ChargingStationActivity.class);
                break;
            case R.id.rl_home_heat_map:
                goActivity(HeatMapActivity.class);
                break;
            // Both pending cards build their bundle from the stored order field, and
            // getPendingOrderBundle dereferences it. This relies on each card being made visible
            // only in its show method, after that method has stored the order.
            case R.id.ll_home_pending_force_order:
                Bundle forcePendingOrderBundle = getPendingOrderBundle(pendingForceOrder);
                goPendingOrder(forcePendingOrderBundle);

                break;
            case R.id.ll_home_pending_proxy_order:
                Bundle proxyPendingOrderBundle = getPendingOrderBundle(pendingProxyOrder);
                goPendingOrder(proxyPendingOrderBundle);
                break;
            // Same confirm-then-call pattern as the receive button, with the label kept current by
            // changeCarpoolReceiveOrderStatus.
            case R.id.tv_home_bottom_function_publish_carpool_button:
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                b.setTitle("提示");
                b.setMessage("请确认" + tvPublishCarpoolBtn.getText());
                b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        homePresenter.carpoolReceiveOrder();
                    }
                });
                b.setNegativeButton("考虑一下", null);
                AlertDialog d = b.create();
                d.setCancelable(false);
                d.show();
                break;
            case R.id.iv_home_call_service:
                MyApplication.getInstance().callCustomerServiceTelephone();
                break;
            case R.id.iv_home_scan:
                // Scanning is refused while the isOnDuty flag is false; the return leaves onClick
                // before the scan screen opens.
                if( !SPUtils.getBoolean("isOnDuty", false)){
                    Toast.makeText(getActivity(), "您已下线,请及时上线", Toast.LENGTH_SHORT).show();
                    return;
                }
                goActivity(ScanTicketActivity.class);
                break;
            case R.id.tv_home_driver_online_status:
                // The array is a sliding window of the last five tap times, and the check passes
                // when the oldest of them is within 2000 ms of now. Example: taps at 10,000,
                // 10,300, 10,700, 11,100 and 11,500 ms leave mHits[0] = 10,000, and 11,500 -
                // 10,000 = 1,500 <= 2,000, so the dialog opens. Until five taps exist mHits[0] is
                // still 0, and the test fails once the device has been up more than two seconds.
                if (mHits == null) {
                    mHits = new long[5];
                }
                //整体左移一位，丢弃最早的一次点击时间
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //记录本次点击时开机后的毫秒数
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHits[0] <= (2000)) {
                    // Clearing the window means the next gesture needs five fresh taps.
                    mHits = null;
                    AlertDialog.Builder al= new AlertDialog.Builder(getActivity());
                    al.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadLogFile();
                        }
                    });
                    al.setNegativeButton("取消",null);
                    al.setMessage("确定上传相关数据给开发人员？");
                    AlertDialog alertDialog = al.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }

                break;
        }
    }

    /**
     * Uploads the whole logInfo text to the "driver-info" bucket through the application's
     * ossBeijing client. The key is built as date/driverPhone/time.txt using the yyyy-MM-dd and
     * HHmmss patterns, with "x" as the phone segment when no driverPhone is stored.
     */
    private void uploadLogFile(){
        IAppModel iAppModel = new AppModelCompl();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat sdf1=new SimpleDateFormat("HHmmss", Locale.CHINA);
        String objectKey = sdf.format(new Date())+"/"+SPUtils.getString("driverPhone","x")+"/"+sdf1.format(new Date())+".txt";
        iAppModel.uploadDevData(MyApplication.getInstance().ossBeijing,readLogInfo(),"driver-info",objectKey,new UploadDataCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.d(request.getObjectKey());
                // On success the local log is deleted and LogData restarted, the same reset
                // onResume does on rollover. That step is skipped when the fragment is detached,
                // but showMessage is still called.
                if (getActivity()!=null){
                    getActivity().deleteFile("logInfo");
                    SPUtils.putString("LogData", String.valueOf(new Date().getTime()));
                }
                showMessage("上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure happened on the
                // client or came back from the service, so each is logged only when present.
                if (clientException != null) {
                    Logger.e(clientException.getMessage());
                }
                if (serviceException != null) {
                    Logger.e(serviceException.getRawMessage());
                }
                showMessage("上传失败");
            }
        });
    }

    /**
     * Reads the whole file in one call, with the buffer sized by available(), and decodes it as
     * UTF-8. A detached fragment, or any exception such as a missing file, yields an empty string,
     * and the exception message is logged.
     */
    private String readLogInfo() {
        String data = "";
        if (getActivity()==null){
            return data;
        }
        try {
            FileInputStream fis = getActivity().openFileInput("logInfo");
            byte[] buff = new byte[fis.available()];
            fis.read(buff);
            data = new String(buff, "UTF-8");
            fis.close();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        Logger.d(data);
        return data;
    }

    /**
     * Copies the order's fields into the extras that the order screens read. Numeric ids become
     * strings by concatenation with "". Both the order and its getData() must be non-null.
     */
    private Bundle getPendingOrderBundle(OrderDetailBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderStart", data.getData().getOrderStart());
        bundle.putString("orderEnd", data.getData().getOrderEnd());
        bundle.putLong("orderStarttime", data.getData().getOrderStarttime());
        bundle.putDouble("startLat", data.getData().getStartLat());
        bundle.putDouble("startLon", data.getData().getStartLon());
        bundle.putDouble("endLat", data.getData().getEndLat());
        bundle.putDouble("endLon", data.getData().getEndLon());
        bundle.putString("orderType", data.getData().getOrderType());
        bundle.putString("orderId", data.getData().getId()+"");
        bundle.putString("orderStatus", data.getData().getOrderStatus());
        bundle.putDouble("cost", data.getData().getOrderAmount());
        bundle.putString("memberId",data.getData().getMemberId()+"");
        bundle.putString("behalfName", data.getData().getBehalfName());
        bundle.putString("behalfPhone", data.getData().getBehalfPhone());
        return bundle;
    }

    /**
     * Routes by status, then by type. Status "4" opens NettingOrderCostActivity for type "1" or
     * "2", ProxyOrderPayActivity for type "3", and nothing for other types. Status "1" opens
     * nothing, and every other status opens TravelTimeActivity. Example: status "2" with type "3"
     * goes to TravelTimeActivity, because the type only matters under status "4".
     */
    private void goPendingOrder(Bundle bundle) {
        if ("4".equals(bundle.getString("orderStatus"))) {
            if ("1".equals(bundle.getString("orderType")) || "2".equals(bundle.getString("orderType"))) {
                Intent intent = new Intent(getActivity(), NettingOrderCostActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if("3".equals(bundle.getString("orderType"))) {
                Intent intent = new Intent(getActivity(), ProxyOrderPayActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            if ("1".equals(bundle.getString("orderStatus"))) return;
            Intent intent = new Intent(getActivity(), TravelTimeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showDriverInfo(String driverInfo) {
        String driverInfoText = getString(R.string.tv_home_driver_info, driverInfo);
        // Replaces each digit that has three digits before it and four after it with an asterisk.
        // Lookarounds test the original text, so the run 12345678901 becomes 123****8901, while
        // runs shorter than eight digits stay untouched.
        driverInfoText = driverInfoText.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
        SpannableString spannableString = new SpannableString(driverInfoText);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true),0 ,2 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void showDriverOnlineStatue(boolean isOnline) {
        tvDriverOnlineStatus.setText(getString(isOnline ? R.string.tv_home_driver_info_online : R.string.tv_home_driver_info_offline));
    }

    @Override
    public void showDate() {
        // The pattern "yyyy/MM/dd E" with Locale.CHINA prints the date followed by the locale's
        // weekday name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd E", Locale.CHINA);
        tvDate.setText(simpleDateFormat.format(new Date()));
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        // A detached fragment skips the update; otherwise the text is posted to the UI thread, as
        // most of the later callbacks also do.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvWeather.setText(getString(R.string.tv_home_weather_temperature, weatherBean.getTemperature()));
            }
        });
    }

    @Override
    public void showOnlineTime(int flag, String hour, String minute) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            // Enlarges only the hour and minute numbers inside the combined text. Each span starts
            // where indexOf first finds that number's string.
            private Spannable styleOnlineTime(String hour, String minute) {
                String onlineTimeText = getString(R.string.tv_home_driver_info_online_time, hour, minute);
                SpannableString spannableString = new SpannableString(onlineTimeText);
                AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.tv_main_driver_info_int), false);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.tv_main_driver_info_int), false);
                int hourStart = onlineTimeText.indexOf(hour);
                int minuteStart = onlineTimeText.indexOf(minute);

                spannableString.setSpan(absoluteSizeSpan1, hourStart, hourStart + hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(absoluteSizeSpan2, minuteStart, minuteStart + minute.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

            @Override
            public void run() {
                switch (flag) {
                    case 0:
                        tvDriverOnlineTime.setText(styleDriverInfo(getString(R.string.tv_home_driver_info_online_time_minute, minute), 2));
                        break;
                    case 1:
                        tvDriverOnlineTime.setText(styleDriverInfo(getString(R.string.tv_home_driver_info_online_time_hour, hour), 2));
                        break;
                    case 2:
                        tvDriverOnlineTime.setText(styleOnlineTime(hour, minute));
                        break;
                }
            }
        });
    }

    @Override
    public void showOrderCount(int count) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDriverOrderCount.setText(styleDriverInfo(getString(R.string.tv_home_driver_info_order_count, count), 1));
            }
        });

    }

    /**
     * Applies the enlarged size from index 0 to str.length() - index, leaving the last index
     * characters at normal size. Example: a 6-character string with index 1 gets the span over
     * 0..5. index must not exceed the string's length.
     */
    private Spannable styleDriverInfo(String str, int index) {
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.tv_main_driver_info_int), false), 0, str.length() - index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void showIncome(double sum) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDriverIncome.setText(styleDriverInfo(getString(R.string.tv_home_driver_info_income, sum), 1));
            }
        });
    }

    @Override
    public void showPendingForceOrderInfo(OrderDetailBean orderDetailBean) {
        // The order is stored before the attachment check, so the card's click handler sees the
        // newest order even when this UI update is skipped. The card shows the order's call time
        // formatted as MM/dd HH:mm.
        pendingForceOrder=orderDetailBean;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
                tvPendingForceOrderDate.setText(simpleDateFormat.format(orderDetailBean.getData().getOrderCalltime()));
                tvPendingForceOrderStartLocation.setText(orderDetailBean.getData().getOrderStart());
                tvPendingForceOrderEndLocation.setText(orderDetailBean.getData().getOrderEnd());
                llPendingForceOrder.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hidePendingForceOrder() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llPendingForceOrder.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showPendingProxyOrderInfo(OrderDetailBean orderDetailBean) {
        // Same store-then-update order as the force-order card, for the proxy-order card.
        pendingProxyOrder = orderDetailBean;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
                tvPendingProxyOrderDate.setText(simpleDateFormat.format(orderDetailBean.getData().getOrderCalltime()));
                tvPendingProxyOrderStartLocation.setText(orderDetailBean.getData().getOrderStart());
                tvPendingProxyOrderEndLocation.setText(orderDetailBean.getData().getOrderEnd());
                llPendingProxyOrder.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hidePendingProxyOrder() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llPendingProxyOrder.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void changeReceiveOrderStatus(boolean isToWork) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isToWork) {
                    tvReceiveOrderBtn.setText(getString(R.string.tv_home_bottom_function_stop_receive_order_button));
                    tvReceiveOrderBtn.setBackgroundColor(getResources().getColor(R.color.homeStopReceiveOrder));
                    showDriverOnlineStatue(true);
                } else {
                    tvReceiveOrderBtn.setText(getString(R.string.tv_home_bottom_function_start_receive_order_button));
                    tvReceiveOrderBtn.setBackgroundColor(getResources().getColor(R.color.homeStartReceiveOrder));
                    showDriverOnlineStatue(false);
                }
            }
        });
    }

    @Override
    public void changeCarpoolReceiveOrderStatus(boolean isToWork) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isToWork) {
                    tvPublishCarpoolBtn.setText(getString(R.string.tv_home_bottom_function_stop_publish_carpool_button));
                    tvPublishCarpoolBtn.setBackgroundColor(getResources().getColor(R.color.homeStopReceiveOrder));
                    showDriverOnlineStatue(true);
                } else {
                    tvPublishCarpoolBtn.setText(getString(R.string.tv_home_bottom_function_start_publish_carpool_button));
                    tvPublishCarpoolBtn.setBackgroundColor(getResources().getColor(R.color.homeStartReceiveOrder));
                    showDriverOnlineStatue(false);
                }
            }
        });
    }

    @Override
    public void refreshPendingBookingOrderList(List<OrderDetailBean> orderList) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The click listener is replaced on each refresh, so it captures this call's
                // orderList and looks positions up in that list.
                homePendingOrderAdapter.notifyData(orderList);
                homePendingOrderAdapter.notifyDataSetChanged();
                homePendingOrderAdapter.setOnItemClickListener(new HomePendingOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (view.getId()) {
                            case R.id.cv_card_home_pending_booking_order:
                                Bundle bundle = getPendingOrderBundle(orderList.get(position));
                                goPendingOrder(bundle);
                                break;
                            case R.id.tv_card_home_pending_booking_order_reject:
                                // Reassignment is refused for any status whose numeric value is 3
                                // or more; showRejectDialog then narrows it further to status "2".
                                if(Float.parseFloat(orderList.get(position).getData().getOrderStatus())>=Float.parseFloat("3")){
                                    showMessage("当前订单状态不能改派");
                                    return;
                                }
                                showRejectDialog("" + orderList.get(position).getData().getId(), orderList.get(position).getData().getOrderCalltime(), orderList.get(position).getData().getOrderStatus());
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void refreshBookingOrderList(List<GrabOrderBean.DataBean.ListBean> orderList) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As with the pending list, the listener is rebuilt per refresh so positions index
                // this call's orderList.
                homeBookingOrderAdapter.notifyData(orderList);
                homeBookingOrderAdapter.notifyDataSetChanged();
                homeBookingOrderAdapter.setOnItemClickListener(new MyMainOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taps are ignored while the isOnDuty flag is false. After that,
                        // isBookingOrder lets only one booking request through until a result
                        // callback clears it.
                        if(!SPUtils.getBoolean("isOnDuty",false)){
                            showMessage("请先上班，点击开始接单");
                            return;
                        }
                        String orderId = orderList.get(position).getId() + "";
                        if (!isBookingOrder) {
                            isBookingOrder=true;
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("home页面预约单点击接单按钮");
                            homePresenter.bookBookingOrder(position, orderId);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void bookOrderSuccess(Bundle bundle) {
        // The guard is cleared before the attachment check, so a detached fragment cannot leave
        // booking locked. The travel screen opens with the presenter's bundle, and the booking
        // list is then reloaded.
        isBookingOrder=false;
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), TravelTimeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homePresenter.refreshBookingOrder();
            }
        });
    }

    @Override
    public void bookOrderFailure(int position) {
        // Releases the booking guard and reloads the booking list from the presenter.
        isBookingOrder=false;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homePresenter.refreshBookingOrder();
            }
        });
    }

    @Override
    public void goProxyOrder() {
        // Opens the proxy-order screen only while the isOnDuty flag is set; otherwise it shows a
        // prompt to start work first.
        if(!SPUtils.getBoolean("isOnDuty",false)){
            showMessage("请先上班，点击开始接单");
        }else{
            MyApplication.getInstance().writeOperationsData("跳转到创建代打车页面");
            startActivity(new Intent(getActivity(), ProxyOrderPrepareActivity.class));
        }

    }

    @Override
    public void afterVerifyProxyOrder() {
        // Undoes the setClickable(false) done in onClick for the proxy-order button.
        tvProxyOrderBtn.setClickable(true);
    }

    @Override
    public void bookBookingOrderDone() {
        // Clears the booking guard and reloads both order lists. Unlike the other result
        // callbacks, it calls the presenter directly without checking attachment.
        isBookingOrder=false;
        homePresenter.getPendingOrder();
        homePresenter.refreshBookingOrder();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void refreshCarpoolOrder(CarpoolOrderBean bean) {
        // Tapping a trip opens its passenger list and passes the trip's id as the string extra
        // tripId, read from this bean's records by position.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeCarpoolOrderAdapter.notifyData(bean.getData().getRecords());
                homeCarpoolOrderAdapter.notifyDataSetChanged();
                homeCarpoolOrderAdapter.setOnItemClickListener(new HomeCarpoolOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.e("点击item");
                        Intent intent = new Intent(getActivity(), CarpoolPassengerListActivity.class);
                        intent.putExtra("tripId", "" + bean.getData().getRecords().get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }


    /**
     * The dialog opens only after two checks: the order's call time must be at least 30 * 60 *
     * 1000 = 1,800,000 ms ahead, and the status must be exactly "2". Example: an order due in 20
     * minutes gives 1,200,000 < 1,800,000 and is refused, and an order whose time has passed gives
     * a negative difference and is refused too.
     */
    private void showRejectDialog(String orderId, long orderTime, String orderStatus) {
        if (getActivity() == null) return;
        if ((orderTime - new Date().getTime()) < 30 * 60 * 1000) {
            showMessage("订单开始30分钟内不允许改派");
            return;
        }
        if(!"2".equals(orderStatus)){
            showMessage("当前订单状态不允许改派");
            return;
        }
        String[] reasons = new String[]{"电量不足", "车辆事故", "无法到达"};
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        // The default must match pre-selected item 0, because the choice listener fires only when
        // the user taps an item; without this line an earlier dialog's choice would carry over.
        rejectReason = "电量不足";
        b.setSingleChoiceItems(reasons, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        rejectReason = "电量不足";
                        break;
                    case 1:
                        rejectReason = "车辆事故";
                        break;
                    case 2:
                        rejectReason = "无法到达";
                        break;
                }
            }
        });
        b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The blocking progress dialog is shown after the request is sent and stays up
                // until hideProgressDialog is called.
                homePresenter.reassignOrder(orderId, rejectReason);
                progressDialog.show();
            }
        });
        b.show();
    }

    private void goActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Every subscriber here runs on the main thread and mostly forwards to the presenter. Events
     * arrive only between onResume's registration and onDestroy's unregistration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshPendingOrder(RefreshPendingOrderEvent event) {
        homePresenter.getPendingOrder();
    }

    /**
     * A passenger cancellation can affect both the pending and the bookable lists, so both are
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCancelOrder(PassengerCancelOrderBean bean) {
        homePresenter.getPendingOrder();
        homePresenter.refreshBookingOrder();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshHomeData(RefreshHomeDataEvent event) {
        homePresenter.getHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewBookingOrder(NewBookingOrderEvent event) {
        homePresenter.refreshBookingOrder();
    }

    /**
     * Logout empties the booking list by passing an empty list and hides both pending cards. The
     * hide methods still post through runOnUiThread, although this handler already runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(LogoutEvent event){
        Logger.e("HOME退出登录");
        List<GrabOrderBean.DataBean.ListBean> list = new ArrayList<>();
        homeBookingOrderAdapter.notifyData(list);
        homeBookingOrderAdapter.notifyDataSetChanged();
        hidePendingForceOrder();
        hidePendingProxyOrder();
    }

    /**
     * A coerced order is booked by its id, whereas OrderNowEvent below only requests the order's
     * details by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoerceOrder(OrderCoerceEvent event){
        homePresenter.bookCoerceOrder(event.getOrder_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNowOrder(OrderNowEvent event){
        homePresenter.getForceOrderInfo(event.getOrder_id());
    }

    /**
     * Calls onResume directly to rerun its login-dependent loading; the isRegistered guard there
     * stops a second registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event){
        Logger.d("cityCode:"+SPUtils.getString("cityCode",""));
        onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAcceptOrderSuccess(AcceptOrderEvent event){
        homePresenter.driverAcceptOrder(event.getOrderId());
    }

    /**
     * New trip members and trip status changes both reload the carpool list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTripNewMemberSuccess(TripNewMemberEvent event){
        homePresenter.getCarpoolOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshTripStatusEventSuccess(RefreshTripStatusEvent event){
        homePresenter.getCarpoolOrder();
    }

}
