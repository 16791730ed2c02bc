/*
 * Declares trip-id operations for loading info, changing the seat count and cancelling.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolModifyPresenter {

    void getCarpoolInfo(String tripId);

    void modifySeat(String tripId, int seat);

    void cancelOrder(String tripId);

}
