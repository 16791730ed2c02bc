package com.tt.travel_and_driver.presenter;

public interface ICarpoolReassignWherePresenter {

    void getAvailableTrip(String order, String tripId, int seatCount, String cancelReason);

}
