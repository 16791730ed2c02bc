/*
 * Declares registration with phone, code, password and register code, plus sending a code.
 */
package com.tt.travel_and_driver.presenter;

public interface IRegisterPresenter {
    void register(String phoneNumber, String vertifyCode, String password, String registerCode);
    void sendCode(String phoneNumber);
}
