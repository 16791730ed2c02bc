/*
 * Declares cost and total lookups by order id, and posting the cost with a tip string.
 */
package com.tt.travel_and_driver.presenter;

public interface INettingOrderCostPresenter {
    void getOrderCost(String orderId);

    void getOrderTotal(String orderId);

    void postOrderCost(String orderId, String passengerTip);
}
