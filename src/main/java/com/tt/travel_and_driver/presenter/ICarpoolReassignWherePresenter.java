/*
 * Declares one lookup of available trips from piece, trip, seat count and reason.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolReassignWherePresenter {

    void getAvailableTrip(String pieceId, String tripId, int seatCount, String cancelReason);

}
