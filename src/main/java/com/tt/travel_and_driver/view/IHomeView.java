/*
 * Callbacks for the driver home screen. They cover online time and status, income, order count,
 * weather, date and driver info, plus lists of ride-hailing booking orders and pending bookings.
 * Pending proxy and forced orders each get a show and hide pair. Receive-order switches and
 * booking results cover both ride-hailing and carpool.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.GrabOrderBean;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.WeatherBean;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;

import java.util.List;

public interface IHomeView extends BaseView {

    /**
     * 显示自己的出车时间
     *
     * @param flag
     * @param hour
     * @param minute
     */
    void showOnlineTime(int flag, String hour, String minute);

    /**
     * 显示当前的在线状态
     *
     * @param isOnline
     */
    void showDriverOnlineStatue(boolean isOnline);

    /**
     * 显示薪酬
     *
     * @param money
     */
    void showIncome(double money);

    /**
     * 显示订单个数
     *
     * @param orderCount
     */
    void showOrderCount(int orderCount);

    /**
     * 显示天气
     *
     * @param weatherBean
     */
    void showWeather(WeatherBean weatherBean);

    /**
     * 时间（几月几日星期几）
     */
    void showDate();

    /**
     * 显示司机信息
     *
     * @param desc
     */
    void showDriverInfo(String desc);

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 网约车订单
     *
     * @param bookingOrderBeans
     */
    void refreshBookingOrderList(List<GrabOrderBean.DataBean.ListBean> bookingOrderBeans);

    /**
     * 显示待派发的预约单列表
     *
     * @param pendingBookingOrderList
     */
    void refreshPendingBookingOrderList(List<OrderDetailBean> pendingBookingOrderList);

    /**
     * 打开待接代叫单
     */
    void goProxyOrder();

    /**
     * 显示等待的代叫单
     *
     * @param orderDetailBean
     */
    void showPendingProxyOrderInfo(OrderDetailBean orderDetailBean);

    /**
     * 隐藏代叫信息
     */
    void hidePendingProxyOrder();

    /**
     * 显示待接强制订单
     *
     * @param orderDetailBean
     */
    void showPendingForceOrderInfo(OrderDetailBean orderDetailBean);

    /**
     * 隐藏待接强制订单
     */
    void hidePendingForceOrder();

    /**
     * 隐藏进度框
     */
    void hideProgressDialog();


    /**
     * Passes the new receive-order state for regular orders; the next method does the same for
     * carpool.
     */
    void changeReceiveOrderStatus(boolean isGrabOrder);

    void changeCarpoolReceiveOrderStatus(boolean isGrabOrder);


    /**
     * Carpool orders arrive as one bean rather than a list, unlike the booking order callbacks
     * above.
     */
    void refreshCarpoolOrder(CarpoolOrderBean carpoolOrderBean);

    void bookBookingOrderDone();

    /**
     * Failure identifies the booking only by an int position, while success passes a Bundle.
     */
    void bookOrderFailure(int position);

    void bookOrderSuccess(Bundle bundle);

    /**
     * Called after a proxy order is verified; it takes no parameters.
     */
    void afterVerifyProxyOrder();
}
