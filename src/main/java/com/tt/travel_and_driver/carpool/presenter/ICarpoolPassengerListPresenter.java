package com.tt.travel_and_driver.carpool.presenter;

/**
 * Covers the trip detail, departure and route calls of the in-trip presenter, for the passenger
 * list screen.
 */
public interface ICarpoolPassengerListPresenter {
    /**
     * 获取拼车行程详情
     *
     * @param tripId
     */
    void getTripDetail(String tripId);
    /**
     * 发车
     *
     * @param tripId
     */
    void carpoolDriverDeparture(String tripId);
    /**
     * 获取司机端有效路线订单
     *
     * @param tripId
     */
    void carpoolPickUpPassengerRoute(String tripId);

    /**
     * 司机重新获取乘客订单
     *
     * @param tripId
     */
    void carpoolGetOffPassengerRoute(String tripId);
}
