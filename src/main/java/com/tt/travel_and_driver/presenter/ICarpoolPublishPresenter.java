/*
 * Declares route loading from a start-site index, publishing an order from a
 * PublishCarpoolInfoBean, and looking up the start location.
 */
package com.tt.travel_and_driver.presenter;

import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;

public interface ICarpoolPublishPresenter {

    void getRouteList(int startSiteIndex);

    void publishOrder(PublishCarpoolInfoBean carpoolInfo);

    void getStartLocation();
}
