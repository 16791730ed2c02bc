/*
 * Receives carpool member data, in one bean, for choosing whom to reassign.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;

public interface ICarpoolReassignWhoView extends BaseView {
    void showMemberList(CarpoolMemberBean memberBean);
}
