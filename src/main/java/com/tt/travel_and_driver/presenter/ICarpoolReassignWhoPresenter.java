/*
 * Declares one operation that fetches the member list for a trip id.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolReassignWhoPresenter {

    void getMemberList(String tripId);

}
