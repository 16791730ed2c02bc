/*
 * Declares three trip-id operations: fetch members, launch the trip and report arrival.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolMemberListPresenter {

    void getMemberList(String tripId);

    void carpoolLaunch(String tripId);

    void carpoolArrived(String tripId);

}
