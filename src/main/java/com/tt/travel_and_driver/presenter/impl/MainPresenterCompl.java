/*
 * Turns order notifications into prompts and dialogs for the driver. It fetches order details
 * through the order model. It then measures the driving distance from the driver's last known
 * location to the pickup point with the AMap distance search, and speaks a prompt and shows an
 * order dialog or posts a booking event. It also binds or rejects orders on the server and checks
 * for an app update. Every request is asynchronous: results arrive in MyOkCallback or
 * DistanceSearch listener callbacks, each parsing the JSON reply with GsonUtils and acting only on
 * reply code 200.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.ReceiveOrderBean;
import com.tt.travel_and_driver.bean.RejectOrderBean;
import com.tt.travel_and_driver.bean.UpdateBean;
import com.tt.travel_and_driver.bean.event.NewBookingOrderEvent;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.model.IAppModel;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.AppModelCompl;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IMainPresenter;
import com.tt.travel_and_driver.util.DateUtils;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IMainView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter behind IMainView; no method returns a result, and every view update is made from a
 * network or search callback.
 */
public class MainPresenterCompl implements IMainPresenter {
    private IMainView mainView;
    private IOrderModel orderModel;
    private IDriverModel driverModel;
    private IAppModel appModel;

    public MainPresenterCompl(IMainView mainView) {
        this.mainView = mainView;
        // The models are constructed here rather than passed in, so each presenter works with its
        // own instances.
        this.orderModel = new OrderModelCompl();
        this.driverModel = new DriverModelCompl();
        this.appModel = new AppModelCompl();
    }

