/*
 * Turns each driver-side carpool action into one network call and returns nothing itself. Each
 * method builds a body map and serializes it to JSON. It builds a header map naming a UUID header
 * with the stored driverUuid as its value, writes a tagged copy of the JSON through
 * MyApplication's writeCheckNewOrderAvailableData, and then hands the URL, JSON, headers and the
 * caller's MyOkCallback to NetClient. driverId and driverUuid are read from SPUtils on every call
 * and become empty strings when missing. Several methods also attach the MQTT service's last known
 * location as it stands when the request is built.
 */
package com.tt.travel_and_driver.carpool.model.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields. Every method builds fresh maps and rereads stored values, so a changed
 * driverId, vehicleId or driverUuid takes effect on the next request.
 */
public class CarPoolModelCompl implements ICarPoolModel {

    /**
     * 接单
     * @param tripOrderId
     * @param callback
     */
    @Override
    public void carpoolDriverAcceptOrder(String tripOrderId, MyOkCallback callback) {
        // The body joins the passed order id with the stored driverId and vehicleId, and either
        // one goes out as "" if it was never stored. orderStatus is always the fixed string "10".
        Map<String, Object> map = new HashMap<>();
        map.put("tripOrderId", tripOrderId);
        map.put("driverId", SPUtils.getString("driverId", ""));
        map.put("vehicleId", SPUtils.getString("vehicleId", ""));
        map.put("orderStatus", "10");

        // The header is given as a pair under the keys headerKey and headerValue, not as the
        // header itself, and the pair goes to NetClient with the call. Every method builds this
        // same pair.
        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        // The map is serialized once for the log line and once for the request. Both times it is
        // the same unchanged map, so the logged and sent JSON match.
        MyApplication.getInstance().writeCheckNewOrderAvailableData("DRIVER_ACCEPT_ORDER=="+GsonUtils.GsonString(map));

        // The caller's callback passes through untouched. This method adds no success or failure
        // handling of its own.
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/driverAcceptOrder.api", GsonUtils.GsonString(map),headMap, callback);
    }

    /**
     *  行程详情(信息)
     * @param tripId
     * @param myOkCallback
     */
    @Override
    public void carpoolTripDetail(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        // Only tripId goes in the body, so this request carries the driver only through the UUID
        // header.
        map.put("tripId", tripId);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("TRIP_DETAIL=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061//app/shuttle/tripdetail.api", GsonUtils.GsonString(map),headMap, myOkCallback);
    }

