/*
 * Sends a request to move a passenger's order to another trip. On code 200 the view's
 * ReassignSuccess is called. Otherwise the server's msg, or a network error text, is shown.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolReassignReasonPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ICarpoolReassignReasonView;

/**
 * 选择改派原因页面逻辑处理
 */
public class CarpoolReassignReasonPresenterCompl implements ICarpoolReassignReasonPresenter {

    private ICarpoolReassignReasonView reassignReasonView;
    private IOrderModel orderModel;

    public CarpoolReassignReasonPresenterCompl(ICarpoolReassignReasonView reassignReasonView) {
        this.reassignReasonView = reassignReasonView;
        this.orderModel = new OrderModelCompl();
    }

    /**
     * 把乘客订单pieceId从行程tripId改派到targetTripId
     */
    @Override
    public void reassignMember(String tripId, String pieceId, String targetTripId, String reason) {
        // The server receives only pieceId, targetTripId and reason.
        orderModel.carpoolReassignMember(pieceId, targetTripId, reason, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolReassignMember==onResponse==" + response);
                // Only code and msg are read, so parsing into BaseBean is enough.
                BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == bean.getCode()) {
                    // The view is told only on code 200. Every other reply shows msg and leaves
                    // the screen open.
                    reassignReasonView.ReassignSuccess();
                } else {
                    reassignReasonView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Network failure shows a fixed text. It does not call ReassignSuccess.
                reassignReasonView.showMessage("网络错误");
            }
        });
    }
}
