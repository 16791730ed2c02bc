/*
 * Declares the driver-account operations: login and registration, bills, income and withdrawal,
 * online time, vehicle binding, review status and profile data. Every method returns void. All but
 * doLogout and saveDriverInfo take a MyOkCallback, so their outcomes reach the caller through that
 * callback instead of a return value.
 */
package com.tt.travel_and_driver.model;

import com.tt.travel_and_driver.bean.DriverInfo;
import com.tt.travel_and_driver.bean.LoginBean;
import com.tt.travel_and_driver.util.MyOkCallback;

import java.io.File;
import java.util.Date;

public interface IDriverModel {

    void doLogin(String mobile,String password,String deviceIdentification, MyOkCallback callback);

    void doLogout();

    void getBills(MyOkCallback callback);

    void getAvailableIncome(MyOkCallback callback);

    /**
     * Takes latitude before longitude, which is the reverse of getHeatMap, so arguments must
     * follow the order declared here.
     */
    void getNearByCars(double latitude,double longitude,MyOkCallback callback);

    void withdraw(String amount, String bankCardNo, String accountBank, MyOkCallback callback);

    void uploadPushToken(String pushToken,MyOkCallback callback);

    void verifyWokeTime(int workTime,MyOkCallback callback);

    void getOnlineTime(MyOkCallback callback);

    void register(String mobile,String inviteCode,String password,String smsCode,MyOkCallback callback);
    void sendVerifyCode(String mobile,String action,MyOkCallback callback);

    void uploadPhoto(File file,MyOkCallback callback);

    void getOrderStatistics(String orderStatus,String dayFlag,MyOkCallback callback);

    /**
     * Longitude comes first here, unlike getNearByCars.
     */
    void getHeatMap(double longitude, double latitude,MyOkCallback callback);

    void bindVehicle(MyOkCallback callback);

    void getDriverReviewInfo(MyOkCallback callback);

    /**
     * Has no callback, like doLogout, so the caller gets no result or completion signal from this
     * call.
     */
    void saveDriverInfo(LoginBean.DataBean.UserInfoBean userInfo);

    void fillDriverInfo(DriverInfo info, MyOkCallback okCallback);

    void getDriverReviewStatus(MyOkCallback callback);

    void getIncomeList(Date date,MyOkCallback okCallback);

    void carpoolGetIncomeList(Date date,MyOkCallback callback);

    void updatePassword(String mobile, String password, String smsCode, String flag, MyOkCallback callback);

    void workout(MyOkCallback callback);

    void reassignOrder(String orderId, String reason, MyOkCallback callback);
}
