/*
 * Runs the in-trip screen by moving an order through its stages with OrderModelCompl. goPassenger,
 * arrivePassenger and pickUpPassenger each post one step, and a 200 reply tells the view to show
 * status "2.2", "2.5" or "3" respectively. A transport failure on any of these steps re-enables
 * the slide button so the driver can retry. pickUpPassenger also looks up passenger info to fill
 * the passengerPhone field used by the pickup announcement, and on success starts distance
 * counting in MyApplication. cancelOrder and loadPassengerInfo stand apart from the stage flow.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.BindMemberBean;
import com.tt.travel_and_driver.bean.CancelOrderBean;
import com.tt.travel_and_driver.bean.MemberBean;
import com.tt.travel_and_driver.bean.ReceiveOrderBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.IPassengerModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.model.impl.PassengerModelCompl;
import com.tt.travel_and_driver.presenter.ITravelTimePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.ITravelTimeView;

public class TravelTimePresenterCompl implements ITravelTimePresenter {

    private ITravelTimeView travelTimeView;
    private IPassengerModel passengerModel;
    private IOrderModel orderModel;
    private IDriverModel driverModel;
    /**
     * Passenger phone number with its first seven characters dropped when it is longer than seven;
     * it is set only by pickUpPassenger's lookup and read by its pickup reply, and stays null
     * until a lookup succeeds.
     */
    private String passengerPhone;

    public TravelTimePresenterCompl(ITravelTimeView travelTimeView) {
        this.travelTimeView = travelTimeView;
        // Each presenter creates its own three model instances; no model is shared between
        // presenters.
        passengerModel = new PassengerModelCompl();
        orderModel = new OrderModelCompl();
        driverModel = new DriverModelCompl();
    }

    @Override
    public void loadPassengerInfo(String passengerId) {
        passengerModel.getPassengerInfo(passengerId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {

                Logger.e("loadPassengerInfo==" + response);
                MemberBean memberBean = GsonUtils.GsonToBean(response, MemberBean.class);
                if (200 == memberBean.getCode()) {
                    String userPicture = memberBean.getData().getUserPicture();//乘客头像
                    // This local shadows the passengerPhone field, so loadPassengerInfo never
                    // changes the field that pickUpPassenger reads.
                    String passengerPhone = memberBean.getData().getPhoneNumber();//乘客电话
                    String passengerName = memberBean.getData().getNickName();
                    travelTimeView.setPassengerPhone(passengerPhone);
                    // 展示头像
                    travelTimeView.setPassengerPhoto(userPicture);
                } else {
                    // A non-200 reply or a failure here is only recorded; the view is not told and
                    // keeps whatever it showed before.
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("getPassengerInfo网络请求" + memberBean.getCode() + "=== " + memberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getPassengerInfo网络请求onFailure");
            }
        });
    }

    @Override
    public void pickUpPassenger(final String orderId, String passengerId) {
        //获取乘客电话号码
        passengerModel.getPassengerInfo(passengerId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MemberBean memberBean = GsonUtils.GsonToBean(response, MemberBean.class);

                // Only a 200 lookup updates passengerPhone; otherwise the field keeps its previous
                // value, which may still be null.
                if (200 == memberBean.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("getPassengerInfo==onResponse==" + response);
                    String phone = memberBean.getData().getPhoneNumber();//手机号码
                    //保留手机尾号，供语音播报
                    passengerPhone = phone;
                    // Example: "12345678901" has 11 characters, so substring(7) keeps "8901"; a
                    // number of seven or fewer characters is kept whole.
                    if (phone.length() > 7) {
                        passengerPhone = phone.substring(7);
                    }
                } else {
                    // A failed lookup re-enables the slide button so the driver can start the
                    // pickup again.
                    travelTimeView.setSlideButtonClickable();
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger_getPassengerInfo网络请求" + memberBean.getCode() + "=== " + memberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                travelTimeView.setSlideButtonClickable();
                MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger_getPassengerInfo网络请求onFailure");
            }
        });
        Logger.e(orderId + "=======" + passengerPhone);
        orderModel.pickUpPassenger(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                BindMemberBean bindMemberBean = GsonUtils.GsonToBean(response, BindMemberBean.class);
                if (200 == bindMemberBean.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger==onResponse==" + response);
                    // The id from the reply becomes the in-progress order in both SPUtils and
                    // MyApplication.progressOrderId, the same pair that the scan flow sets.
                    SPUtils.putString("progressOrderId", bindMemberBean.getData().getId() + "");
                    MyApplication.getInstance().progressOrderId = bindMemberBean.getData().getId() + "";
                    //播放乘客的电话号码
                    if (passengerPhone != null) {
                        // The template gets the first three characters one by one and the rest as
                        // a single piece, so "8901" is passed as "8", "9", "0", "1".
                        String voiceText = MyApplication.getInstance().getString(R.string.voice_pick_up_passenger, passengerPhone.substring(0, 1), passengerPhone.substring(1, 2), passengerPhone.substring(2, 3), passengerPhone.substring(3));
                        MyApplication.getInstance().getTts().startSpeaking(voiceText, null);
                    }
                    //开始计程
                    MyApplication.getInstance().countDistance = true;
                    // countDistance is switched on and orderDistance reset to 0 so the trip is
                    // measured from pickup; TaxiOrderCostPresenterCompl later uses orderDistance
                    // as the floor for the fare distance.
                    MyApplication.getInstance().orderDistance = 0;
                    travelTimeView.showOrderStatusView("3");
                } else if (451 == bindMemberBean.getCode()) {
                    // On code 451 the server message is only recorded, not shown; the driver hears
                    // a spoken prompt, the order stops being followed over MQTT, and the page
                    // closes.
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger网络请求" + bindMemberBean.getCode() + "=== " + bindMemberBean.getMsg());
                    //乘客取消订单了
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_passenger_cancel_order), null);
                    //取消订阅
                    MyApplication.getInstance().getMqttService().stopSubscribeFollowOrder(orderId);
                    travelTimeView.closePage();
                } else {
                    // Any other rejection shows the server message and closes the page without
                    // re-enabling the slide button.
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger网络请求" + bindMemberBean.getCode() + "=== " + bindMemberBean.getMsg());
                    travelTimeView.showMessage(bindMemberBean.getMsg());
                    travelTimeView.closePage();
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure keeps the page open and re-enables the slide button for
                // another attempt.
                travelTimeView.setSlideButtonClickable();
                MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger网络请求onFailure");
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        orderModel.cancelOrder(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("cancelOrder==onResponse==" + response);
                CancelOrderBean cancelOrderBean = GsonUtils.GsonToBean(response, CancelOrderBean.class);
                if (200 == cancelOrderBean.getCode()) {
                    // Only a successful cancel clears isInOrder on the MQTT service before the
                    // page closes; a rejected cancel keeps the page open and shows the server
                    // message.
                    MyApplication.getInstance().getMqttService().isInOrder = false;
                    travelTimeView.showMessage("取消成功");
                    //取消订单后关闭这个页面
                    travelTimeView.closePage();
                } else {
                    travelTimeView.showMessage(cancelOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure only shows the network-error text; the order state and the
                // page are left as they were.
                travelTimeView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void goPassenger(String orderId) {
        orderModel.goPassenger(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                ReceiveOrderBean goPassenger = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                if (200 == goPassenger.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("goPassenger==onResponse==" + response);
                    //开启共享位置
                    MyApplication.getInstance().getMqttService().startPublishLocationForPassenger();
                    travelTimeView.showOrderStatusView("2.2");
                } else {
                    // A rejection both re-enables the slide button and closes the page after
                    // showing the server message.
                    travelTimeView.setSlideButtonClickable();
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("goPassenger网络请求" + goPassenger.getCode() + "=== " + goPassenger.getMsg());
                    travelTimeView.showMessage(goPassenger.getMsg());
                    travelTimeView.closePage();
                }
            }


            @Override
            public void onFailure(int code) {
                travelTimeView.setSlideButtonClickable();
                MyApplication.getInstance().writeCheckNewOrderAvailableData("goPassenger网络请求onFailure");
            }
        });
    }

    @Override
    public void arrivePassenger(String orderId) {
        orderModel.arrivePassenger(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                ReceiveOrderBean arrivePassenger = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                if (200 == arrivePassenger.getCode()) {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("arrivePassenger==onResponse==" + response);
                    // Arrival has no MQTT side effects, unlike goPassenger; it only moves the view
                    // to status "2.5".
                    travelTimeView.showOrderStatusView("2.5");
                } else {
                    travelTimeView.setSlideButtonClickable();
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("arrivePassenger网络请求" + arrivePassenger.getCode() + "=== " + arrivePassenger.getMsg());
                    travelTimeView.showMessage(arrivePassenger.getMsg());
                    travelTimeView.closePage();
                }
            }

            @Override
            public void onFailure(int code) {
                // As with the other stage steps, a transport failure keeps the page open and
                // leaves the status unchanged.
                travelTimeView.setSlideButtonClickable();
                MyApplication.getInstance().writeCheckNewOrderAvailableData("arrivePassenger网络请求onFailure");
            }
        });
    }
}
