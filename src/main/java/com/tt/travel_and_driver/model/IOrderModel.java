/*
 * Declares the order operations for ride-hailing, booking and carpool trips. For single orders
 * these cover binding an order and moving it through pickup, pricing, payment and rating. For
 * carpools they cover publishing, launching, reassigning and listing trips. Every method returns
 * void and takes a MyOkCallback for its result. Most order methods take an order id string, and
 * most carpool steps take a trip id.
 */
package com.tt.travel_and_driver.model;

import com.amap.api.services.help.Tip;
import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;
import com.tt.travel_and_driver.util.MyOkCallback;

public interface IOrderModel {
    void scanCodeBindOrder(String orderId, MyOkCallback callback);

    void bindOrder(String orderId, MyOkCallback callback);

    void bindBookingOrder(String orderId, MyOkCallback callback);

    void goPassenger(String orderId, MyOkCallback callback);

    void getLocationTrack(String orderId, MyOkCallback callback);

    void arrivePassenger(String orderId, MyOkCallback callback);

    void pickUpPassenger(String orderId, MyOkCallback callback);

    /**
     * Start and end are passed as AMap search Tip objects rather than raw coordinates.
     */
    void postProxyOrder(String behalfPhone, Tip start, Tip end, MyOkCallback callback);
    /**
     * Position is given latitude first, then longitude.
     */
    void getTypeOrderList(String orderType, double myLat, double myLon, MyOkCallback callback);

    void getOrderCost(String orderId, float distance, MyOkCallback callback);

    void cancelOrder(String order, MyOkCallback callback);

    void rejectOrder(String orderId, MyOkCallback callback);

    void getOrderPayDetail(String orderId, MyOkCallback callback);

    /**
     * passengerTip is a String here and in postOrderCost, but an int in getCostQrCode.
     */
    void postTaxiAmount(String orderId, String amount, String passengerTip, float distance, MyOkCallback callback);

    void evaluatePassenger(String orderId, float rate, MyOkCallback callback);

    void getCostQrCode(String orderId, int passengerTip, int payType, MyOkCallback callback);

    void getStatusOrderList(String status,int pageSize, MyOkCallback callback);

    void getOrderInfo(String id,MyOkCallback callback);

    void modifyCarpoolOrderSeat(String tripId, int changeSeat, MyOkCallback callback);

    void getBookingOrderList(MyOkCallback callback);

    void publishCarpoolOrder(PublishCarpoolInfoBean infoBean,MyOkCallback callback);

    /**
     * Coordinates are strings with longitude before latitude, the same order that carpoolArrived
     * uses.
     */
    void carpoolLaunch(String tripId, String actualStartLon, String actualStartLat, MyOkCallback callback);

    void carpoolGetAvailableTrip(String startName, String endName, long startTime, int memberNum, String driverId, MyOkCallback callback);

    void carpoolArrived(String tripId, String actualEndLon, String actualEndLat, MyOkCallback callback);

    /**
     * Status is an int here, while getStatusOrderList takes its status as a String.
     */
    void getCarpoolOrderList(int tripStatus, MyOkCallback callback);

    void postOrderCost(String orderId, String passengerTip, MyOkCallback callback);

    void carpoolCancelTrip(String tripId, MyOkCallback callback);

    /**
     * Moves a member, identified by pieceId rather than a trip id, onto the trip tripIdNew,
     * together with a reason.
     */
    void carpoolReassignMember(String pieceId, String tripIdNew, String reassignmentReason, MyOkCallback callback);

    void getCarpoolRouteList(String startCode, String endCode, MyOkCallback callback);

    void getCarpoolSiteList(String siteFlag, MyOkCallback callback);

    void getCarpoolMemberList(String trip_id, MyOkCallback callback);
}
