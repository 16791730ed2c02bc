/*
 * Loads pickup sites, then routes from a chosen site, and publishes a carpool trip through
 * OrderModelCompl. Each JSON reply is parsed and the result is shown on ICarpoolPublishView.
 * getStartLocation must succeed before getRouteList, because the route request reads startSites
 * and indexes it by the position the view picked from the names list. A successful publish
 * subscribes to the trip's MQTT topics and saves the trip id under acceptOrderTripId. publishDone
 * is called after every response and every network failure.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolSiteListBean;
import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;
import com.tt.travel_and_driver.carpool.bean.DriverAcceptOrderBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolPublishPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.ICarpoolPublishView;

import java.util.List;

/**
 * 发布拼车行程页面逻辑处理
 */
public class CarpoolPublishPresenterCompl implements ICarpoolPublishPresenter {

    private ICarpoolPublishView carpoolPublishView;
    private IOrderModel orderModel;
    /**
     * Sites from the last successful getStartLocation. The names array sent to the view is built
     * in the same order, so index i means the same site in both.
     */
    private List<CarpoolSiteListBean.Site> startSites;

    public CarpoolPublishPresenterCompl(ICarpoolPublishView carpoolPublishView) {
        this.carpoolPublishView = carpoolPublishView;
        this.orderModel = new OrderModelCompl();
    }

    /**
     * 上车站点
     */
    @Override
    public void getStartLocation() {
        orderModel.getCarpoolSiteList("1", new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                // Each raw reply is also appended to the check-new-order log through
                // MyApplication.
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolSiteList==onResponse==" + response);
                CarpoolSiteListBean bean = GsonUtils.GsonToBean(response, CarpoolSiteListBean.class);
                // Code 200 is success. Any other code shows the server's msg instead.
                if (200 == bean.getCode()) {
                    startSites = bean.getData();
                    // One name per site, in list order. For example, 3 sites give names[0..2]
                    // matching startSites.get(0..2).
                    String[] names = new String[startSites.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = startSites.get(i).getStartName();
                    }
                    carpoolPublishView.showStartLocation(names);
                } else {
                    carpoolPublishView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPublishView.showMessage("网络错误");
            }
        });
    }

    /**
     * 从第startSiteIndex个上车站点出发的线路
     */
    @Override
    public void getRouteList(int startSiteIndex) {
        // Precondition: startSites is set and startSiteIndex is within it. Before the first
        // successful getStartLocation, startSites is null.
        orderModel.getCarpoolRouteList(String.valueOf(startSites.get(startSiteIndex).getStartCode()), "", new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolRouteList==onResponse==" + response);
                CarpoolSiteListBean bean = GsonUtils.GsonToBean(response, CarpoolSiteListBean.class);
                if (200 == bean.getCode()) {
                    // The whole reply goes to the view, which reads the routes from it.
                    carpoolPublishView.showEndLocation(bean);
                } else {
                    carpoolPublishView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPublishView.showMessage("网络错误");
            }
        });
    }

    @Override
    public void publishOrder(PublishCarpoolInfoBean carpoolInfo) {
        orderModel.publishCarpoolOrder(carpoolInfo, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("publishCarpoolOrder==onResponse==" + response);
                // The reply is parsed as DriverAcceptOrderBean so the new trip's id can be read
                // from data.
                DriverAcceptOrderBean bean = GsonUtils.GsonToBean(response, DriverAcceptOrderBean.class);
                if (200 != bean.getCode()) {
                    carpoolPublishView.showMessage(bean.getMsg());
                } else {
                    // Appending "" turns the id into a String whatever its type. The same string
                    // is used for the MQTT topics and the stored preference.
                    String tripId = bean.getData().getId() + "";
                    //发起订阅
                    MyApplication.getInstance().getMqttService().startSubscribeCarpoolOrder(tripId);
                    //记录行程id, 重连后重新订阅
                    SPUtils.putString("acceptOrderTripId", tripId);
                }
                // Runs for both outcomes, after the message or the subscription, and tells the
                // view whether code was 200.
                carpoolPublishView.publishDone(200 == bean.getCode());
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPublishView.showMessage("网络错误");
                // Network failure also reports false, so the view gets a result on every path.
                carpoolPublishView.publishDone(false);
            }
        });
    }
}
