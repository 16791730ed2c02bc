/*
 * Creates an order on a passenger's behalf from a phone number and two place tips, then hands the
 * new order's details to the view. On a 200 response the new order id is subscribed to over MQTT,
 * and the order's fields are packed into a Bundle for postSuccess. Any other code shows the
 * server's message, and a failed request is silent.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.os.Bundle;

import com.amap.api.services.help.Tip;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.ProxyBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IProxyOrderPreparePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IProxyOrderPrepareView;

public class ProxyOrderPreparePresenterCompl implements IProxyOrderPreparePresenter {
    private IProxyOrderPrepareView proxyOrderPrepareView;
    private IOrderModel orderModel;
    private IDriverModel driverModel;

    public ProxyOrderPreparePresenterCompl(IProxyOrderPrepareView proxyOrderPrepareView) {
        this.proxyOrderPrepareView = proxyOrderPrepareView;
        orderModel = new OrderModelCompl();
        // Built alongside the order model, but postProxyOrder sends its request only through the
        // order model.
        driverModel = new DriverModelCompl();
    }

    @Override
    public void postProxyOrder(String phoneNumber, Tip tipStart, Tip tipEnd) {
        orderModel.postProxyOrder(phoneNumber, tipStart, tipEnd, new MyOkCallback() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("postProxyOrder==onResponse==" + data);
                ProxyBean proxyBean = GsonUtils.GsonToBean(data, ProxyBean.class);
                if (200 == proxyBean.getCode()) {
                    //Mqtt订阅该订单信息
                    MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(proxyBean.getData().getId() + "");
                    // Whatever reads this Bundle must use these exact keys and types. For example,
                    // orderStarttime is a long and the coordinates are doubles.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderStart", proxyBean.getData().getOrderStart());
                    bundle.putString("orderEnd", proxyBean.getData().getOrderEnd());
                    bundle.putLong("orderStarttime", proxyBean.getData().getOrderStarttime());
                    bundle.putDouble("startLat", proxyBean.getData().getStartLat());
                    bundle.putDouble("startLon", proxyBean.getData().getStartLon());
                    bundle.putDouble("endLat", proxyBean.getData().getEndLat());
                    bundle.putDouble("endLon", proxyBean.getData().getEndLon());
                    bundle.putString("orderType", proxyBean.getData().getOrderType());
                    // The numeric id is turned into a String by concatenation, so 123 becomes
                    // "123", matching the subscription above.
                    bundle.putString("orderId", proxyBean.getData().getId() + "");
                    bundle.putString("orderStatus", proxyBean.getData().getOrderStatus());
                    // behalfPhone is taken from the caller's argument, not from the server reply.
                    bundle.putString("behalfPhone", phoneNumber);
                    proxyOrderPrepareView.postSuccess(bundle);
                } else {
                    // The server's msg is shown unchanged, and no Bundle is built.
                    proxyOrderPrepareView.showMessage(proxyBean.getMsg());
                }
            }
        });
    }


}