    /**
     * 得到单子列表
     * @param tripStatusList
     * @param myCallback
     */
    @Override
    public void getCarpoolOrderList(List<String> tripStatusList, MyOkCallback myCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId", SPUtils.getString("driverId", ""));
        // The list is stored as a List, so Gson writes it as a JSON array. For example, a list
        // holding "a" and "b" is sent as "tripStatusList":["a","b"].
        map.put("tripStatusList", tripStatusList);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));
        // This is the only method that also prints the body through Logger, at error level,
        // besides writing it to the app log below.
        Logger.e(GsonUtils.GsonString(map));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolOrderList=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/drivergettriplist.api", GsonUtils.GsonString(map),headMap, myCallback);
    }

    /**
     *  验票
     * @param tripId
     * @param pieceId
     * @param myOkCallback
     */
    @Override
    public void carpoolCheckTicket(String tripId, String pieceId, MyOkCallback myOkCallback) {
        // The ticket check is keyed by trip and piece together. The same three-key body of
        // driverId, tripId and pieceId is reused by the arrival, get-off and late calls.
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);
        map.put("pieceId",pieceId);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolCheckTicket=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/checkticket.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }

    @Override
    public void carpoolDriverArriveMemberStart(String tripId, String pieceId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);
        map.put("pieceId",pieceId);

        // The position comes from the lastLocation field of the MQTT service. When it is null,
        // both coordinate keys are left out of the body rather than sent empty. getMqttService()
        // has to return an object here, or this check throws.
        if (MyApplication.getInstance().getMqttService().lastLocation!=null)
        {
            // Each coordinate becomes a string by joining it with "", so a longitude of 116.4 is
            // sent as "116.4".
            map.put("driverArrivedLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            map.put("driverArrivedLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }


        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));


        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolDriverArriveMemberStart=="+GsonUtils.GsonString(map));
        // The arrival request carries the driver's last known position under driverArrivedLon and
        // driverArrivedLat when one exists.
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/driverarrivememberstart.api", GsonUtils.GsonString(map) ,headMap, myOkCallback);

    }

    @Override
    public void carpoolMemberGetOff(String tripId, String pieceId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);
        map.put("pieceId",pieceId);

        if (MyApplication.getInstance().getMqttService().lastLocation!=null)
        {
            // Uses the same optional location step as the arrival call, under the memberGetOff
            // keys, so the position is the one held when the drop-off request is built.
            map.put("memberGetOffLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            map.put("memberGetOffLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }


        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolMemberGetOff=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/membergetoff.api", GsonUtils.GsonString(map),headMap, myOkCallback);
    }

    @Override
    public void carpoolMemberIslate(String tripId, String pieceId, MyOkCallback myOkCallback) {
        // Unlike the arrival and get-off calls, no location is attached here. The body is only
        // driverId, tripId and pieceId.
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);
        map.put("pieceId",pieceId);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolMemberIslate=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/memberislate.api", GsonUtils.GsonString(map),headMap, myOkCallback);
    }

    @Override
    public void carpoolDriverDeparture(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);

        if (MyApplication.getInstance().getMqttService().lastLocation!=null)
        {
            // When a position exists, it is sent as the actual start point of the trip.
            map.put("actualStartLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            map.put("actualStartLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolDriverDeparture=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/driverdeparture.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }

    @Override
    public void carpoolEndDistance(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId",SPUtils.getString("driverId",""));
        map.put("tripId",tripId);

        // encrypt and tripStatus are the fixed strings "3" and "40" on every call. Only the trip
        // id and the optional end position vary.
        map.put("encrypt","3");
        map.put("tripStatus","40");


        if (MyApplication.getInstance().getMqttService().lastLocation!=null)
        {
            // When a position exists, it is sent as the actual end point, read the same way as in
            // the departure call.
            map.put("actualEndLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            map.put("actualEndLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolEndDistance=="+GsonUtils.GsonString(map));

        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/endDistance.api", GsonUtils.GsonString(map),headMap, myOkCallback);
    }

    @Override
    public void carpoolPickUpPassengerRoute(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tripId",tripId);
        // requestRole is fixed at "2", and appType is read from MyApplication's appClientType
        // field. The four route and passenger-list calls all send the same body of tripId,
        // requestRole and appType.
        map.put("requestRole","2");
        map.put("appType",MyApplication.getInstance().appClientType);


        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolPickUpPassengerRoute=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/pickUpPassengerRoute.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }

    @Override
    public void carpoolGetOffPassengerRoute(String tripId, MyOkCallback myOkCallback) {
        // Builds the same body and header as the pick-up route request. Only the endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("tripId",tripId);
        map.put("requestRole","2");
        map.put("appType",MyApplication.getInstance().appClientType);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetOffPassengerRoute=="+GsonUtils.GsonString(map));
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/getOffPassengerRoute.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }

    @Override
    public void carpoolPickUpPassengerInfoList(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tripId",tripId);
        map.put("requestRole","2");
        map.put("appType",MyApplication.getInstance().appClientType);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolPickUpPassengerRoute=="+GsonUtils.GsonString(map));
        // Sends the pick-up route body and header to a separate endpoint, so results differ only
        // by what that endpoint returns.
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/getSortedPickUpPassengerInfoList.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }

    @Override
    public void carpoolGetOffPassengerInfoList(String tripId, MyOkCallback myOkCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tripId",tripId);
        map.put("requestRole","2");
        map.put("appType",MyApplication.getInstance().appClientType);

        Map<String, String> headMap=new HashMap<>();
        headMap.put("headerKey","UUID");
        headMap.put("headerValue",SPUtils.getString("driverUuid",""));

        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetOffPassengerRoute=="+GsonUtils.GsonString(map));
        // Sends the same body as the three calls above to the get-off passenger list endpoint.
        // Results reach the caller only through the callback.
        NetClient.getNetClient().callNet("https://api.carpool.example:8061/app/shuttle/getSortedGetOffPassengerInfoList.api", GsonUtils.GsonString(map),headMap, myOkCallback);

    }
}
