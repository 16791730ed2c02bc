/*
 * Declares one call that reassigns a piece to a target trip, with a reason.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolReassignReasonPresenter {

    void reassignMember(String tripId, String pieceId, String targetTripId, String reason);

}
