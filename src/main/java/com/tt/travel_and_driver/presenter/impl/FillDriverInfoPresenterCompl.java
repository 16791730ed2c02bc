/*
 * Submits the driver's profile for review and loads back what the server has on record, passing
 * results to the fill-driver-info view. commit and getDriverReviewInfo each make one asynchronous
 * model call. Both parse the response by its code field, where 200 means success. After loading,
 * the first review record's status decides whether a rejection reason is shown.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.DriverInfo;
import com.tt.travel_and_driver.bean.DriverReviewInfoBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.IFillDriverInfoPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IFillDriverInfoView;

/**
 * 完善司机信息页面逻辑处理
 */
public class FillDriverInfoPresenterCompl implements IFillDriverInfoPresenter {

    private IFillDriverInfoView fillDriverInfoView;
    private IDriverModel driverModel;

    public FillDriverInfoPresenterCompl(IFillDriverInfoView fillDriverInfoView) {
        this.fillDriverInfoView = fillDriverInfoView;
        this.driverModel = new DriverModelCompl();
    }

    @Override
    public void commit(DriverInfo driverInfo) {
        driverModel.fillDriverInfo(driverInfo, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("fillDriverInfo==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                // A non-200 code passes the server message to commitFailure, and a network failure
                // passes a fixed connection-error text, so the view gets one failure path either
                // way.
                if (200 == baseBean.getCode()) {
                    fillDriverInfoView.commitSuccess();
                } else {
                    fillDriverInfoView.commitFailure(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                fillDriverInfoView.commitFailure("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void getDriverReviewInfo() {
        driverModel.getDriverReviewInfo(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getDriverReviewInfo==onResponse==" + response);
                DriverReviewInfoBean driverReviewInfoBean = GsonUtils.GsonToBean(response, DriverReviewInfoBean.class);
                // On a non-200 code the view only shows the message; neither the remote info nor a
                // reason is displayed.
                if (200 != driverReviewInfoBean.getCode()) {
                    fillDriverInfoView.showMessage(driverReviewInfoBean.getMsg());
                    return;
                }
                // The remote info is shown before the review check, so the form is filled even
                // when no reason follows.
                fillDriverInfoView.showRemoteInfo(driverReviewInfoBean);
                DriverReviewInfoBean.DataBean data = driverReviewInfoBean.getData();
                // Only the first list entry is checked. If its review status is "2", its reason is
                // shown; an empty list or any other status shows nothing extra.
                if (data != null && data.getList().size() > 0 && "2".equals(data.getList().get(0).getReviewStatus())) {
                    fillDriverInfoView.showReviewReason(data.getList().get(0).getReason());
                }
            }

            @Override
            public void onFailure(int code) {
                fillDriverInfoView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }
}
