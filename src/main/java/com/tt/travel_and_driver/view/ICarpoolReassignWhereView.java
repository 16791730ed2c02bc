/*
 * Receives the carpool trips available as reassignment targets, wrapped in one bean.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.CarpoolAvailableTripBean;

public interface ICarpoolReassignWhereView extends BaseView {

    void showAvailableTrip(CarpoolAvailableTripBean availableTripBean);
}
