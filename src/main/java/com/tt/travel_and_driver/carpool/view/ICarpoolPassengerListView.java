/*
 * Callbacks for the passenger list screen: a refreshed passenger list together with the trip
 * status code, and the outcome of the departure request.
 */
package com.tt.travel_and_driver.carpool.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.carpool.bean.FtPieceOrderlistsBean;

import java.util.List;

public interface ICarpoolPassengerListView extends BaseView {

    void refreshList(int tripStatus, List<FtPieceOrderlistsBean> list);

    void driverDeparture(boolean success);
}
