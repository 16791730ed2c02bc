/*
 * Registration callbacks: success, failure without any message, and the countdown for the
 * verification code.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface IRegisterView extends BaseView{

    /**
     * 注册成功
     */
    void registerSuccess();

    /**
     * 注册失败
     */
    void registerFailure();


    /**
     * 验证码计时
     */
    void codeCountdown();
}
