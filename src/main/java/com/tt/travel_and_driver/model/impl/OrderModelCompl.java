/*
 * Turns each order or carpool action of the driver app into one JSON request. Every method fills a
 * raw HashMap with its arguments, serializes it with GsonUtils.GsonString, writes that text to the
 * application log through writeCheckNewOrderAvailableData, and passes the same text to
 * NetClient.callNet with a header map and the caller's MyOkCallback. No state lives in the
 * instance; the shared inputs are the SPUtils entries driverId, vehicleId, driverType, isTest and
 * driverUuid, plus the lastLocation of the application's MQTT service. Several methods attach that
 * location, but only when it is non-null. The fixed orderStatus strings of the ride methods run 2,
 * 2.2, 2.5, 3, 3.5 and 4 (cancel uses 7), yet nothing here checks that a caller follows that
 * order.
 */
package com.tt.travel_and_driver.model.impl;

import com.amap.api.services.help.Tip;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;
import com.tt.travel_and_driver.constant.CityCode;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of IOrderModel with no fields. Each call re-reads SPUtils and the MQTT location
 * at the moment it runs, so a driver or vehicle change saved to preferences takes effect on the
 * next request without recreating this object.
 */
public class OrderModelCompl implements IOrderModel {

    /**
     * Binds the order to the current driver and vehicle by sending status 2 with driverId and
     * vehicleId from SPUtils. Missing preferences are sent as empty strings, and isTest defaults
     * to 0. A call made before the MQTT service has any fix sends the request without
     * driverGetOrderLon/Lat instead of failing.
     */
    @Override
    public void bindOrder(String orderId, MyOkCallback callback) {
        // The raw Map lets one body mix String, int, float and double values. Each value keeps its
        // Java type until GsonUtils.GsonString serializes the map.
        Map bind = new HashMap();
        bind.put("orderId", orderId);
        bind.put("driverId", SPUtils.getString("driverId", ""));
        bind.put("orderStatus", "2");
        bind.put("vehicleId", SPUtils.getString("vehicleId", ""));
        bind.put("encrypt","3");
        // isTest is read as an int, so it goes into the body as a number, while orderStatus and
        // encrypt are strings.
        bind.put("isTest",SPUtils.getInt("isTest",0));
        // Coordinates are turned into text by string concatenation: a longitude of 121.47 becomes
        // "121.47". postOrderCost and postTaxiAmount instead put raw doubles.
        if (MyApplication.getInstance().getMqttService().lastLocation != null) {
            bind.put("driverGetOrderLon", "" + MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
            bind.put("driverGetOrderLat", "" + MyApplication.getInstance().getMqttService().lastLocation.getLatitude());
        }
        // The header map holds two entries, headerKey and headerValue, which NetClient.callNet
        // receives together with the body. The value is the stored driverUuid, or an empty string
        // if none was saved; every method in this class builds the same pair.
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        // The body is serialized once for this log line and again for the request. Because the map
        // is not changed in between, the logged text matches what is sent.
        MyApplication.getInstance().writeCheckNewOrderAvailableData("bindOrder=="+GsonUtils.GsonString(bind));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/bindorder.api", GsonUtils.GsonString(bind), header,callback);
    }

    /**
     * Fetches order details with only orderId in the body. It sends no status, driver id or
     * location, unlike the calls that change an order.
     */
    @Override
    public void getOrderInfo(String orderId, MyOkCallback callback) {
        Map getOrderInfo = new HashMap();
        getOrderInfo.put("orderId", orderId);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo=="+GsonUtils.GsonString(getOrderInfo));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/orderdetail.api", GsonUtils.GsonString(getOrderInfo), header,callback);
    }

