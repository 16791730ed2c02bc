/*
 * Backs the withdrawal screen with two independent requests on the DriverModelCompl created in the
 * constructor. getIncomeAll loads the available income and hands the parsed data to the view.
 * withdrawToCard submits an amount with a card number and holder name. Both pass the raw reply to
 * writeCheckNewOrderAvailableData and treat only code 200 as success. Otherwise they show the
 * server message, or a fixed network-error text on transport failure.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.AvailableIncomeBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.IWithdrawPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IWithdrawView;

public class WithdrawPresenterCompl implements IWithdrawPresenter {

    private IWithdrawView withdrawView;
    private IDriverModel driverModel;

    public WithdrawPresenterCompl(IWithdrawView withdrawView) {
        this.withdrawView = withdrawView;
        this.driverModel = new DriverModelCompl();
    }

    @Override
    public void getIncomeAll() {
        driverModel.getAvailableIncome(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getAvailableIncome==onResponse=="+response);
                AvailableIncomeBean availableIncomeBean = GsonUtils.GsonToBean(response, AvailableIncomeBean.class);
                if (200 == availableIncomeBean.getCode()){
                    // The parsed data object goes to the view as is; this presenter does no
                    // formatting or checks on it.
                    withdrawView.setIncome(availableIncomeBean.getData());
                }else {
                    withdrawView.showMessage(availableIncomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                withdrawView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void withdrawToCard(String money, String cardNumber, String name) {
        // The amount is sent as the string the caller passed; nothing here parses it or checks its
        // range, so the server decides whether the sum is acceptable.
        driverModel.withdraw(money, cardNumber, name, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("withdraw==onResponse=="+response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()){
                    // Success only calls withdrawSuccess; the income shown is not reloaded here,
                    // so an updated balance needs another getIncomeAll call.
                    withdrawView.withdrawSuccess();
                }else {
                    withdrawView.showMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                withdrawView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }
}
