package com.tt.travel_and_driver.presenter;

import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;

public interface ICarpoolPublishPresenter {

    void getRouteList(int type);

    void publishOrder(PublishCarpoolInfoBean carpoolInfo);

    void getStartLocation();
}
