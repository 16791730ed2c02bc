/*
 * Declares sending a code to a phone number and confirming a password change.
 */
package com.tt.travel_and_driver.presenter;

public interface IForgotPasswordPresenter {
    void sendCode(String phoneNumber);

    void confirmChange(String phoneNumber, String verifyCode, String newPassword);

}
