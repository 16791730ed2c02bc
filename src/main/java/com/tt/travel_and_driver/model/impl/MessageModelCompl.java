/*
 * Fetches driver messages: a paged list and a single message by id. Each request is a JSON map
 * sent with the stored driverUuid header pair through NetClient, and each is logged first through
 * writeCheckNewOrderAvailableData.
 */
package com.tt.travel_and_driver.model.impl;

import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.IMessageModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageModelCompl implements IMessageModel {



    @Override
    public void getMessageList(int page, int size, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("acceptor","1,9");
        params.put("type", "");
        params.put("page",page);
        params.put("pageSize",size);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getMessageList==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8011/app/msg/msglist.api", GsonUtils.GsonString(params), headMap, callback);
    }

    /**
     * The long id becomes a JSON number. Only the session header identifies the driver.
     */
    @Override
    public void getMessageDetail(long messageId, MyOkCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("messageId",messageId);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("headerKey", "UUID");
        headMap.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getMessageDetail==" + GsonUtils.GsonString(params));
        NetClient.getNetClient().callNet("https://api.ridehail.example:8011/app/msg/msgdetail.api", GsonUtils.GsonString(params), headMap, callback);
    }
}
