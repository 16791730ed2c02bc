/*
 * Income screen callbacks: today's and all-time totals as doubles, a list of daily entries, and
 * one day's entry of the same nested bean type.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.IncomeBean;

import java.util.List;

public interface IIncomeView extends BaseView {
    void showTodayIncome(double todayIncome);

    void showAllIncome(double allIncome);

    void showIncomeList( List<IncomeBean.DataBean.DataListBean> dataList);

    void showOneDayIncome(IncomeBean.DataBean.DataListBean dataBean);
}
