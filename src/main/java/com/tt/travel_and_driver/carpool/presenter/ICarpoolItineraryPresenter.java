/*
 * Marker interface for the itinerary presenter; it declares no methods.
 */
package com.tt.travel_and_driver.carpool.presenter;

public interface ICarpoolItineraryPresenter {

}
