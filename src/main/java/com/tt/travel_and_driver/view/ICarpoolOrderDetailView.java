/*
 * A single callback hands a carpool order's member data to the detail view.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;

public interface ICarpoolOrderDetailView extends BaseView {
    void showOrderInfo(CarpoolMemberBean memberBean);
}
