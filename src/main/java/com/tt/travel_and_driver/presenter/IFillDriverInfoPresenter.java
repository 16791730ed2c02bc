/*
 * Declares committing a DriverInfo and fetching the driver's review info.
 */
package com.tt.travel_and_driver.presenter;

import com.tt.travel_and_driver.bean.DriverInfo;

public interface IFillDriverInfoPresenter {
    void commit(DriverInfo driverReviewInfo);

    void getDriverReviewInfo();

}
