/*
 * Drives a carpool trip's member screen by sending one order-model request per method, keyed by
 * the trip id. Code 200 in a response triggers a success callback on the view, and any other code
 * shows the server's msg through showMessage. Every transport failure shows the same network-error
 * text. carpoolLaunch reads the position last held by the application's MQTT service.
 * carpoolArrived first takes a fresh high-accuracy fix and only then sends the arrival request, so
 * the view hears back only after both steps finish.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolMemberListPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ICarpoolMemberListView;

public class CarpoolMemberListPresenterCompl implements ICarpoolMemberListPresenter {

    private ICarpoolMemberListView carpoolMemberListView;
    private IOrderModel orderModel;

    public CarpoolMemberListPresenterCompl(ICarpoolMemberListView carpoolMemberListView) {
        this.carpoolMemberListView = carpoolMemberListView;
        // The model is created here rather than passed in, so each presenter instance owns its own
        // OrderModelCompl.
        this.orderModel = new OrderModelCompl();
    }

    @Override
    public void getMemberList(String tripId) {
        orderModel.getCarpoolMemberList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                CarpoolMemberBean memberBean = GsonUtils.GsonToBean(response, CarpoolMemberBean.class);
                // Only code 200 counts as success; any other code shows the server-supplied msg
                // instead of the list.
                if (200 == memberBean.getCode()) {
                    carpoolMemberListView.showMemberList(memberBean);
                } else {
                    carpoolMemberListView.showMessage(memberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolMemberListView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolLaunch(String tripId) {
        // Longitude is passed before latitude, both as strings taken from the MQTT service's
        // lastLocation. That location must already be set when this runs, or the request is never
        // built.
        orderModel.carpoolLaunch(tripId, String.valueOf(MyApplication.getInstance().getMqttService().lastLocation.getLongitude()), String.valueOf(MyApplication.getInstance().getMqttService().lastLocation.getLatitude()), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                // Each raw response is recorded with a method-name prefix, so launch and arrival
                // entries can be told apart.
                MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolLaunch==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    carpoolMemberListView.launchSuccess();
                } else {
                    carpoolMemberListView.showMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolMemberListView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolArrived(final String tripId) {
        // A new location client is built on every call. If construction throws, the error is only
        // logged: no arrival request is sent and the view gets no message.
        final AMapLocationClient locationClient;
        try {
            locationClient = new AMapLocationClient(MyApplication.getInstance());
        } catch (Exception e) {
            Logger.e("carpoolArrived: " + e);
            return;
        }
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Mock locations are disabled, so the arrival position must come from a real fix.
        locationClientOption.setMockEnable(false);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // On a successful fix the client is stopped and destroyed before the request is
                // sent, so later fixes do not trigger further arrival requests.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    orderModel.carpoolArrived(tripId, String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()), new MyOkCallback() {
                        @Override
                        public void onResponse(String response) {
                            Logger.d(response);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolArrived==onResponse==" + response);
                            BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                            if (200 == baseBean.getCode()) {
                                carpoolMemberListView.arrived();
                            } else {
                                carpoolMemberListView.showMessage(baseBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            carpoolMemberListView.showMessage("网络连接异常,请检查网络连接");
                        }
                    });
                } else {
                    // A failed fix destroys the client without retrying; a new attempt needs
                    // another call to carpoolArrived.
                    locationClient.onDestroy();
                    carpoolMemberListView.showMessage("定位失败，请重试");
                }
            }
        });
        // Location starts only after the option and listener are set, so the first fix already
        // uses high accuracy and reaches the listener.
        locationClient.startLocation();
    }

}
