/*
 * Declares order-list loading, data init, review status, photo upload from a File, and logout.
 */
package com.tt.travel_and_driver.presenter;

import java.io.File;

public interface IMyMainPresenter {
    void getMyOrderList();

    void initMyMainData();

    void getDriverReviewStatus();

    void uploadPhoto(File photo);

    void logout();
}
