/*
 * Backs the live-order heat map screen. Each public method sends one asynchronous request through
 * the driver or order model, and its callback parses the JSON reply and updates the view only when
 * the reply code is 200. The heat map and the forced-order dialog both read the last location held
 * by the application's MQTT service, and they do nothing while it is null. A forced order takes
 * two asynchronous hops: first the order details are fetched, then a driving-distance search runs
 * from that location to the pickup point, and the distance decides whether the dialog shows now,
 * after a delay or not at all. Accepting a forced order binds it on the server, subscribes to its
 * follow-up messages and hands the order fields to the view in a Bundle.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.HeatMapBean;
import com.tt.travel_and_driver.bean.NearByCarBean;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.ReceiveOrderBean;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IHeatMapPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IHeatMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时单热力图页面逻辑处理
 */

public class HeatMapPresenterCompl implements IHeatMapPresenter {
    /**
     * Serves the order-detail lookups and the order binding, while driverModel serves the heat map
     * and nearby cars.
     */
    private final OrderModelCompl orderModel;
    private IHeatMapView heatMapView;
    private IDriverModel driverModel;


    /**
     * Each presenter creates its own pair of models. The view is kept for the presenter's lifetime
     * and is called from every callback below.
     */
    public HeatMapPresenterCompl(IHeatMapView heatMapView) {
        this.heatMapView = heatMapView;
        driverModel = new DriverModelCompl();
        orderModel = new OrderModelCompl();
    }

