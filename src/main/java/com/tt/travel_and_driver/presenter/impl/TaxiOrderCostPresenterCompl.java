/*
 * Computes a trip distance from the server's location track and submits the taxi fare together
 * with it. getOrderCost fetches the track, sums the straight-line distances between consecutive
 * points, and stores the result in the shared distance field. postTaxiAmount sends that field
 * along with the amount and tip. getOrderCost's callback must therefore finish first, or the value
 * sent is still 0. When the fare post returns 200, location sharing for the passenger stops and
 * the view moves to the evaluate page.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.LocationTrackBean;
import com.tt.travel_and_driver.bean.TaxiAmountBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ITaxiOrderCostPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ITaxiOrderCostView;

import java.util.ArrayList;
import java.util.List;

public class TaxiOrderCostPresenterCompl implements ITaxiOrderCostPresenter {
    private ITaxiOrderCostView taxiOrderCostView;
    private IOrderModel orderModel;

    public TaxiOrderCostPresenterCompl(ITaxiOrderCostView taxiOrderCostView) {
        this.taxiOrderCostView = taxiOrderCostView;
        this.orderModel = new OrderModelCompl();
    }

    @Override
    public void postTaxiAmount(final String orderId, String amount, String passengerTip) {
        // distance is read at the moment this request is built, not when the reply arrives.
        orderModel.postTaxiAmount(orderId, amount, passengerTip, distance, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("postTaxiAmount==onResponse==" + response);
                TaxiAmountBean taxiAmountBean = GsonUtils.GsonToBean(response, TaxiAmountBean.class);
                if (taxiAmountBean.getCode() == 200) {
                    //停止共享位置
                    MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                    taxiOrderCostView.goEvaluatePage();
                    Logger.e("goEvaluatePage===");
                } else {
                    taxiOrderCostView.showMessage(taxiAmountBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                taxiOrderCostView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    /**
     * Metres, starting at 0; it is written only by getOrderCost's callback, by summing segments
     * and then raising the result to the floor.
     */
    float distance = 0f;

    @Override
    public void getOrderCost(String orderId) {
        orderModel.getLocationTrack(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                LocationTrackBean locationTrack = GsonUtils.GsonToBean(response, LocationTrackBean.class);
                if (200 == locationTrack.getCode()) {
                    List<LocationTrackBean.DataBean.ListBean> list = locationTrack.getData().getList();
                    // Each track sample becomes an AMap LatLng so that AMapUtils can measure
                    // between neighbouring samples.
                    List<LatLng> points = new ArrayList<>();

                    for (LocationTrackBean.DataBean.ListBean listBean : list) {
                        points.add(new LatLng(listBean.getLat(), listBean.getLon()));
                    }
                    // With zero or one sample there is no segment, so only the orderDistance floor
                    // below can change distance.
                    if (points.size() > 1) {
                        for (int i = 1; i < points.size(); i++) {
                            float lineDistance = AMapUtils.calculateLineDistance(points.get(i), points.get(i - 1));
                            // Segments of 222 metres or more are skipped. Example: samples A, B, C
                            // with A→B at 100 m and B→C at 300 m add only 100 m.
                            if (lineDistance < 222) {
                                distance = distance + AMapUtils.calculateLineDistance(points.get(i), points.get(i - 1));
                            }
                        }
                    }
                    // The sum is floored at MyApplication.orderDistance. With a track sum of 100 m
                    // and orderDistance 150, distance becomes 150; with orderDistance 80 it stays
                    // 100.
                    distance = MyApplication.getInstance().orderDistance>distance?MyApplication.getInstance().orderDistance:distance;
                }
            }

            // A failed track request leaves distance unchanged and tells the view nothing.
            @Override
            public void onFailure(int code) {

            }
        });
    }
}
