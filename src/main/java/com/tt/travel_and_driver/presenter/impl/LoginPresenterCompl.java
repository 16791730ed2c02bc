/*
 * Handles driver sign-in. The device identifier is read first; if it cannot be obtained, login
 * stops and the view is asked to request the permission. Otherwise the credentials and identifier
 * go to the driver model. On code 200 the device brand, model and app version are recorded and the
 * returned user info is saved before the view hears of success. Codes 424 and 303 map to fixed
 * messages, with 424 also opening customer service, and any other code shows the server's message.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.LoginBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.presenter.ILoginPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SystemUtil;
import com.tt.travel_and_driver.view.ILoginView;

/**
 * 登录页面逻辑处理
 */

public class LoginPresenterCompl implements ILoginPresenter {
    private ILoginView loginView;
    private IDriverModel driverModel;

    public LoginPresenterCompl(ILoginView loginView) {
        this.loginView = loginView;
        driverModel = new DriverModelCompl();
    }

    /**
     * Returns an empty string when the phone-state permission is missing, because getDeviceId
     * throws SecurityException in that case.
     */
    private String getIMEI() {
        String imei = "";
        try {
            imei = ((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // 没有权限时返回空字符串
        }

        return imei;
    }

    @Override
    public void doLogin(String username, String password) {
        // TextUtils.isEmpty also treats a null identifier as empty, so a device that reports no id
        // is sent to the permission request as well.
        if (TextUtils.isEmpty(getIMEI())) {
            loginView.loginFailure("缺少必要权限");
            loginView.requestPermission();
            return;
        }
        // The device id travels with the credentials. Code 424 below is the reply for a device
        // that differs from the first one used.
        driverModel.doLogin(username, password, getIMEI(), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);

                LoginBean loginBean = GsonUtils.GsonToBean(response, LoginBean.class);
                if (200 == loginBean.getCode()) {
                    LoginBean.DataBean.UserInfoBean userInfoBean = loginBean.getData().getUserInfo();
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("记录登录手机型号以及司机端版本+++++"+SystemUtil. getDeviceBrand()+"_"+SystemUtil.getSystemModel()+"_"+MyApplication.getInstance(). getPackageInfoVersion());
                    // The user info is saved through the model before loginSuccess is called.
                    driverModel.saveDriverInfo(userInfoBean);
                    loginView.loginSuccess();
                } else if (424 == loginBean.getCode()) {
                    loginView.loginFailure("该设备与初始登陆设备不一致，如需更换设备请联系客服");
                    loginView.showCustomerService();
                } else if (303 == loginBean.getCode()) {
                    loginView.loginFailure("密码错误");
                } else {
                    loginView.loginFailure(loginBean.getMsg());

                }
            }


            @Override
            public void onFailure(int errNo) {
                // Any transport failure gives one generic message, whatever errNo is.
                loginView.loginFailure("网络错误");

            }
        });
    }


}
