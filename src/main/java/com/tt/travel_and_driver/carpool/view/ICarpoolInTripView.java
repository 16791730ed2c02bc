/*
 * Callbacks through which a presenter pushes in-trip carpool results back to the screen. They
 * cover trip detail for redrawing map markers and the departure result, which comes in two
 * overloads: the full response bean, or only a success flag. They also cover the end-of-trip
 * outcome, whose flag tells the screen whether to close, a dialog dismissal, and the pick-up and
 * drop-off passenger lists.
 */
package com.tt.travel_and_driver.carpool.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.carpool.bean.CarpoolTrcipDetailBean;
import com.tt.travel_and_driver.carpool.bean.DriverDepartureBean;
import com.tt.travel_and_driver.carpool.bean.GetOffPassengerInfoListBean;
import com.tt.travel_and_driver.carpool.bean.PickUpPassengerInfoListBean;

public interface ICarpoolInTripView extends BaseView {

    void refreshMarkers(CarpoolTrcipDetailBean.DataBean dataBean);

    void driverDeparture(DriverDepartureBean driverDepartureBean);

    void driverDeparture(boolean success);

    void endDistanceSuccess(boolean shouldFinish);

    void setDialogDismiss();

    void pickUpPassengerInfoListSuccess(PickUpPassengerInfoListBean pickUpPassengerInfoListBean);

    void getOffPassengerInfoListSuccess(GetOffPassengerInfoListBean getOffPassengerInfoListBean);
}
