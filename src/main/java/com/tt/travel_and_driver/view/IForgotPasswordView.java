/*
 * Password reset callbacks: start the code countdown, and report success, or failure with an error
 * message.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface IForgotPasswordView extends BaseView{

    void sendCodeCountdown();

    /**
     * 修改密码成功
     */
    void modifySuccess();

    /**
     * 修改密码失败
     */
    void modifyFailure(String errorMsg);
}
