/*
 * Works out and submits the fare of an order, moving data between the order model's server calls
 * and the cost view. getOrderCost fetches the recorded GPS track and sums the gaps shorter than
 * 222 m. It bills the larger of that sum and the app-wide orderDistance, or orderDistance alone
 * when the track reply has code 451. On a 200 fare it stops distance counting, clears
 * orderDistance, stops location publishing to the passenger and calls costReady. getOrderTotal
 * reports the stored amount minus the tip, and postOrderCost submits the tip and opens the
 * evaluation page on code 200.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.LocationTrackBean;
import com.tt.travel_and_driver.bean.PayDetailBean;
import com.tt.travel_and_driver.bean.PayMentBean;
import com.tt.travel_and_driver.bean.PayMoneyBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.INettingOrderCostPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.INettingOrderCostView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NettingOrderCostPresenterCompl implements INettingOrderCostPresenter {
    private INettingOrderCostView nettingOrderCostView;
    /**
     * Created in the constructor, and every server request in this class goes through it.
     */
    private IOrderModel orderModel;

    public NettingOrderCostPresenterCompl(INettingOrderCostView nettingOrderCostView) {
        this.nettingOrderCostView = nettingOrderCostView;
        orderModel = new OrderModelCompl();
    }

    @Override
    public void postOrderCost(String orderId, String passengerTip) {
        // The failure callback is empty, so a request that fails outright gives the view no
        // feedback.
        orderModel.postOrderCost(orderId, passengerTip, new MyOkCallback() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("postOrderCost==onResponse==" + data);
                PayMentBean payMentBean = GsonUtils.GsonToBean(data, PayMentBean.class);
                // Any code other than 200 shows the server's msg and stays on the current page.
                if (200 == payMentBean.getCode()) {
                    nettingOrderCostView.goEvaluatePage();
                } else {
                    nettingOrderCostView.showMessage(payMentBean.getMsg());
                }
            }
        });
    }

    @Override
    public void getOrderCost(String orderId) {
        //通过计算司机在线实时运动轨迹获取没段时间之间的运动轨迹，相邻两个定位点间距小于222米则记录，否则不记录
        orderModel.getLocationTrack(orderId, new MyOkCallback() {
            @Override
            public void onFailure(int code) {
                nettingOrderCostView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                LocationTrackBean locationTrackBean = GsonUtils.GsonToBean(data, LocationTrackBean.class);
                // Only codes 200 and 451 are handled; any other code leaves the view with neither
                // a fare nor a message.
                if (200 == locationTrackBean.getCode()) {
                    List<LocationTrackBean.DataBean.ListBean> list = locationTrackBean.getData().getList();
                    List<LatLng> locationList = new ArrayList<>();
                    for (LocationTrackBean.DataBean.ListBean listBean : list) {
                        LatLng latLng = new LatLng(listBean.getLat(), listBean.getLon());
                        locationList.add(latLng);
                    }
                    //计算位置之间的距离
                    float distance = 0;
                    // With zero or one point the sum stays 0, so the locally counted orderDistance
                    // decides the billed distance.
                    if (locationList.size() > 1) {
                        for (int i = 1; i < locationList.size(); i++) {
                            // Gaps of 222 m or more are left out. For example, consecutive gaps of
                            // 100 m, 300 m and 50 m add up to 150 m.
                            if (AMapUtils.calculateLineDistance(locationList.get(i), locationList.get(i - 1)) < 222) {
                                distance += AMapUtils.calculateLineDistance(locationList.get(i), locationList.get(i - 1));
                            }
                        }
                    }
                    // Takes the larger value. For example, a track sum of 1500 with orderDistance
                    // 1800 bills 1800.
                    if (MyApplication.getInstance().orderDistance > distance) {
                        distance = MyApplication.getInstance().orderDistance;
                    }

                    // The fare request is sent only from inside the track callback, because the
                    // distance it needs comes from the track.
                    orderModel.getOrderCost(orderId, distance, new MyOkCallback() {
                        @Override
                        public void onFailure(int code) {
                            Logger.d(code);
                            nettingOrderCostView.showMessage("网络连接异常,请检查网络连接");
                        }

                        @Override
                        public void onResponse(String data) {
                            Logger.d(data);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderCost==onResponse==" + data);
                            PayMoneyBean payMoneyBean = GsonUtils.GsonToBean(data, PayMoneyBean.class);
                            // Counters are reset only on a 200 fare, so a failed or rejected fare
                            // request keeps the accumulated distance and counting state.
                            if (200 == payMoneyBean.getCode()) {
                                //停止累计里程并清零
                                MyApplication.getInstance().countDistance = false;
                                MyApplication.getInstance().orderDistance = 0;
                                // Stops sending the driver's position to the passenger once the
                                // fare is known.
                                MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                                double money = payMoneyBean.getData().getSumPay();
                                // The tip is 0 at this step, and getOrderTotal later reports the
                                // actual tip.
                                nettingOrderCostView.costReady(money, 0);
                            }
                        }
                    });
                } else if(451 == locationTrackBean.getCode()){
                    //使用本地累计的里程 orderDistance 计费
                    float distance = MyApplication.getInstance().orderDistance;
                    orderModel.getOrderCost(orderId, distance, new MyOkCallback() {
                        @Override
                        public void onFailure(int code) {
                            Logger.d(code);
                            nettingOrderCostView.showMessage("网络连接异常,请检查网络连接");
                        }

                        @Override
                        public void onResponse(String data) {
                            Logger.d(data);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderCost==onResponse==" + data);
                            PayMoneyBean payMoneyBean = GsonUtils.GsonToBean(data, PayMoneyBean.class);
                            if (200 == payMoneyBean.getCode()) {
                                //停止累计里程并清零
                                MyApplication.getInstance().countDistance = false;
                                MyApplication.getInstance().orderDistance = 0;
                                MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                                double money = payMoneyBean.getData().getSumPay();
                                nettingOrderCostView.costReady(money, 0);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getOrderTotal(String orderId) {
        //查询费用
        orderModel.getOrderPayDetail(orderId, new MyOkCallback() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(String data) {
                Logger.d(data);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderPayDetail==onResponse==" + data);
                PayDetailBean payDetailBean = GsonUtils.GsonToBean(data, PayDetailBean.class);

                // Only orderAmount and passengerTip feed the view here.
                if (200 == payDetailBean.getCode()) {
                    double orderAmount = payDetailBean.getData().getOrderAmount();       //实付金额
                    double distance = payDetailBean.getData().getDistance();
                    double distanceFee = payDetailBean.getData().getDistanceFee();
                    double passengerTip = payDetailBean.getData().getPassengerTip();
                    double orderMinutes = payDetailBean.getData().getOrderMinutes();
                    double nightMinutes = payDetailBean.getData().getNightMinutes();
                    double nightFee = payDetailBean.getData().getNightFee();
                    double minuteFee = payDetailBean.getData().getMinuteFee();
                    // Subtracts the tip and rounds to two decimals through the pattern "#.00"
                    // before parsing back. For example, 36.5 minus 5 formats as "31.50" and parses
                    // to 31.5.
                    DecimalFormat df = new DecimalFormat("#.00");
                    String format   = df.format(orderAmount - passengerTip);
                    // The view gets the fare without the tip as the first argument and the tip
                    // separately as the second.
                    nettingOrderCostView.costReady(Double.parseDouble(format), passengerTip);
                }
            }
        });
    }


}
