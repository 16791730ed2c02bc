/*
 * Implements the empty location presenter interface by storing the view passed to its constructor.
 * It makes no calls on that view.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.ICarpoolLocationPresenter;
import com.tt.travel_and_driver.view.ICarpoolLocationView;

public class CarpoolLocationPresenterCompl implements ICarpoolLocationPresenter {

    private ICarpoolLocationView carpoolLocationView;

    public CarpoolLocationPresenterCompl(ICarpoolLocationView carpoolLocationView) {
        this.carpoolLocationView = carpoolLocationView;
    }

}