    /**
     * 获取订单详情，弹出订单Dialog
     *
     * @param event
     */
    @Override
    public void getOrderDetailShowDialog(OrderForceEvent event) {
        // Only the order id from the event is used; a failed request is just logged, so the driver
        // sees nothing.
        orderModel.getOrderInfo(event.getOrder_id(), new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                Logger.e("getVehicle: " + error_code);
            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + result);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(result, OrderDetailBean.class);
                // A reply code other than 200 ends the flow without any prompt or dialog.
                if (200 == orderDetailBean.getCode()) {
                    // Status "8" only speaks the voice_passenger_cancel_order prompt; no distance
                    // search or dialog follows for it.
                    if ("8".equals(orderDetailBean.getData().getOrderStatus())) {
                        MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_passenger_cancel_order), null);
                    } else {
                        DistanceSearch distanceSearch;
                        // If the DistanceSearch cannot be created, the exception is logged and the
                        // order is dropped without a prompt.
                        try {
                            distanceSearch = new DistanceSearch(MyApplication.getInstance());
                        } catch (AMapException e) {
                            Logger.e("DistanceSearch: " + e);
                            return;
                        }
                        // The listener is registered before calculateRouteDistanceAsyn is called
                        // below, so the asynchronous result has a receiver.
                        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                            @Override
                            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                                // A failed search or an empty result list means no prompt and no
                                // dialog for this order; only the first result is used.
                                if (AMapException.CODE_AMAP_SUCCESS == errorCode && distanceResult.getDistanceResults().size() > 0) {
                                    DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                                    float distance = distanceItem.getDistance();
                                    // The distance is divided by 1000 and printed with at most two
                                    // decimals, e.g. 1234 becomes 1.234 and is formatted as
                                    // "1.23".
                                    String totalDistance = new DecimalFormat("0.##").format(distance / 1000);
                                    Date date = new Date(orderDetailBean.getData().getOrderCalltime());
                                    // The call time is formatted as hours and minutes only, so a
                                    // call at 14:05 local time is spoken as "14:05".
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                                    String time = dateFormat.format(date);

                                    // The voice_new_force_order string is filled with time,
                                    // distance, start name and end name, in that order.
                                    final String speakText = MyApplication.getInstance().getString(R.string.voice_new_force_order, time, totalDistance, orderDetailBean.getData().getOrderStart(), orderDetailBean.getData().getOrderEnd());
                                    // Distance decides the timing. Up to 1000 the prompt and
                                    // dialog come at once, up to 3000 after 5 s, up to 5000 after
                                    // 10 s, and beyond 5000 the order is ignored. For example 2500
                                    // fails the first test, passes the second and is shown after
                                    // 5000 ms.
                                    if (distance <= 1000.0f) {
                                        MyApplication.getInstance().playVoice(speakText);
                                        MyApplication.getInstance().writeCheckNewOrderAvailableData("实时单播报语音==" + speakText);
                                        mainView.showOrderDialog(orderDetailBean);
                                    } else if (distance <= 3000.0f) {
                                        delayShowDialog(5000, speakText, orderDetailBean);
                                    } else {
                                        if (distance <= 5000.0f) {
                                            delayShowDialog(10000, speakText, orderDetailBean);
                                        }
                                    }
                                }
                            }
                        });
                        List<LatLonPoint> startLatLonPoints = new ArrayList<>();
                        // The origin is the MQTT service's lastLocation, so that service and its
                        // location must already exist when an order arrives.
                        startLatLonPoints.add(new LatLonPoint(MyApplication.getInstance().getMqttService().lastLocation.getLatitude(), MyApplication.getInstance().getMqttService().lastLocation.getLongitude()));
                        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                        distanceQuery.setOrigins(startLatLonPoints);
                        // The destination is the order's pickup point, and the driving-distance
                        // type measures along the road route, not in a straight line.
                        LatLonPoint latLonPoint = new LatLonPoint(orderDetailBean.getData().getStartLat(), orderDetailBean.getData().getStartLon());
                        distanceQuery.setDestination(latLonPoint);
                        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                    }

                }
            }
        });
    }

    /**
     * Speaks the prompt and shows the dialog once, after delay milliseconds. A new Timer is made
     * per call and run cancels it, so its thread ends after the single task. The view call
     * therefore happens on that Timer thread, not on the caller's thread.
     */
    private void delayShowDialog(int delay, final String speakText, final OrderDetailBean orderDetailBean) {
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                MyApplication.getInstance().playVoice(speakText);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("实时单播报语音==" + speakText);
                mainView.showOrderDialog(orderDetailBean);
            }
        };
        timer.schedule(timerTask, delay);
    }

    /**
     * 接单
     *
     * @param data
     */
    @Override
    public void receiveForceOrder(final OrderDetailBean data) {
        // The numeric order id is sent as a string; a network failure only shows a generic
        // connection message.
        orderModel.bindOrder(data.getData().getId() + "", new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                mainView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String result) {
                Logger.e("bindOrder====" + result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("bindOrder==onResponse==" + result);
                ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(result, ReceiveOrderBean.class);
                // On success the driver starts following this order over MQTT before the trip
                // screen opens; any other code shows the server's msg.
                if (200 == receiveOrderBean.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("main页面点击接单成功");
                    MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(data.getData().getId() + "");
                    // These Bundle keys are exactly what startForceOrder receives; memberId and
                    // orderId are turned into strings by concatenation.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderStart", data.getData().getOrderStart());
                    bundle.putString("orderEnd", data.getData().getOrderEnd());
                    bundle.putLong("orderStarttime", data.getData().getOrderStarttime());
                    bundle.putDouble("startLat", data.getData().getStartLat());
                    bundle.putDouble("startLon", data.getData().getStartLon());
                    bundle.putDouble("endLat", data.getData().getEndLat());
                    bundle.putDouble("endLon", data.getData().getEndLon());
                    bundle.putString("orderType", data.getData().getOrderType());
                    bundle.putString("memberId", data.getData().getMemberId()+"");
                    bundle.putString("orderId",data.getData().getId()+"");
                    bundle.putString("behalfName", data.getData().getBehalfName());
                    bundle.putString("behalfPhone", data.getData().getBehalfPhone());
                    mainView.startForceOrder(bundle);
                } else {
                    mainView.showMessage(receiveOrderBean.getMsg());
                }
            }
        });
    }

    /**
     * 获取预约单详情
     *
     * @param event
     */
    @Override
    public void receiveSubOrder(OrderSubEvent event) {
        // Same fetch as getOrderDetailShowDialog but for a booking order: no status check, no
        // distance cutoff and no dialog.
        orderModel.getOrderInfo(event.getOrder_id(), new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                Logger.e("getVehicle: " + error_code);
            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + result);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(result, OrderDetailBean.class);
                if (200 == orderDetailBean.getCode()) {
                    DistanceSearch distanceSearch;
                    try {
                        distanceSearch = new DistanceSearch(MyApplication.getInstance());
                    } catch (AMapException e) {
                        Logger.e("DistanceSearch: " + e);
                        return;
                    }
                    distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                        @Override
                        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                            // A successful search speaks a prompt and posts the order id as a
                            // NewBookingOrderEvent to any EventBus subscriber; a failed or empty
                            // search does neither.
                            if (AMapException.CODE_AMAP_SUCCESS == errorCode && distanceResult.getDistanceResults().size() > 0) {
                                DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                                float distance = distanceItem.getDistance();
                                String totalDistance = new DecimalFormat("0.##").format(distance / 1000);
                                // The prompt also names the day from DateUtils.getTodayOrTomorrow,
                                // placed before the hours and minutes.
                                String orderTime = DateUtils.getTodayOrTomorrow(orderDetailBean.getData().getOrderCalltime());
                                Date date = new Date(orderDetailBean.getData().getOrderCalltime());
                                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                                String time = dateFormat.format(date);
                                final String speakText = MyApplication.getInstance().getString(R.string.voice_new_booking_order, orderTime, time, totalDistance, orderDetailBean.getData().getOrderStart(), orderDetailBean.getData().getOrderEnd());
                                MyApplication.getInstance().playVoice(speakText);
                                NewBookingOrderEvent bookingOrderEvent = new NewBookingOrderEvent();
                                bookingOrderEvent.setOrder_id(String.valueOf(orderDetailBean.getData().getId()));
                                EventBus.getDefault().post(bookingOrderEvent);
                            }

                        }
                    });
                    List<LatLonPoint> startLatLonPoints = new ArrayList<>();
                    // Same precondition as the forced-order path: the MQTT service must already
                    // hold a lastLocation.
                    startLatLonPoints.add(new LatLonPoint(MyApplication.getInstance().getMqttService().lastLocation.getLatitude(), MyApplication.getInstance().getMqttService().lastLocation.getLongitude()));
                    DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                    distanceQuery.setOrigins(startLatLonPoints);
                    LatLonPoint latLonPoint = new LatLonPoint(orderDetailBean.getData().getStartLat(), orderDetailBean.getData().getStartLon());
                    distanceQuery.setDestination(latLonPoint);
                    distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                    distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                }
            }
        });
    }

    /**
     * 拒绝订单
     *
     * @param order_id
     */
    @Override
    public void rejectOrder(final String order_id) {
        // Only a 200 reply speaks the confirmation and tells the view; other codes are logged and
        // otherwise ignored.
        orderModel.rejectOrder(order_id, new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                mainView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("rejectOrder==onResponse==" + result);
                RejectOrderBean rejectOrderBean = GsonUtils.GsonToBean(result, RejectOrderBean.class);
                if (200 == rejectOrderBean.getCode()) {
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_reject_order_success), null);
                    mainView.rejectOrderSuccess();
                }
            }
        });
    }

    @Override
    public void checkVersion() {
        // Network failures are ignored. A 200 reply with an empty or null url shows nothing, so
        // the update dialog appears only when the server supplies a url.
        appModel.versionUpdate(new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {

            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("versionUpdate==onResponse==" + result);
                UpdateBean updateBean = GsonUtils.GsonToBean(result, UpdateBean.class);
                if (200 == updateBean.getCode()) {
                    String url = updateBean.getData().getUrl_();
                    if (!TextUtils.isEmpty(url)) {
                        mainView.showUpdateDialog(url);
                    }
                }
            }
        });
    }
}