    /**
     * Sends status 3 with the boarding point as userOnBusLon/Lat strings when a location is known.
     * No driverId goes in the body; the only driver value sent is the UUID header.
     */
    @Override
    public void pickUpPassenger(String orderId, MyOkCallback callback) {
        Map pickUp = new HashMap();
        pickUp.put("orderId", orderId);
        pickUp.put("orderStatus", "3");
        pickUp.put("encrypt","3");
        if (MyApplication.getInstance().getMqttService().lastLocation != null) {
            pickUp.put("userOnBusLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            pickUp.put("userOnBusLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("pickUpPassenger=="+GsonUtils.GsonString(pickUp));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/bindmember.api", GsonUtils.GsonString(pickUp), header,callback);
    }

    /**
     * Requests the fare with status 3.5 and converts the caller's distance by float division: 2500
     * gives 2.5, and 0 gives 0.0. The distance enters the map as a Float, while the drop-off
     * coordinates, if present, are strings.
     */
    @Override
    public void getOrderCost(String orderId, float distance, MyOkCallback callback) {
        Map getOrderCost = new HashMap();
        getOrderCost.put("orderId", orderId);
        getOrderCost.put("orderStatus", "3.5");
        //传过去的是公里
        getOrderCost.put("distance", distance / 1000);
        getOrderCost.put("encrypt","3");
        if (MyApplication.getInstance().getMqttService().lastLocation != null) {
            getOrderCost.put("userGetOffLon", "" + MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
            getOrderCost.put("userGetOffLat", "" + MyApplication.getInstance().getMqttService().lastLocation.getLatitude());
        }
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderCost=="+GsonUtils.GsonString(getOrderCost));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/payorder.api", GsonUtils.GsonString(getOrderCost), header,callback);
    }

    /**
     * Lists the driver's orders that have the given orderStatus. page is fixed at "1", so this
     * method cannot ask for later pages, and the amount requested is governed only by pageSize.
     * page travels as a string and pageSize as an int.
     */
    @Override
    public void getStatusOrderList(String orderStatus, int pageSize, MyOkCallback callback) {
        Map getStatusOrderList = new HashMap();
        getStatusOrderList.put("driverId", SPUtils.getString("driverId", ""));
        getStatusOrderList.put("orderStatus", orderStatus);
        //请求第一页
        getStatusOrderList.put("page", "1");
        //每页显示的条数
        getStatusOrderList.put("pageSize", pageSize);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getStatusOrderList=="+GsonUtils.GsonString(getStatusOrderList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/queryorderlist.api", GsonUtils.GsonString(getStatusOrderList), header,callback);
    }

    /**
     * Sends status 4 with passengerTip passed through as an unparsed String. The end point, if
     * known, goes as raw doubles under endLat/endLon. No encrypt flag is added here, unlike
     * postTaxiAmount, which also sends status 4.
     */
    @Override
    public void postOrderCost(String orderId, String passengerTip, MyOkCallback callback) {
        Map postOrderCost = new HashMap();
        postOrderCost.put("orderId", orderId);
        postOrderCost.put("orderStatus", "4");
        postOrderCost.put("passengerTip", passengerTip);
        if (MyApplication.getInstance().getMqttService().lastLocation != null) {
            // Latitude is put before longitude here, and both stay doubles rather than strings.
            postOrderCost.put("endLat", MyApplication.getInstance().getMqttService().lastLocation.getLatitude());
            postOrderCost.put("endLon", MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
        }
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("postOrderCost=="+GsonUtils.GsonString(postOrderCost));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/payment.api", GsonUtils.GsonString(postOrderCost), header,callback);
    }

    /**
     * Reports a metered fare: taxiAmount and passengerTip are passed through as strings. The
     * drop-off point is added as doubles under userGetOffLat/Lon only when a location exists.
     */
    @Override
    public void postTaxiAmount(String orderId, String taxiAmount, String passengerTip, float distance, MyOkCallback callback) {
        Map postTaxiAmount = new HashMap();
        postTaxiAmount.put("orderId", orderId);
        postTaxiAmount.put("orderStatus", "4");
        if (MyApplication.getInstance().getMqttService().lastLocation != null) {
            postTaxiAmount.put("userGetOffLat", MyApplication.getInstance().getMqttService().lastLocation.getLatitude());
            postTaxiAmount.put("userGetOffLon", MyApplication.getInstance().getMqttService().lastLocation.getLongitude());
        }
        postTaxiAmount.put("encrypt","3");
        //post乘车的公里数
        float dis = distance / 1000;
        postTaxiAmount.put("distance",dis );
        postTaxiAmount.put("taxiAmount", taxiAmount);
        postTaxiAmount.put("passengerTip", passengerTip);
        Map<String,String> header = new HashMap<>();
        // Logs the converted distance at error level, for example "============3.2". It does not
        // change the request.
        Logger.e("============" + dis);
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("postTaxiAmount=="+GsonUtils.GsonString(postTaxiAmount));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/taxiamount.api ", GsonUtils.GsonString(postTaxiAmount), header,callback);
    }

    /**
     * Submits the driver's rating of the passenger with driverId from SPUtils. rate is sent as the
     * float given, with no range check in this method.
     */
    @Override
    public void evaluatePassenger(String orderId, float rate, MyOkCallback callback) {
        Map evaluate = new HashMap();
        evaluate.put("orderId", orderId);
        evaluate.put("driverId", SPUtils.getString("driverId", ""));
        evaluate.put("rate", rate);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("evaluatePassenger=="+GsonUtils.GsonString(evaluate));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/evaluatepassenger.api", GsonUtils.GsonString(evaluate), header,callback);
    }

    /**
     * Asks for orders of one orderType near a position the caller supplies. myLat and myLon come
     * from the arguments rather than the MQTT location, so the caller decides which fix is used,
     * and both are sent as doubles.
     */
    @Override
    public void
    getTypeOrderList(String orderType, double myLat, double myLon, MyOkCallback callback) {
        Map getTypeOrderList = new HashMap();
        getTypeOrderList.put("driverId", SPUtils.getString("driverId", ""));
        getTypeOrderList.put("myLat", myLat);
        getTypeOrderList.put("myLon", myLon);
        getTypeOrderList.put("orderType", orderType);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getTypeOrderList=="+GsonUtils.GsonString(getTypeOrderList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/orderlist.api", GsonUtils.GsonString(getTypeOrderList), header,callback);
    }

    /**
     * Creates an order from two AMap search tips, with behalfPhone sent unchanged. Each address
     * text joins district and name with no separator, so district "Central" and name "Park" give
     * "CentralPark". Coordinates come from each tip's getPoint, so start, end and both points must
     * be non-null. The body also carries the fixed status 2 and orderType 3, cityCode from
     * CityCode.CITY_CODE, and driverType from SPUtils.
     */
    @Override
    public void postProxyOrder(String behalfPhone, Tip start, Tip end, MyOkCallback callback) {
        Map proxyOrder = new HashMap();
        proxyOrder.put("driverId", SPUtils.getString("driverId", ""));
        proxyOrder.put("vehicleId", SPUtils.getString("vehicleId", ""));
        proxyOrder.put("orderStart", start.getDistrict() + start.getName());
        proxyOrder.put("orderEnd", end.getDistrict() + end.getName());
        proxyOrder.put("startLat", start.getPoint().getLatitude());
        proxyOrder.put("startLon", start.getPoint().getLongitude());
        proxyOrder.put("endLat", end.getPoint().getLatitude());
        proxyOrder.put("endLon", end.getPoint().getLongitude());
        proxyOrder.put("orderStatus", "2");
        proxyOrder.put("behalfPhone", behalfPhone);
        proxyOrder.put("orderType", "3");
        proxyOrder.put("cityCode", CityCode.CITY_CODE);
        proxyOrder.put("driverType", SPUtils.getString("driverType", ""));
        proxyOrder.put("encrypt","3");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("postProxyOrder=="+GsonUtils.GsonString(proxyOrder));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/driverorderNew.api", GsonUtils.GsonString(proxyOrder), header,callback);
    }

    /**
     * payType selects which of two payment endpoints receives the request. The body carries
     * orderNo, the tip as an int rather than the String used elsewhere, and the app type.
     */
    @Override
    public void getCostQrCode(String orderNo, int passengerTip, int payType, MyOkCallback myOkCallback) {
        String url = "";
        switch (payType) {
            case 1:
                //微信支付
                url = "https://api.ride-platform.example:8051/app/wxpay/wxqrcodeurl.api ";
                break;
            case 2:
                //支付宝支付
                url = "https://api.ride-platform.example:8051/app/alipay/tradeprecreate.api ";
                break;
            default:
                break;
        }
        Map qrCode = new HashMap();
        qrCode.put("orderNo",orderNo);
        qrCode.put("passengerTip",passengerTip);
        // appType is read from the MyApplication instance rather than SPUtils, so it reflects
        // whatever the running app has set in appClientType.
        qrCode.put("appType",MyApplication.getInstance().appClientType);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCostQrCode=="+GsonUtils.GsonString(qrCode));
        NetClient.getNetClient().callNet(url,GsonUtils.GsonString(qrCode),header,myOkCallback);
    }

    /**
     * Fetches the recorded track of an order, sending only orderId and the encrypt flag.
     */
    @Override
    public void getLocationTrack(String orderId, MyOkCallback callback) {
        Map getLocationTrack = new HashMap();
        getLocationTrack.put("orderId", orderId);
        getLocationTrack.put("encrypt","3");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey", "UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getLocationTrack=="+GsonUtils.GsonString(getLocationTrack));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/ordertrack.api", GsonUtils.GsonString(getLocationTrack), header,callback);
    }

