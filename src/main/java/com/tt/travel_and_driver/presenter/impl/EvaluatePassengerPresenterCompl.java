/*
 * Sends the driver's star rating for the order in progress and reports the outcome to the
 * evaluate-passenger view. The order id is read from shared preferences under progressOrderId when
 * the request is made. The response JSON is parsed into BaseBean, and code 200 means success. Each
 * response and network failure is also written to the application log through
 * writeCheckNewOrderAvailableData.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IEvaluatePassengerPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IEvaluatePassengerView;

/**
 * 评价乘客页面逻辑处理
 */
public class EvaluatePassengerPresenterCompl implements IEvaluatePassengerPresenter {
    private IEvaluatePassengerView evaluatePassengerView;
    private IOrderModel orderModel;

    public EvaluatePassengerPresenterCompl(IEvaluatePassengerView evaluatePassengerView) {
        this.evaluatePassengerView = evaluatePassengerView;
        orderModel = new OrderModelCompl();
    }

    /** 评价进行中的订单(progressOrderId)的乘客 */
    @Override
    public void postEvaluate(float rate) {
        // If no order id has been saved, an empty string is sent as the order id.
        orderModel.evaluatePassenger(SPUtils.getString("progressOrderId", ""), rate, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("evaluatePassenger==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                // Any code other than 200 shows the server message and then signals failure, which
                // lets the activity re-enable its submit button.
                if (200 == baseBean.getCode()) {
                    evaluatePassengerView.evaluateSuccess();
                } else {
                    evaluatePassengerView.showMessage(baseBean.getMsg());
                    evaluatePassengerView.evaluateFailure();
                }
            }

            @Override
            public void onFailure(int code) {
                // Network and HTTP failures show no message; only the failure callback runs after
                // the code is logged.
                MyApplication.getInstance().writeCheckNewOrderAvailableData("evaluatePassenger网络请求onFailure" + code);
                evaluatePassengerView.evaluateFailure();
            }
        });
    }
}
