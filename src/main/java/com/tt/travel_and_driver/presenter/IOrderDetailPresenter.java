/*
 * Declares lookups of order detail, passenger detail and location track by id.
 */
package com.tt.travel_and_driver.presenter;

public interface IOrderDetailPresenter {
    void getOrderDetail(String orderId);

    void getPassengerDetail(String passengerId);

    void getLocationTrack(String orderId);
}
