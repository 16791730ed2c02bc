/*
 * Declares version checking and order rejection by id, plus the same three force-order and
 * sub-order hooks that IHeatMapPresenter declares.
 */
package com.tt.travel_and_driver.presenter;

import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;

public interface IMainPresenter {
    void checkVersion();

    void rejectOrder(String orderId);

    void getOrderDetailShowDialog(OrderForceEvent event);

    void receiveForceOrder(OrderDetailBean orderDetailBean);

    void receiveSubOrder(OrderSubEvent event);
}
