/*
 * Builds and sends the driver app's HTTP requests. Most methods put their arguments and values
 * read from SPUtils into a map, serialize it to JSON with GsonUtils, write a log line through
 * MyApplication.writeCheckNewOrderAvailableData, and pass the JSON, an optional header map and the
 * caller's MyOkCallback to NetClient, so results reach the caller only through that callback.
 * saveDriverInfo writes the driverId, driverUuid, driverPhone, cityCode and driverType keys that
 * the other requests read later, so it has to run after a login before those requests carry real
 * values. doLogout calls SPUtils.clear. uploadPhoto is the one method that skips the JSON path and
 * builds its own multipart OkHttp Request.
 */
package com.tt.travel_and_driver.model.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.DriverInfo;
import com.tt.travel_and_driver.bean.LoginBean;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Has no fields. Everything a request needs comes from its arguments or from SPUtils at the moment
 * of the call, so a value saved after a call has started is not seen by that call.
 */
public class DriverModelCompl implements IDriverModel {

    /**
     * Sends phone, password, device identification and the application's appClientType with no
     * header map, because no session UUID exists yet at login.
     */
    @Override
    public void doLogin(String phone, String psd, String deviceIdentification, MyOkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("passWord", psd);
        params.put("deviceIdentification", deviceIdentification);
        params.put("appClientType", MyApplication.getInstance().appClientType);
        // 日志中不记录密码
        Map<String, Object> logParams = new HashMap<>(params);
        // The redaction works on a copy because params is still serialized in full for the request
        // below. Removing the key from params itself would send the login without a password.
        logParams.remove("passWord");
        MyApplication.getInstance().writeCheckNewOrderAvailableData("doLogin==" + GsonUtils.GsonString(logParams));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/login.api", GsonUtils.GsonString(params), null, callback);
    }

