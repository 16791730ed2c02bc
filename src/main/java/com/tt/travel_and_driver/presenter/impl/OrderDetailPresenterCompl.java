/*
 * Loads three separate parts of a finished order for the detail view: the fare breakdown, the
 * passenger's photo and phone, and the recorded route. Each public method makes one server request
 * through the order model or the passenger model. The view is updated only when the parsed
 * response code is 200, and failures and other codes change nothing. The methods share no state
 * beyond the view and the two models, so they can be called in any order.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.LocationTrackBean;
import com.tt.travel_and_driver.bean.MemberBean;
import com.tt.travel_and_driver.bean.PayDetailBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.IPassengerModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.model.impl.PassengerModelCompl;
import com.tt.travel_and_driver.presenter.IOrderDetailPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IOrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenterCompl implements IOrderDetailPresenter {
    private IOrderDetailView orderDetailView;
    private IOrderModel orderModel;
    private IPassengerModel passengerModel;

    public OrderDetailPresenterCompl(IOrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
        // Both models are built here, and the view is the only object passed in from outside.
        orderModel = new OrderModelCompl();
        passengerModel = new PassengerModelCompl();
    }

    @Override
    public void getOrderDetail(String orderId) {
        // This is the same pay-detail request the cost presenters make, but here the full
        // breakdown is shown.
        orderModel.getOrderPayDetail(orderId, new MyOkCallback() {
            @Override
            public void onFailure(int code) {
            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderPayDetail==onResponse==" + data);
                PayDetailBean payDetailBean = GsonUtils.GsonToBean(data, PayDetailBean.class);
                if (200 == payDetailBean.getCode()) {
                    double orderAmount = payDetailBean.getData().getOrderAmount();       //实付金额
                    double distance = payDetailBean.getData().getDistance();
                    double distanceFee = payDetailBean.getData().getDistanceFee();
                    double passengerTip = payDetailBean.getData().getPassengerTip();
                    double orderMinutes = payDetailBean.getData().getOrderMinutes();
                    double nightMinutes = payDetailBean.getData().getNightMinutes();
                    double nightFee = payDetailBean.getData().getNightFee();
                    double minuteFee = payDetailBean.getData().getMinuteFee();
                    // Minute and night fees are merged into one figure, so minuteFee 4.0 and
                    // nightFee 2.5 show as 6.5. orderAmount is passed without subtracting the tip,
                    // and the tip goes separately as the last argument.
                    orderDetailView.setPrice(orderAmount, distance, distanceFee, orderMinutes, minuteFee + nightFee, passengerTip);
                }
            }
        });
    }

    @Override
    public void getPassengerDetail(String passengerId) {
        passengerModel.getPassengerInfo(passengerId, new MyOkCallback() {
            @Override
            public void onFailure(int status) {

            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getPassengerInfo==onResponse==" + data);
                MemberBean memberBean = GsonUtils.GsonToBean(data, MemberBean.class);
                // On 200 the view gets the picture string and the phone number, and any other code
                // leaves the view as it is.
                if (200 == memberBean.getCode()) {
                    String userPicture = memberBean.getData().getUserPicture();
                    String phoneNumber = memberBean.getData().getPhoneNumber();
                    String nickName = memberBean.getData().getNickName();
                    orderDetailView.showCustomPhoto(userPicture);
                    orderDetailView.setPhone(phoneNumber);
                }
            }
        });
    }

    @Override
    public void getLocationTrack(String orderId) {
        // Every track point is kept with no 222 m filter, since here the points only feed the map.
        orderModel.getLocationTrack(orderId, new MyOkCallback() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                LocationTrackBean locationTrackBean = GsonUtils.GsonToBean(data, LocationTrackBean.class);
                if (200 == locationTrackBean.getCode()) {
                    List<LocationTrackBean.DataBean.ListBean> list = locationTrackBean.getData().getList();
                    List<LatLng> locationList = new ArrayList<>();
                    for (LocationTrackBean.DataBean.ListBean listBean : list) {
                        LatLng latLng = new LatLng(listBean.getLat(), listBean.getLon());
                        locationList.add(latLng);
                    }
                    // Points keep the server's order, and an empty track passes an empty list to
                    // showMap.
                    orderDetailView.showMap(locationList);
                }
            }
        });
    }

}
