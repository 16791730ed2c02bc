/*
 * Pairs the itinerary view with its own carpool model instance; the implemented interface declares
 * no methods, and this class defines only its constructor, which stores the view and creates a
 * CarPoolModelCompl.
 */
package com.tt.travel_and_driver.carpool.presenter.impl;

import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolItineraryPresenter;
import com.tt.travel_and_driver.carpool.view.ICarpoolItineraryView;

public class CarpoolItineraryPresenterCompl implements ICarpoolItineraryPresenter {
    private ICarpoolItineraryView carpoolItineraryView;
    private ICarPoolModel carPoolModel;

    public CarpoolItineraryPresenterCompl(ICarpoolItineraryView carpoolItineraryView) {
        this.carpoolItineraryView = carpoolItineraryView;
        carPoolModel = new CarPoolModelCompl();
    }
}