    /**
     * Cancels the order by sending status 7 with orderId alone. Unlike rejectOrder, it puts no
     * driverId or driverType in the body.
     */
    @Override
    public void cancelOrder(String orderId, MyOkCallback callback) {
        Map cancelOrder = new HashMap();
        cancelOrder.put("orderId", orderId);
        cancelOrder.put("orderStatus", "7");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue", SPUtils.getString("driverUuid", ""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("cancelOrder=="+GsonUtils.GsonString(cancelOrder));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/drivercancleorder.api", GsonUtils.GsonString(cancelOrder), header,callback);
    }

    /**
     * Declines an order without setting any status. The driver is described by driverId and
     * driverType from SPUtils, each an empty string when absent.
     */
    @Override
    public void rejectOrder(String orderId, MyOkCallback myOkCallback) {
        Map rejectOrder = new HashMap();
        rejectOrder.put("orderId", orderId);
        rejectOrder.put("driverId", SPUtils.getString("driverId", ""));
        rejectOrder.put("driverType",SPUtils.getString("driverType",""));
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("rejectOrder=="+GsonUtils.GsonString(rejectOrder));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/rejectorder.api",GsonUtils.GsonString(rejectOrder),header,myOkCallback);
    }

    /**
     * Fetches payment details for an order. The argument named orderNo is sent under the key
     * orderId, and the path lies under /app/order rather than /app/orderlist.
     */
    @Override
    public void getOrderPayDetail(String orderNo,MyOkCallback callback){
        Map getOrderPayDetail = new HashMap();
        getOrderPayDetail.put("orderId", orderNo);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderPayDetail=="+GsonUtils.GsonString(getOrderPayDetail));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8051/app/order/paydetail.api",GsonUtils.GsonString(getOrderPayDetail),header,callback);
    }
    /**
     * Lists reservation orders using only stored values: driverId, driverType and isTest. A call
     * made before these are saved sends empty strings and 0.
     */
    @Override
    public void getBookingOrderList(MyOkCallback callback) {
        Map bookingOrderList = new HashMap();
        bookingOrderList.put("driverId", SPUtils.getString("driverId", ""));
        bookingOrderList.put("driverType", SPUtils.getString("driverType", ""));
        bookingOrderList.put("isTest",SPUtils.getInt("isTest",0));
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getBookingOrderList=="+GsonUtils.GsonString(bookingOrderList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/orderlist_reserve.api",GsonUtils.GsonString(bookingOrderList),header,callback);
    }

    /**
     * Binds a reservation order with the same fields and status 2 as bindOrder, but to its own
     * endpoint. orderNo is sent as orderId, and the location is attached as strings only when
     * known.
     */
    @Override
    public void bindBookingOrder(String orderNo, MyOkCallback callback) {
        Map bindBookingOrder = new HashMap();
        bindBookingOrder.put("orderId",orderNo);
        bindBookingOrder.put("driverId",SPUtils.getString("driverId",""));
        bindBookingOrder.put("orderStatus","2");
        bindBookingOrder.put("vehicleId",SPUtils.getString("vehicleId",""));
        bindBookingOrder.put("isTest",SPUtils.getInt("isTest",0));
        bindBookingOrder.put("encrypt","3");
        if(MyApplication.getInstance().getMqttService().lastLocation != null){
            bindBookingOrder.put("driverGetOrderLon",MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            bindBookingOrder.put("driverGetOrderLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("bindBookingOrder=="+GsonUtils.GsonString(bindBookingOrder));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/bindbookorder.api",GsonUtils.GsonString(bindBookingOrder),header,callback);
    }

    /**
     * Sends status 2.2 for orderNo, sent as orderId, and nothing else. The value falls between
     * bindOrder's 2 and arrivePassenger's 2.5, and no location is included.
     */
    @Override
    public void goPassenger(String orderNo, MyOkCallback callback) {
        Map goPassenger = new HashMap();
        goPassenger.put("orderId",orderNo);
        goPassenger.put("orderStatus","2.2");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("goPassenger=="+GsonUtils.GsonString(goPassenger));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/driverdeparture.api",GsonUtils.GsonString(goPassenger),header,callback);
    }

    /**
     * Sends status 2.5 with only the order id. Unlike pickUpPassenger, no position is attached.
     */
    @Override
    public void arrivePassenger(String orderNo, MyOkCallback callback) {
        Map arrivePassenger = new HashMap();
        arrivePassenger.put("orderId",orderNo);
        arrivePassenger.put("orderStatus","2.5");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("arrivePassenger=="+GsonUtils.GsonString(arrivePassenger));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/driverarrival.api",GsonUtils.GsonString(arrivePassenger),header,callback);
    }

    /**
     * Fetches carpool sites filtered by siteFlag, which is passed through unchanged. This and the
     * following carpool methods use paths under siteCarpool instead of orderlist.
     */
    @Override
    public void getCarpoolSiteList(String siteFlag, MyOkCallback callback) {
        Map getCarpoolSiteList = new HashMap();
        getCarpoolSiteList.put("siteFlag",siteFlag);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolSiteList=="+GsonUtils.GsonString(getCarpoolSiteList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/getSiteList.api",GsonUtils.GsonString(getCarpoolSiteList),header,callback);
    }

    /**
     * Looks up routes between startCode and endCode. These are the same code keys that
     * publishCarpoolOrder sends for a trip's endpoints.
     */
    @Override
    public void getCarpoolRouteList(String startCode, String endCode, MyOkCallback callback) {
        Map getCarpoolRouteList = new HashMap();
        getCarpoolRouteList.put("startCode",startCode);
        getCarpoolRouteList.put("endCode",endCode);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolRouteList=="+GsonUtils.GsonString(getCarpoolRouteList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/getRoutePriceList.api",GsonUtils.GsonString(getCarpoolRouteList),header,callback);
    }

    /**
     * Publishes a carpool trip by copying nine fields from the bean as they are and adding
     * driverId and vehicleId from SPUtils. info must be non-null, and no check of times, seat
     * count or price happens in this method.
     */
    @Override
    public void publishCarpoolOrder(PublishCarpoolInfoBean info, MyOkCallback callback) {
        Map publishCarpoolInfo = new HashMap();
        publishCarpoolInfo.put("earliestTime",info.getEarliestTime());
        publishCarpoolInfo.put("latestTime",info.getLatestTime());
        publishCarpoolInfo.put("totalSeat",info.getTotalSeat());
        publishCarpoolInfo.put("startCode",info.getStartCode());
        publishCarpoolInfo.put("startName",info.getStartName());
        publishCarpoolInfo.put("endCode",info.getEndCode());
        publishCarpoolInfo.put("endName",info.getEndName());
        publishCarpoolInfo.put("unitPrice",info.getUnitPrice());
        publishCarpoolInfo.put("driverId",SPUtils.getString("driverId",""));
        publishCarpoolInfo.put("vehicleId",SPUtils.getString("vehicleId",""));
        publishCarpoolInfo.put("airConditionerType",info.getAirConditionerType());
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("publishCarpoolOrder=="+GsonUtils.GsonString(publishCarpoolInfo));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/publishCarpoolInfo.api",GsonUtils.GsonString(publishCarpoolInfo),header,callback);
    }

    /**
     * Lists the driver's carpool trips with the given tripStatus, sent as an int. carpoolLaunch
     * and carpoolArrived set 2000 and 4000 on the same field name.
     */
    @Override
    public void getCarpoolOrderList(int tripStatus, MyOkCallback callback) {
        Map getCarpoolOrderList = new HashMap();
        getCarpoolOrderList.put("driverId",SPUtils.getString("driverId",""));
        getCarpoolOrderList.put("tripStatus",tripStatus);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolOrderList=="+GsonUtils.GsonString(getCarpoolOrderList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/getDriverOrderList.api",GsonUtils.GsonString(getCarpoolOrderList),header,callback);
    }

    /**
     * The server keys differ from the parameter names: tripNo goes out as tripId, and changeSeat
     * as seatChange, an int sent unchanged.
     */
    @Override
    public void modifyCarpoolOrderSeat(String tripNo, int changeSeat, MyOkCallback callback) {
        Map modifyCarpoolOrderSeat = new HashMap();
        modifyCarpoolOrderSeat.put("tripId",tripNo);
        modifyCarpoolOrderSeat.put("seatChange",changeSeat);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("modifyCarpoolOrderSeat=="+GsonUtils.GsonString(modifyCarpoolOrderSeat));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/modifyTrip.api",GsonUtils.GsonString(modifyCarpoolOrderSeat),header,callback);
    }

    /**
     * Fetches the member list for tripId; the body holds nothing else.
     */
    @Override
    public void getCarpoolMemberList(String tripId,MyOkCallback callback){
        Map getCarpoolMemberList = new HashMap();
        getCarpoolMemberList.put("tripId",tripId);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("getCarpoolMemberList=="+GsonUtils.GsonString(getCarpoolMemberList));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/getMemberList.api",GsonUtils.GsonString(getCarpoolMemberList),header,callback);
    }

    /**
     * Sends tripStatus 2000 and the start coordinates the caller passes as strings. Unlike the
     * ride methods, it does not read lastLocation itself, so the caller decides which position is
     * reported.
     */
    @Override
    public void carpoolLaunch(String tripId, String actualStartLon, String actualStartLat, MyOkCallback callback) {
        Map carpoolLaunch = new HashMap();
        carpoolLaunch.put("tripId",tripId);
        carpoolLaunch.put("actualStartLon",actualStartLon);
        carpoolLaunch.put("actualStartLat",actualStartLat);
        carpoolLaunch.put("tripStatus",2000);
        carpoolLaunch.put("encrypt","3");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolLaunch=="+GsonUtils.GsonString(carpoolLaunch));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/beginDistance.api",GsonUtils.GsonString(carpoolLaunch),header,callback);
    }

    /**
     * Mirrors carpoolLaunch with tripStatus 4000 and caller-supplied end coordinates under the
     * actualEnd keys.
     */
    @Override
    public void carpoolArrived(String tripId, String actualEndLon, String actualEndLat, MyOkCallback callback) {
        Map carpoolArrived = new HashMap();
        carpoolArrived.put("tripId",tripId);
        carpoolArrived.put("actualEndLon",actualEndLon);
        carpoolArrived.put("actualEndLat",actualEndLat);
        carpoolArrived.put("tripStatus",4000);
        carpoolArrived.put("encrypt","3");
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolArrived=="+GsonUtils.GsonString(carpoolArrived));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/endDistance.api",GsonUtils.GsonString(carpoolArrived),header,callback);
    }

    /**
     * Sends pieceId, the target trip tripIdNew and a free-text reason, all passed through
     * unchanged, so any validation of the move is left to the receiving side.
     */
    @Override
    public void carpoolReassignMember(String pieceId, String tripIdNew, String reassignmentReason, MyOkCallback callback) {
        Map carpoolReassignMember = new HashMap();
        carpoolReassignMember.put("pieceId",pieceId);
        carpoolReassignMember.put("tripIdNew",tripIdNew);
        carpoolReassignMember.put("reassignmentReason",reassignmentReason);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolReassignMember=="+GsonUtils.GsonString(carpoolReassignMember));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/reassignMember.api",GsonUtils.GsonString(carpoolReassignMember),header,callback);
    }

    /**
     * Searches trips for memberNum people from startName to endName at startTime, which is sent as
     * a long. driverId comes from the argument rather than SPUtils, so the caller chooses which
     * driver is queried.
     */
    @Override
    public void carpoolGetAvailableTrip(String startName, String endName, long startTime, int memberNum, String driverId,MyOkCallback callback) {
        Map carpoolGetAvailableTrip = new HashMap();
        carpoolGetAvailableTrip.put("startName",startName);
        carpoolGetAvailableTrip.put("EndName",endName);
        carpoolGetAvailableTrip.put("startTime",startTime);
        carpoolGetAvailableTrip.put("memberNum",memberNum);
        carpoolGetAvailableTrip.put("driverId",driverId);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetAvailableTrip=="+GsonUtils.GsonString(carpoolGetAvailableTrip));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/getMemberEnableOrderList.api",GsonUtils.GsonString(carpoolGetAvailableTrip),header,callback);
    }

    @Override
    public void carpoolCancelTrip(String tripId, MyOkCallback callback) {
        Map carpoolCancelTrip = new HashMap();
        carpoolCancelTrip.put("tripId",tripId);
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolCancelTrip=="+GsonUtils.GsonString(carpoolCancelTrip));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/siteCarpool/driverCancel.api",GsonUtils.GsonString(carpoolCancelTrip),header,callback);
    }

    /**
     * Sends driverId, vehicleId and the location like bindOrder, but with status 3, the value
     * pickUpPassenger uses. This one request therefore carries both the binding fields and the
     * later status value.
     */
    @Override
    public void scanCodeBindOrder(String orderNo, MyOkCallback callback) {
        Map scanCodeBindOrder = new HashMap();
        scanCodeBindOrder.put("orderId",orderNo);
        scanCodeBindOrder.put("driverId",SPUtils.getString("driverId",""));
        scanCodeBindOrder.put("vehicleId",SPUtils.getString("vehicleId",""));
        scanCodeBindOrder.put("orderStatus","3");
        scanCodeBindOrder.put("encrypt","3");
        if(MyApplication.getInstance().getMqttService().lastLocation != null){
            scanCodeBindOrder.put("driverGetOrderLon", MyApplication.getInstance().getMqttService().lastLocation.getLongitude()+"");
            scanCodeBindOrder.put("driverGetOrderLat",MyApplication.getInstance().getMqttService().lastLocation.getLatitude()+"");
        }
        Map<String,String> header = new HashMap<>();
        header.put("headerKey","UUID");
        header.put("headerValue",SPUtils.getString("driverUuid",""));
        MyApplication.getInstance().writeCheckNewOrderAvailableData("scanCodeBindOrder=="+GsonUtils.GsonString(scanCodeBindOrder));
        NetClient.getNetClient().callNet("https://api.ride-platform.example:8031/app/orderlist/scancodebindorder.api",GsonUtils.GsonString(scanCodeBindOrder),header,callback);
    }
}
