/*
 * Handles the driver registration screen. Each view action starts one asynchronous request on the
 * DriverModelCompl built in the constructor. The callback parses the JSON reply with GsonUtils and
 * reports the result to the view. sendCode requests the verification code that register later
 * sends as verifyCode. Every reply is first passed to writeCheckNewOrderAvailableData, and a
 * transport failure never reaches the parser.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.VerifyCodeBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.IRegisterPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IRegisterView;

public class RegisterPresenterCompl implements IRegisterPresenter {

    private IRegisterView registerView;
    private IDriverModel driverModel;

    public RegisterPresenterCompl(IRegisterView registerView) {
        this.registerView = registerView;
        this.driverModel = new DriverModelCompl();
    }

    @Override
    public void sendCode(String phone) {
        this.driverModel.sendVerifyCode(phone, "1", new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("sendVerifyCode==onResponse=="+response);
                VerifyCodeBean verifyCodeBean = GsonUtils.GsonToBean(response, VerifyCodeBean.class);
                // Only code 200 starts the resend countdown, but the server's msg is shown for any
                // code, so the user also sees the server's wording on success.
                if (200 == verifyCodeBean.getCode()) {
                    registerView.codeCountdown();
                }
                registerView.showMessage(verifyCodeBean.getMsg());
            }

            @Override
            public void onFailure(int code) {
                registerView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void register(String phone, String verifyCode, String password, String inviteCode) {
        // The model takes inviteCode second and verifyCode last, which differs from this method's
        // parameter order; keep this mapping intact when editing either signature.
        this.driverModel.register(phone, inviteCode, password, verifyCode, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("register==onResponse=="+response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                // Code 200 alone means registered; the view's registerSuccess is the only success
                // signal.
                if (200 == baseBean.getCode()){
                    registerView.registerSuccess();
                }else if (303 == baseBean.getCode()){
                    registerView.showMessage("注册失败，请重新核对信息");
                }else {
                    registerView.showMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure calls registerFailure rather than showing the network-error
                // text that sendCode uses.
                registerView.registerFailure();
            }
        });
    }
}
