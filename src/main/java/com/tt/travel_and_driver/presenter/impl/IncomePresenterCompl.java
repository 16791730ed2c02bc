/*
 * Loads the driver's earnings for the performance screen. One driver-model income query is called
 * with no date, today's date or a chosen date, and it feeds the full list, today's figure or one
 * day's entry. A separate query feeds the overall total. Every reply is written to the
 * application's record and parsed from JSON. It is then passed to the view on code 200 or shown as
 * the server's message, and a network failure always shows the same connection-error text.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.AvailableIncomeBean;
import com.tt.travel_and_driver.bean.IncomeBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.IIncomePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IIncomeView;

import java.util.Date;

/**
 * 业绩页面逻辑处理
 */
public class IncomePresenterCompl implements IIncomePresenter {
    private IIncomeView incomeView;
    private IDriverModel driverModel;

    /**
     * The view is kept for every callback, and each presenter creates its own model.
     */
    public IncomePresenterCompl(IIncomeView incomeView) {
        this.incomeView = incomeView;
        driverModel = new DriverModelCompl();
    }

    @Override
    public void getIncomeList() {
        // Passing null instead of a date is what sets this request apart from the dated ones
        // below. The whole returned list goes to the view.
        driverModel.getIncomeList(null,new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getIncomeList==onResponse=="+response);

                IncomeBean incomeBean = GsonUtils.GsonToBean(response, IncomeBean.class);
                if (200 == incomeBean.getCode()) {
                    incomeView.showIncomeList(incomeBean.getData().getList());

                } else {
                    incomeView.showMessage(incomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errNo) {
                incomeView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void getTodayIncome() {
        // new Date() is taken at call time, so "today" follows the device clock.
        driverModel.getIncomeList(new Date(),new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getIncomeList==onResponse=="+response);

                IncomeBean incomeBean = GsonUtils.GsonToBean(response, IncomeBean.class);
                if (200 == incomeBean.getCode()) {
                    //今日无收入时列表为空，显示0
                    incomeView.showTodayIncome(incomeBean.getData().getList().size() > 0 ? incomeBean.getData().getList().get(0).getAmount() : 0);

                } else {
                    incomeView.showMessage(incomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errNo) {
                incomeView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void getOneDayIncome(Date date) {
        driverModel.getIncomeList(date,new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getIncomeList==onResponse=="+response);

                IncomeBean incomeBean = GsonUtils.GsonToBean(response, IncomeBean.class);
                if (200 == incomeBean.getCode()) {
                    //当日无收入时列表为空，显示0
                    incomeView.showOneDayIncome(incomeBean.getData().getList().size() > 0 ? incomeBean.getData().getList().get(0) : new IncomeBean.DataBean.DataListBean());

                } else {
                    incomeView.showMessage(incomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errNo) {
                incomeView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void getAllIncome() {
        // This query takes no date, and its data object goes to showAllIncome unchanged.
        driverModel.getAvailableIncome(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getAvailableIncome==onResponse=="+response);

                AvailableIncomeBean availableIncomeBean = GsonUtils.GsonToBean(response, AvailableIncomeBean.class);
                if (200 == availableIncomeBean.getCode()) {
                    incomeView.showAllIncome(availableIncomeBean.getData());

                } else {
                    incomeView.showMessage(availableIncomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errNo) {
                incomeView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }
}
