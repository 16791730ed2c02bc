/*
 * Main screen callbacks: an update prompt given a URL, a pending real-time order dialog,
 * confirmation of a rejection, and forced-order preparation through a Bundle.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.OrderDetailBean;

public interface IMainView extends BaseView {
    /**
     * 显示更新弹出框
     *
     * @param url
     */
    void showUpdateDialog(String url);

    /**
     * 显示待接实时订单信息
     *
     * @param order
     */
    void showOrderDialog(OrderDetailBean order);

    /**
     * 拒绝订单成功
     */
    void rejectOrderSuccess();

    /**
     * 强制接单前准备
     *
     * @param bundle
     */
    void startForceOrder(Bundle bundle);

    /**
     * Both methods take no parameters: one moves to the login page, the other loads login data.
     */
    void goLoginPage();

    void loadLoginData();
}
