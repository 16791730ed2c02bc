/*
 * Declares a cost lookup by order id and posting an amount and a tip as strings.
 */
package com.tt.travel_and_driver.presenter;

public interface ITaxiOrderCostPresenter {
    void getOrderCost(String orderId);

    void postTaxiAmount(String orderId, String amount, String passengerTip);

}