    /**
     * Only local work: it writes a log line, calls SPUtils.clear and signs the Umeng analytics
     * profile off. No request goes to the server.
     */
    @Override
    public void doLogout() {
        MyApplication.getInstance().writeCheckNewOrderAvailableData("doLogout==退出登录");
        SPUtils.clear();
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Sends the stored driverId and a fixed isNewVersion value of "Y", both as strings. If
     * saveDriverInfo has not run yet, driverId falls back to the empty default given here.
     */
    @Override
    public void bindVehicle(MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        params.put("isNewVersion", "Y");
        Map<String, String> headMap = new HashMap<>();
        // The session header is passed as a descriptive pair: its name "UUID" under headerKey and
        // the stored driverUuid under headerValue. Every method here that sends the session header
        // builds this same two-entry shape for NetClient.
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("bindVehicle==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/bindvehicle.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Identifies the request by the stored cityCode and driverType rather than by driverId. Both
     * values come from saveDriverInfo.
     */
    @Override
    public void getBills(MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", SPUtils.getString("cityCode", ""));
        params.put("driverType", SPUtils.getString("driverType", ""));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getBills==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/getbills.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Copies the login user record into SPUtils under fixed keys. The key names are what the
     * readers in this class look up, so renaming one here makes those requests fall back to their
     * empty defaults without any error.
     */
    @Override
    public void saveDriverInfo(LoginBean.DataBean.UserInfoBean userInfo) {
        // Appending "" turns the id into its string form, because driverId is stored with
        // putString and read back with getString.
        String driverId = userInfo.getId() + "";
        String driverName = userInfo.getUserName();
        String driverNice = userInfo.getNickName();
        String driverPictureUrl = userInfo.getUserPicture();
        String driverPhone = userInfo.getPhoneNumber();
        String driverSex = userInfo.getSex();
        String driverStatus = userInfo.getStatus();
        String driverUuid = userInfo.getUuid();
        String driverType = userInfo.getDriverType();
        String cityCode = userInfo.getCityCode();
        int isTest = userInfo.getIsTest();
        SPUtils.putString("driverId", driverId);
        SPUtils.putString("driverName", driverName);
        SPUtils.putString("driverNice", driverNice);
        SPUtils.putString("driverPictureUrl", driverPictureUrl);
        SPUtils.putString("driverPhone", driverPhone);
        SPUtils.putString("driverSex", driverSex);
        SPUtils.putString("driverStatus", driverStatus);
        SPUtils.putString("driverUuid", driverUuid);
        SPUtils.putString("driverType", driverType);
        SPUtils.putString("cityCode", cityCode);
        // isLogin and isTest are written with the other fields in the same pass. No write here
        // depends on a condition, so each call overwrites the whole stored profile.
        SPUtils.putBoolean("isLogin", true);
        SPUtils.putInt("isTest", isTest);
    }

    /**
     * Sends fixed values: orderStatus "2,3" as a single comma-separated string and driverStatus
     * "3" as a string. Neither is sent as a number or a list.
     */
    @Override
    public void workout(MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        params.put("orderStatus", "2,3");
        params.put("driverStatus", "3");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("workout==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/workout.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Sends only the stored driverId with the session header.
     */
    @Override
    public void getOnlineTime(MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getOnlineTime==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/worktime.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * orderStatus and dayFlag are forwarded unchanged, with no checking. The caller decides which
     * values are valid.
     */
    @Override
    public void getOrderStatistics(String orderStatus, String dayFlag, MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        params.put("orderStatus", orderStatus);
        params.put("dayFlag", dayFlag);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderStatistics==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/driverordersum.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Identifies the driver under the key id, not driverId. deviceType is an Integer, so Gson
     * writes it as the JSON number 2, while the id stays a string.
     */
    @Override
    public void uploadPushToken(String deviceToken, MyOkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", SPUtils.getString("driverId", ""));
        params.put("deviceToken", deviceToken);
        params.put("deviceType", 2);
        params.put("appClientType", MyApplication.getInstance().appClientType);
        // Logger.e prints the same JSON to the Logger output in addition to the file log written
        // below.
        Logger.e(GsonUtils.GsonString(params));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("uploadPushToken==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8011/app/device/updatetoken.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Uploads one image with the stored driverPhone as a second form field. Because this is a
     * multipart form, the request is built directly with OkHttp instead of through the JSON and
     * header-map path.
     */
    @Override
    public void uploadPhoto(File file, MyOkCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);// 设置类型
        builder.addFormDataPart("phoneNumber", SPUtils.getString("driverPhone", ""));
        // The part header is written by hand with the field name fileimg and file.getName() as the
        // filename. The body is declared image/png whatever the file's actual format.
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"fileimg\";filename=\"" + file.getName() + "\""),
                RequestBody.create(MediaType.parse("image/png"), file));// 图片文件，字段名 "fileimg"
        MultipartBody body = builder.build();
        // Here the UUID header is added directly to the OkHttp Request, and the stored driverUuid
        // is its value.
        Request request = new Request.Builder()
                .addHeader("UUID", SPUtils.getString("driverUuid", "")) // header信息
                .url("https://api.ridehail.example:8041/app/driver/uploadimg.api")  // 接口地址
                .post(body)
                .build();
        // Uses the callNet overload that takes a finished Request. Unlike the other methods here,
        // it writes no line to the application log.
        NetClient.getNetClient().callNet(request, callback);
    }

    /**
     * flag is forwarded as given, next to the phone, new password and verification code, with the
     * session header.
     */
    @Override
    public void updatePassword(String phone, String psd, String verifyCode, String flag, MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("passWord", psd);
        params.put("flag", flag);
        params.put("vcode", verifyCode);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        // 日志中不记录密码和验证码
        Map<String, String> logParams = new HashMap<>(params);
        // As in doLogin, the keys are removed from a copy, so the request body still carries
        // passWord and vcode.
        logParams.remove("passWord");
        logParams.remove("vcode");
        MyApplication.getInstance().writeCheckNewOrderAvailableData("updatePassword==" + GsonUtils.GsonString(logParams));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/updatepwd.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Sends the phone and flag with the session header. The same flag parameter appears in
     * updatePassword.
     */
    @Override
    public void sendVerifyCode(String phone, String flag, MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("flag", flag);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("sendVerifyCode==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/sendcode.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Requests income for the stored driver, either for one day or, when date is null, without any
     * date key.
     */
    @Override
    public void getIncomeList(Date date, MyOkCallback callback) {
        // A new SimpleDateFormat is made on every call. The class is not thread-safe, so a shared
        // instance would need locking.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        // A null date leaves the key out of the JSON instead of sending it empty. Otherwise the
        // date becomes a yyyy-MM-dd string in the device's default time zone, with zero-padded
        // month and day, so the ninth month appears as 09.
        if (date != null) params.put("date", format.format(date));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getIncomeList==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/getDriverDayFlowBalance.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Same request body as getOnlineTime, sent to the flow-balance endpoint.
     */
    @Override
    public void getAvailableIncome(MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getAvailableIncome==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/getDriverFlowBalance.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * amount is sent as the caller's string, with no parsing or range check. The card number goes
     * under the key bankCarkNo, and changing that spelling changes the field name the request
     * carries.
     */
    @Override
    public void withdraw(String amount, String bankCardNo, String accountBank, MyOkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId", ""));
        params.put("amount", amount);
        params.put("bankCarkNo", bankCardNo);
        params.put("accountBank", accountBank);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("withdraw==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/driverWithdraw.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Sends no header map, like doLogin. The inviteCode argument is placed under the nickName key.
     */
    @Override
    public void register(String phone, String inviteCode, String psd, String verifyCode, MyOkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("nickName", inviteCode);
        params.put("passWord", psd);
        params.put("vcode", verifyCode);
        params.put("appClientType", MyApplication.getInstance().appClientType);
        // 日志中不记录密码和验证码
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("passWord");
        logParams.remove("vcode");
        MyApplication.getInstance().writeCheckNewOrderAvailableData("register==" + GsonUtils.GsonString(logParams));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/regist.api", GsonUtils.GsonString(params), null, callback);
    }

    /**
     * Uses an Object-valued map, so Gson serializes each getter's value by its own type. The
     * document-image getters' results go into the same JSON body as the text fields, not into a
     * multipart upload.
     */
    @Override
    public void fillDriverInfo(DriverInfo driverInfo, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("driverId", driverInfo.getDriverId());
        params.put("city", driverInfo.getCity());
        params.put("driverType", driverInfo.getDriverType());
        params.put("userName", driverInfo.getUserName());
        params.put("pinCode", driverInfo.getPinCode());
        params.put("driverLicense", driverInfo.getDriverLicense());
        params.put("licenseTime", driverInfo.getLicenseTime());
        params.put("owner", driverInfo.getOwner());
        params.put("carType", driverInfo.getCarType());
        params.put("carNo", driverInfo.getCarNo());
        params.put("registrationDate", driverInfo.getRegistrationDate());
        //证件照 图片
        params.put("cardFront", driverInfo.getCardFrontFile());
        params.put("cardBack", driverInfo.getCardBackFile());
        params.put("driverLicenseFront", driverInfo.getDriverLicenseFrontFile());
        params.put("driverLicenseBack", driverInfo.getDriverLicenseBackFile());
        params.put("drivingLicenseFront", driverInfo.getDrivingLicenseFrontFile());
        params.put("drivingLicenseBack", driverInfo.getDrivingLicenseBackFile());
        params.put("carPhoto1", driverInfo.getCarPhotoFile1());
        params.put("carPhoto2", driverInfo.getCarPhotoFile2());
        params.put("carPhoto3", driverInfo.getCarPhotoFile3());
        params.put("carPhoto4", driverInfo.getCarPhotoFile4());

        params.put("handheldCard", driverInfo.getHandheldCardFile());
        params.put("netcarCertificate", driverInfo.getNetcarCertificateFile());
        params.put("roadTransportPermit", driverInfo.getRoadTransportPermitFile());
        params.put("peopleCar", driverInfo.getPeopleCarFile());
        params.put("drivingLicensePageBack", driverInfo.getDrivingLicensePageBack());


        params.put("brand", driverInfo.getBrand());
        params.put("vehicleColor", driverInfo.getVehicleColor());
        params.put("vehicleType", driverInfo.getVehicleType());

        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("fillDriverInfo==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/perfectinfoNew.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * getDriverReviewStatus and getDriverReviewInfo build identical bodies from the stored
     * driverId. Only the endpoint differs.
     */
    @Override
    public void getDriverReviewStatus(MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId","") );
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getDriverReviewStatus==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/getDriverReviewStatus.api", GsonUtils.GsonString(params), headMap, callback);
    }

    @Override
    public void getDriverReviewInfo(MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId","") );
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getDriverReviewInfo==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/getDriverReviewInfo.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * orderId and reason are forwarded as given, together with the stored driverId.
     */
    @Override
    public void reassignOrder(String orderId, String reason, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("driverId", SPUtils.getString("driverId","") );
        params.put("reassignmentReason", reason);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("reassignOrder==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/reassignmentorder.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Same body as getIncomeList, including leaving out the date key when date is null, but sent
     * to the carpool endpoint.
     */
    @Override
    public void carpoolGetIncomeList(Date date, MyOkCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        HashMap<String,Object> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId","") );
        if (date != null) params.put("date", format.format(date));
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetIncomeList==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/siteCarpool/getDriverDayFlowBalance.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * workday is today's date on the device clock in its default time zone, not a value from the
     * caller. workTime is an int, so it is sent as a JSON number.
     */
    @Override
    public void verifyWokeTime(int workTime, MyOkCallback callback) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        HashMap<String,Object> params = new HashMap<>();
        params.put("driverId", SPUtils.getString("driverId","") );
        params.put("worktime", workTime);
        params.put("workday", formatter.format(currentTime) );
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("verifyWokeTime==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/driver/worktimeCheck.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * Coordinates are boxed Doubles, so they are sent as JSON numbers. No driverId is included,
     * only the session header.
     */
    @Override
    public void getHeatMap(double longitude, double latitude, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("longitude",longitude );
        params.put("latitude", latitude);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getHeatMap==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8041/app/heatmap/selectHeatMap.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * The parameters are declared latitude first, the opposite order from getHeatMap. Callers that
     * mix them up pass swapped coordinates without any error.
     */
    @Override
    public void getNearByCars(double latitude,double longitude, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("longitude",longitude );
        params.put("latitude", latitude);
        // encrypt, driverType and maxDist are fixed values sent as JSON strings, not numbers.
        params.put("encrypt", "3");
        params.put("driverType", "3");
        params.put("maxDist", "5");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getNearByCars==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/order/nearfreecar.api", GsonUtils.GsonString(params), headMap, callback);
    }
}
