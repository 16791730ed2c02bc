/*
 * Backs loading, seat editing and cancelling of one carpool trip, each done through a newly
 * created order model. Every response is logged, recorded via writeCheckNewOrderAvailableData
 * under the request's name, and parsed. Code 200 reaches a success callback on the view, and any
 * other code shows the server's msg. Seat changes and cancellation share modifySuccess as their
 * success signal, and network failures show a fixed connection message.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolModifyPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.ICarpoolModifyView;

public class CarpoolModifyPresenterCompl implements ICarpoolModifyPresenter {

    private ICarpoolModifyView modifyCarpoolView;
    private IOrderModel orderModel;

    public CarpoolModifyPresenterCompl(ICarpoolModifyView modifyCarpoolView) {
        this.modifyCarpoolView = modifyCarpoolView;
        this.orderModel = new OrderModelCompl();
    }

    @Override
    public void getCarpoolInfo(String tripId) {
        // Trip info reuses the member-list request, so the view receives the same
        // CarpoolMemberBean that CarpoolMemberListPresenterCompl shows.
        orderModel.getCarpoolMemberList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolMemberList==onResponse==" + response);
                CarpoolMemberBean carpoolMemberBean = GsonUtils.GsonToBean(response, CarpoolMemberBean.class);
                if (200 == carpoolMemberBean.getCode()) {
                    modifyCarpoolView.showOrderInfo(carpoolMemberBean);
                } else {
                    modifyCarpoolView.showMessage(carpoolMemberBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                modifyCarpoolView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void modifySeat(String tripId, int seat) {
        // The seat count goes to the model as given; no range check happens here, so a value such
        // as 0 reaches the server unchanged.
        orderModel.modifyCarpoolOrderSeat(tripId, seat, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("modifyCarpoolOrderSeat==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    modifyCarpoolView.modifySuccess();
                } else {
                    modifyCarpoolView.showMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                modifyCarpoolView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void cancelOrder(String tripId) {
        orderModel.carpoolCancelTrip(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolCancelTrip==onResponse==" + response);
                BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                // On success a confirmation text is shown first, then modifySuccess is called, so
                // the view handles a cancel the same way as a completed seat edit.
                if (200 == bean.getCode()) {
                    modifyCarpoolView.showMessage("取消成功");
                    modifyCarpoolView.modifySuccess();
                } else {
                    modifyCarpoolView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                modifyCarpoolView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

}
