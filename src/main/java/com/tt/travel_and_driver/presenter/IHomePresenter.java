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

    void bookBookingOrder(int orderId, String passengerId);

    void bookOrder(int orderId, String passengerId);

    /**
     * 抢强制调度订单
     *
     * @param orderId
     */
    void bookCoerceOrder(String orderId);

    void reassignOrder(String orderId, String driverId);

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
