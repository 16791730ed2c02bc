/*
 * Callbacks for publishing a carpool trip. Pick-up points arrive as a plain string array and
 * drop-off points as a site-list bean. The publish outcome comes as one boolean, so success and
 * failure share a method.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.CarpoolSiteListBean;

public interface ICarpoolPublishView extends BaseView {

    /**
     * 显示上车点
     *
     * @param startLocation
     */
    void showStartLocation(String[] startLocation);

    /**
     * 下车点
     *
     * @param endLocation
     */
    void showEndLocation(CarpoolSiteListBean endLocation);

    /**
     * 拼车行程发布结果
     *
     * @param isSuccess
     */
    void publishDone(boolean isSuccess);
}
