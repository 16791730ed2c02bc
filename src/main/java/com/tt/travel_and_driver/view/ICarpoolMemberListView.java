/*
 * Callbacks for a carpool member list view. One delivers the member data as a single bean, and two
 * take no arguments and signal departure and arrival.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;

public interface ICarpoolMemberListView extends BaseView {

    /**
     * 显示成员列表
     *
     * @param memberListBean
     */
    void showMemberList(CarpoolMemberBean memberListBean);

    /**
     * 发车
     */
    void launchSuccess();

    /**
     * 已到达
     */
    void arrived();
}
