/*
 * Declares a single lookup of a passenger by id, with the result sent to a MyOkCallback.
 */
package com.tt.travel_and_driver.model;

import com.tt.travel_and_driver.util.MyOkCallback;

public interface IPassengerModel {
    void getPassengerInfo(String passengerId,MyOkCallback callback);
}
