/*
 * Callbacks for the heat map screen. Heat points arrive as AMap LatLng coordinates, and nearby
 * cars within a radius come as one bean. Order beans drive two kinds of prompt dialog, a normal
 * order and a second split order. Forced order acceptance is handed over as an Android Bundle
 * rather than a bean.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.NearByCarBean;
import com.tt.travel_and_driver.bean.OrderDetailBean;

import java.util.List;

public interface IHeatMapView extends BaseView {

    /**
     * 显示热力图
     *
     * @param heatMapList
     */
    void showHeatMap(List<LatLng> heatMapList);

    /**
     * 显示指定半径内的车辆信息
     *
     * @param nearByCarBean
     */
    void showNearbyCar(NearByCarBean nearByCarBean);

    /**
     * 显示订单提示对话框
     *
     * @param orderDetailBean
     */
    void showOrderDialog(OrderDetailBean orderDetailBean);

    /**
     * 显示二次分单提示
     *
     * @param orderDetailBean
     */
    void showSubOrderDialog(OrderDetailBean orderDetailBean);

    /**
     * 开始强制接单
     *
     * @param bundle
     */
    void startForceOrder(Bundle bundle);
}
