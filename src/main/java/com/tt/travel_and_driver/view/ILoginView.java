/*
 * Login callbacks: success, failure with a message, opening the customer service sheet, and a
 * permission request.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface ILoginView extends BaseView {

    /**
     * 登录成功
     */
    void loginSuccess();

    /**
     * 登录失败
     */
    void loginFailure(String msg);

    /**
     * 显示客服中心的底部弹窗
     */
    void showCustomerService();


    void requestPermission();

}
