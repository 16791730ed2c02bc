/*
 * Declares passenger info loading plus the cancel, go, arrive and pick-up steps for an order id.
 */
package com.tt.travel_and_driver.presenter;

public interface ITravelTimePresenter {
    void loadPassengerInfo(String passengerId);

    void cancelOrder(String orderId);

    void goPassenger(String orderId);

    void arrivePassenger(String orderId);

    void pickUpPassenger(String orderId, String passengerId);

}
