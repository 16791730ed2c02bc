/*
 * Binds a scanned ticket's order to this driver. scanCallCar sends the scanned order id to
 * OrderModelCompl. On a 200 reply the callback speaks a confirmation and records the returned id
 * as the in-progress order. It then starts following that order and publishing location through
 * the app-wide MQTT service, and hands the order details to the view in a Bundle. Any other code
 * speaks a different prompt and reports failure, and so does a transport failure.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IScanTicketPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IScanTicketView;

public class ScanTicketPresenterCompl implements IScanTicketPresenter {

    private IScanTicketView scanTicketView;
    /**
     * Held as the concrete class rather than an interface, and created once per presenter in the
     * constructor.
     */
    private OrderModelCompl orderModelCompl;

    public ScanTicketPresenterCompl(IScanTicketView scanTicketView) {
        this.scanTicketView = scanTicketView;
        this.orderModelCompl = new OrderModelCompl();
    }

    @Override
    public void scanCallCar(String orderId) {
        orderModelCompl.scanCodeBindOrder(orderId, new MyOkCallback() {
            @Override
            public void onFailure(int code) {
                // The failure code is only logged; the view gets the same scanBindOrderFail as a
                // rejected reply, so it cannot tell the two apart.
                Logger.e(code + "");
                scanTicketView.scanBindOrderFail();
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("scanCodeBindOrder==onResponse=="+response);
                OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                if (200 == orderDetailBean.getCode()){
                    //语音提示
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_scan_order_get_success),null);

                    // The id is persisted under "progressOrderId" as a string and mirrored into
                    // the application field, so the stored preference and the in-memory value name
                    // the same order.
                    SPUtils.putString("progressOrderId",orderDetailBean.getData().getId()+"");
                    MyApplication.getInstance().progressOrderId = orderDetailBean.getData().getId()+"";
                    //开始接单
                    MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId()+"");

                    //开始隐射共享位置
                    MyApplication.getInstance().getMqttService().startPublishLocationForPassenger();

                    //跳转页面
                    Bundle bundle = new Bundle();
                    // The view receives these keys and types as they are; any reader of the Bundle
                    // must use the same names, with orderStarttime as a long, coordinates as
                    // doubles and the rest as strings.
                    bundle.putLong("orderStarttime",orderDetailBean.getData().getOrderStarttime());
                    bundle.putString("orderStart",orderDetailBean.getData().getOrderStart());
                    bundle.putString("orderEnd",orderDetailBean.getData().getOrderEnd());
                    bundle.putDouble("startLat",orderDetailBean.getData().getStartLat());
                    bundle.putDouble("startLon",orderDetailBean.getData().getStartLon());
                    bundle.putDouble("endLat",orderDetailBean.getData().getEndLat());
                    bundle.putDouble("endLon",orderDetailBean.getData().getEndLon());
                    bundle.putString("orderType",orderDetailBean.getData().getOrderType());
                    // Numeric ids such as id and memberId become strings by concatenation with an
                    // empty literal before going into the Bundle.
                    bundle.putString("orderId",orderDetailBean.getData().getId()+"");   //订单的id
                    bundle.putString("orderStatus",orderDetailBean.getData().getOrderStatus());
                    bundle.putString("memberId",orderDetailBean.getData().getMemberId()+"");
                    bundle.putString("behalfName",orderDetailBean.getData().getBehalfName());
                    bundle.putString("behalfPhone",orderDetailBean.getData().getBehalfPhone());
                    scanTicketView.scanBindOrderSucc(bundle);

                }else {
                    //语音提示
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_be_robbed),null);
                    // Every non-200 code speaks the same voice_booking_order_be_robbed prompt
                    // before failing, whatever the server's actual reason.
                    scanTicketView.scanBindOrderFail();
                }
            }
        });
    }
}
