/*
 * Looks up passenger details by memberId. The request is a one-key JSON body sent with the stored
 * driverUuid header pair through NetClient, and it is logged first.
 */
package com.tt.travel_and_driver.model.impl;

import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.IPassengerModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class PassengerModelCompl implements IPassengerModel {
    /**
     * memberId is forwarded unchanged, and the result arrives only through the callback.
     */
    @Override
    public void getPassengerInfo(String memberId, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("memberId", memberId);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getPassengerInfo==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8031/app/orderlist/getmember.api",GsonUtils.GsonString(params), headMap, callback);
    }
}
