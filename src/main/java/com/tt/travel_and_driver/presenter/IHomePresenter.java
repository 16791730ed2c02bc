/*
 * Declares the home presenter's calls. They cover pending and carpool order loading, booking and
 * force-order grabbing, reassignment with a reason, review status, home data, booking refresh,
 * device data upload and booking confirmation.
 */
package com.tt.travel_and_driver.presenter;

public interface IHomePresenter {
    void getPendingOrder();

    void receiveOrder();

    void getCarpoolOrder();

    void carpoolReceiveOrder();

    void getDriverReviewStatus();

    void getForceOrderInfo(String orderId);

    void getHomeData();

    void refreshBookingOrder();

    void uploadDevData();

    void bookBookingOrder(int position, String orderId);

    void bookOrder(int position, String orderId);

    /**
     * 抢强制调度订单
     *
     * @param orderId
     */
    void bookCoerceOrder(String orderId);

    void reassignOrder(String orderId, String reason);

    /**
     * 预约订单倒计时结束提示
     */
    void verifyInOrder();

    /**
     * 司机确认预约订单
     *
     * @param orderId
     */
    void driverAcceptOrder(String orderId);
}
