/*
 * Loads one carpool trip for a detail view by requesting its member data through a newly created
 * order model. It passes the parsed CarpoolMemberBean to showOrderInfo when the code is 200, or
 * the server's msg to showMessage otherwise.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolOrderDetailPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ICarpoolOrderDetailView;

public class CarpoolOrderDetailPresenterCompl implements ICarpoolOrderDetailPresenter {

    private ICarpoolOrderDetailView carpoolOrderDetailView;
    private IOrderModel orderModel;

    public CarpoolOrderDetailPresenterCompl(ICarpoolOrderDetailView carpoolOrderDetailView) {
        this.carpoolOrderDetailView = carpoolOrderDetailView;
        this.orderModel = new OrderModelCompl();
    }

    @Override
    public void getCarpoolInfo(String tripId) {
        // Uses the same member-list request as the modify and member-list presenters, so detail
        // and member data come from one response shape.
        orderModel.getCarpoolMemberList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                CarpoolMemberBean carpoolMemberBean = GsonUtils.GsonToBean(response, CarpoolMemberBean.class);
                // Code 200 is the only value treated as success; every other code shows the msg
                // field instead.
                if (200 == carpoolMemberBean.getCode()) {
                    carpoolOrderDetailView.showOrderInfo(carpoolMemberBean);
                } else {
                    carpoolOrderDetailView.showMessage(carpoolMemberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

}
