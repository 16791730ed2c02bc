/*
 * Fetches the member list of a trip and hands the whole reply to the view on code 200. Otherwise
 * it shows the server's msg, or a network error text.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolReassignWhoPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ICarpoolReassignWhoView;

/**
 * 选择改派乘客页面逻辑处理
 */
public class CarpoolReassignWhoPresenterCompl implements ICarpoolReassignWhoPresenter {

    private ICarpoolReassignWhoView reassignWhoView;
    private IOrderModel orderModel;

    public CarpoolReassignWhoPresenterCompl(ICarpoolReassignWhoView reassignWhoView) {
        this.reassignWhoView = reassignWhoView;
        this.orderModel = new OrderModelCompl();
    }

    @Override
    public void getMemberList(String tripId) {
        // Each reply is logged to the check-new-order log before it is parsed.
        orderModel.getCarpoolMemberList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolMemberList==onResponse==" + response);
                CarpoolMemberBean memberBean = GsonUtils.GsonToBean(response, CarpoolMemberBean.class);
                // The full bean goes to the view, which reads the members from it.
                if (200 == memberBean.getCode()) {
                    reassignWhoView.showMemberList(memberBean);
                } else {
                    reassignWhoView.showMessage(memberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                reassignWhoView.showMessage("网络错误");
            }
        });
    }
}