    @Override
    public void getHeatMap() {
        // Without a location fix no request is sent and the view gets nothing, not even a message.
        if (MyApplication.getInstance().getMqttService().lastLocation == null) {
            return;
        }
        // Longitude is passed before latitude here, the reverse of the argument order in
        // getNearByCars below.
        driverModel.getHeatMap(MyApplication.getInstance().getMqttService().lastLocation.getLongitude(), MyApplication.getInstance().getMqttService().lastLocation.getLatitude(), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                HeatMapBean heatMapBean = GsonUtils.GsonToBean(response, HeatMapBean.class);
                // Any code other than 200 shows the server message and never calls showHeatMap.
                if (200 != heatMapBean.getCode()) {
                    heatMapView.showMessage(heatMapBean.getMsg());
                    return;
                }
                // Each returned point becomes a LatLng built latitude first, in list order. An
                // empty list is still passed to showHeatMap.
                List<LatLng> locationList = new ArrayList<>();

                for (int i = 0; i < heatMapBean.getData().getList().size(); i++) {
                    locationList.add(new LatLng(heatMapBean.getData().getList().get(i).getLat(), heatMapBean.getData().getList().get(i).getLon()));
                }
                heatMapView.showHeatMap(locationList);

            }

            // A network failure is ignored and the view is not notified.
            @Override
            public void onFailure(int errCode) {

            }
        });

    }

    @Override
    public void getOrderDetailShowDialog(OrderForceEvent event) {
        // First hop: fetch the full order details for the pushed order id. The status check, the
        // distance search and the dialog decision all happen inside this callback.
        orderModel.getOrderInfo(event.getOrder_id(), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + response);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                // A non-200 reply drops the forced order with no dialog and no message.
                if (200 != orderDetailBean.getCode()) {
                    return;
                }
                //订单状态为8或还没有定位时不显示弹窗
                if ("8".equals(orderDetailBean.getData().getOrderStatus()) || MyApplication.getInstance().getMqttService().lastLocation == null) {
                    return;
                }
                //计算当前位置到上车点的距离，按距离决定弹窗时机
                DistanceSearch distanceSearch;
                // If the distance service cannot be constructed, the error is logged and the
                // dialog is never shown for this order.
                try {
                    distanceSearch = new DistanceSearch(MyApplication.getInstance());
                } catch (AMapException e) {
                    Logger.e("getOrderDetailShowDialog: " + e);
                    return;
                }
                distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                    @Override
                    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                        // Only the first result is read, because the query has a single origin. A
                        // failed search, or a pickup more than 5000 m away, shows no dialog. For
                        // example, 800 m shows it at once, 2500 m after 5 s, 4200 m after 10 s,
                        // and 6000 m never.
                        if (AMapException.CODE_AMAP_SUCCESS == errorCode && distanceResult.getDistanceResults().size() > 0) {
                            float distance = distanceResult.getDistanceResults().get(0).getDistance();
                            //小于1公里立即显示
                            if (distance <= 1000) {
                                heatMapView.showOrderDialog(orderDetailBean);
                            } else if (distance <= 3000) {
                                //小于3公里使用5秒后显示
                                delayShowDialog(5 * 1000, orderDetailBean);

                            } else if (distance <= 5000) {
                                //小于5公里使用10秒后显示
                                delayShowDialog(10 * 1000, orderDetailBean);
                            }
                        }
                    }
                });
                // The single origin is the driver's last location. LatLonPoint takes latitude
                // first here and also for the pickup destination below.
                List<LatLonPoint> startLatLonPoints = new ArrayList<>();
                startLatLonPoints.add(new LatLonPoint(MyApplication.getInstance().getMqttService().lastLocation.getLatitude(), MyApplication.getInstance().getMqttService().lastLocation.getLongitude()));
                DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                distanceQuery.setOrigins(startLatLonPoints);
                distanceQuery.setDestination(new LatLonPoint(orderDetailBean.getData().getStartLat(), orderDetailBean.getData().getStartLon()));
                // 设置测量方式为驾车距离
                distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                // Returns immediately; the listener registered above receives the distance later.
                distanceSearch.calculateRouteDistanceAsyn(distanceQuery);//异步调用距离计算
            }

            @Override
            public void onFailure(int errNo) {
                // A failed detail request is only logged, so no dialog appears.
                Logger.e("getVehicle: " + errNo);

            }
        });
    }

    /**
     * 延迟显示订单弹窗
     *
     * @param delayTime       延迟毫秒数
     * @param orderDetailBean 订单详情
     */
    private void delayShowDialog(int delayTime, OrderDetailBean orderDetailBean) {
        // A new Timer is made for each call, so several pending orders can each wait on their own
        // delay. Cancelling inside run ends the timer's thread after its single firing.
        final Timer timerDelay = new Timer();
        timerDelay.schedule(new TimerTask() {
            @Override
            public void run() {
                timerDelay.cancel();
                MyApplication.getInstance().writeCheckNewOrderAvailableData("实时单热力图页面显示==");
                heatMapView.showOrderDialog(orderDetailBean);
            }
        }, delayTime);
    }


    /**
     * Binds the order shown in the dialog, sending its numeric id as a string.
     */
    @Override
    public void receiveForceOrder(OrderDetailBean orderDetailBean) {
        orderModel.bindOrder("" + orderDetailBean.getData().getId(), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("bindOrder==onResponse==" + response);

                ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                // On success the driver subscribes to this order's follow-up messages before the
                // view is told to start it.
                if (200 == receiveOrderBean.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("热力图页面点击接单成功");

                    MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId() + "");

                    //传递数据，生成订单
                    Bundle bundle = new Bundle();
                    bundle.putString("orderStart", orderDetailBean.getData().getOrderStart());
                    bundle.putString("orderEnd", orderDetailBean.getData().getOrderEnd());
                    bundle.putLong("orderStarttime", orderDetailBean.getData().getOrderStarttime());
                    bundle.putDouble("startLat", orderDetailBean.getData().getStartLat());
                    bundle.putDouble("startLon", orderDetailBean.getData().getStartLon());
                    bundle.putDouble("endLat", orderDetailBean.getData().getEndLat());
                    bundle.putDouble("endLon", orderDetailBean.getData().getEndLon());
                    bundle.putString("orderType", orderDetailBean.getData().getOrderType());

                    bundle.putString("memberId", orderDetailBean.getData().getMemberId() + "");
                    bundle.putString("orderId", orderDetailBean.getData().getId() + "");

                    bundle.putString("behalfName", orderDetailBean.getData().getBehalfName());
                    bundle.putString("behalfPhone", orderDetailBean.getData().getBehalfPhone());
                    heatMapView.startForceOrder(bundle);
                } else {
                    // A refused bind shows the server message and does not subscribe to the order.
                    heatMapView.showMessage(receiveOrderBean.getMsg());

                }
            }

            @Override
            public void onFailure(int errNo) {
                // Any network failure shows the same connection-error text, whatever errNo is.
                heatMapView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void receiveSubOrder(OrderSubEvent subEvent) {
        // Unlike getOrderDetailShowDialog, this shows its dialog right after a 200 reply, with no
        // status, location or distance check.
        orderModel.getOrderInfo(subEvent.getOrder_id(), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + response);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                if (200 != orderDetailBean.getCode()) {
                    return;
                }
                heatMapView.showSubOrderDialog(orderDetailBean);
            }

            @Override
            public void onFailure(int errNo) {
                Logger.e("getVehicle: " + errNo);
            }
        });

    }

    @Override
    public void getNearByCars(double latitude, double longitude) {
        // Latitude comes first here. A non-200 reply or a network failure leaves the view
        // untouched.
        driverModel.getNearByCars(latitude, longitude, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                NearByCarBean nearByCarBean = new Gson().fromJson(response, NearByCarBean.class);
                if (nearByCarBean.getCode() == 200) {
                    heatMapView.showNearbyCar(nearByCarBean);
                }
            }

            @Override
            public void onFailure(int errNo) {

            }
        });
    }
}
