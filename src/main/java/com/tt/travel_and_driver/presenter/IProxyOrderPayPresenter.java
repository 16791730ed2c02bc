/*
 * Declares cost and total lookups by order id, and QR code retrieval with an integer tip and pay
 * type.
 */
package com.tt.travel_and_driver.presenter;

public interface IProxyOrderPayPresenter {
    void getOrderCost(String orderId);

    void getOrderTotal(String orderId);

    void getQrCode(String orderId, int passengerTip, int payType);

}
