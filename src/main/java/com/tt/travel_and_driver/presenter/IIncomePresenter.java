/*
 * Declares income queries for a list, for a given Date, for today and for all time.
 */
package com.tt.travel_and_driver.presenter;

import java.util.Date;

public interface IIncomePresenter {
    void getIncomeList();

    void getOneDayIncome(Date date);

    void getTodayIncome();

    void getAllIncome();
}
