/*
 * Drives the reset-password flow: first request a verification code, then submit the phone number,
 * code and new password. Both calls pass the same flag to the driver model. Both parse the reply's
 * code field, with 200 meaning success. Results reach the forgot-password view as a countdown
 * start, a message, or success and failure callbacks.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.VerifyCodeBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.IForgotPasswordPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IForgotPasswordView;

/**
 * 忘记密码页面逻辑处理
 */
public class ForgotPasswordPresenterCompl implements IForgotPasswordPresenter {
    /**
     * Sent with both the code request and the password update, so the two steps carry the same
     * flag.
     */
    private static final String FLAG_RESET_PASSWORD = "2";

    private IForgotPasswordView forgotPasswordView;
    private IDriverModel driverModel;

    public ForgotPasswordPresenterCompl(IForgotPasswordView forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
        this.driverModel = new DriverModelCompl();
    }

    @Override
    public void sendCode(String phoneNumber) {
        driverModel.sendVerifyCode(phoneNumber, FLAG_RESET_PASSWORD, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("sendVerifyCode==onResponse==" + response);
                VerifyCodeBean verifyCodeBean = GsonUtils.GsonToBean(response, VerifyCodeBean.class);
                // The countdown starts only on 200, but the server message is shown in every
                // response case, success included.
                if (200 == verifyCodeBean.getCode()) {
                    forgotPasswordView.sendCodeCountdown();
                }
                forgotPasswordView.showMessage(verifyCodeBean.getMsg());
            }

            @Override
            public void onFailure(int code) {
                forgotPasswordView.showMessage("网络错误");
            }
        });
    }

    @Override
    public void confirmChange(String phoneNumber, String verifyCode, String newPassword) {
        // The model takes phone, new password, code, then flag, which differs from this method's
        // own parameter order of phone, code, password.
        driverModel.updatePassword(phoneNumber, newPassword, verifyCode, FLAG_RESET_PASSWORD, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("updatePassword==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    forgotPasswordView.modifySuccess();
                } else {
                    forgotPasswordView.modifyFailure(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A network failure reports a fixed network-error text through the same
                // modifyFailure path as a server rejection.
                forgotPasswordView.modifyFailure("网络错误");
            }
        });
    }
}
