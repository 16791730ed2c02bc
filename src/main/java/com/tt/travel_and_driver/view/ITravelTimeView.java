/*
 * Callbacks for an order in progress. They cover passenger phone and photo, start and end places
 * as plain strings, trip info as styled Spannable text, and a status label. The view can also be
 * told to close, or to open the cost page with a Bundle.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;
import android.text.Spannable;

import com.tt.travel_and_driver.base.BaseView;

public interface ITravelTimeView extends BaseView {

    /**
     * 展示乘客的手机号码
     * @param phone
     */
    void setPassengerPhone(String phone);

    void setSlideButtonClickable();

    void setTravelInfo(Spannable spannable);

    /**
     * 展示乘客头像
     * @param photoUrl
     */
    void setPassengerPhoto(String photoUrl);

    /**
     * 展示标签状态
     * @param status
     */
    void showOrderStatusView(String status);

    /**
     * 滑到顶部，实际操作：下滑TabLayout
     */
    void slipTop();

    void showStartLocation(String startLocation);

    void showEndLocation(String endLocation);

    /**
     * 关闭页面
     */
    void closePage();


    /**
     * 打开费用页面
     */
    void goCostPage(Bundle bundle);
}
