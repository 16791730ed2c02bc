/*
 * Declares a single login call that takes a phone number and a password.
 */
package com.tt.travel_and_driver.presenter;

public interface ILoginPresenter {
    void doLogin(String phoneNumber, String password);

}
