/*
 * Stores the navigation view given to its constructor in a field, and the class defines no other
 * methods.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.INavigationPresenter;
import com.tt.travel_and_driver.view.INavigationView;

public class NavigationPresenterCompl implements INavigationPresenter {
    private INavigationView navigationView;

    public NavigationPresenterCompl(INavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
