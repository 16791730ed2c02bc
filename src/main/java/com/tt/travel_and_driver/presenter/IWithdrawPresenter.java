/*
 * Declares an all-income query and a withdrawal of an amount to a named card.
 */
package com.tt.travel_and_driver.presenter;

public interface IWithdrawPresenter {

    void getIncomeAll();

    void withdrawToCard(String amount, String cardCode, String cardName);

}
