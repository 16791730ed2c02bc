/*
 * Declares the single ticket-check operation, which takes a trip id and an order number.
 */
package com.tt.travel_and_driver.carpool.presenter;

public interface ICarpoolScanTicketPresenter {
    /**
     * 核验票据
     *
     * @param tripId
     */
    void checkTicket(String tripId, String orderSn);
}
