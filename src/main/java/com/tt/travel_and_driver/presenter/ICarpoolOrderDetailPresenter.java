/*
 * Declares a single operation that loads carpool info for a trip id.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolOrderDetailPresenter {

    void getCarpoolInfo(String tripId);

}
