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

    void postProxyOrder(String cost, Tip targetTip, Tip departureTip, MyOkCallback callback);
    void getTypeOrderList(String tip, double lng, double lat, MyOkCallback callback);

    void getOrderCost(String orderId, float distance, MyOkCallback callback);

    void cancelOrder(String order, MyOkCallback callback);

    void rejectOrder(String orderId, MyOkCallback callback);

    void getOrderPayDetail(String orderId, MyOkCallback callback);

    void postTaxiAmount(String orderId, String amount, String remark, float distance, MyOkCallback callback);

    void evaluatePassenger(String orderId, float rate, MyOkCallback callback);

    void getCostQrCode(String orderId, int type, int channel, MyOkCallback callback);

    void getStatusOrderList(String status,int page, MyOkCallback callback);

    void getOrderInfo(String id,MyOkCallback callback);

    void modifyCarpoolOrderSeat(String orderId, int seats, MyOkCallback callback);

    void getBookingOrderList(MyOkCallback callback);

    void publishCarpoolOrder(PublishCarpoolInfoBean infoBean,MyOkCallback callback);

    void carpoolLaunch(String route_id, String site_id, String start_time, MyOkCallback callback);

    void carpoolGetAvailableTrip(String route_id, String member_num, long start_time, int pay_mode, String orderId, MyOkCallback callback);

    void carpoolArrived(String trip_id, String id, String member_id, MyOkCallback callback);

    void getCarpoolOrderList(int page, MyOkCallback callback);

    void postOrderCost(String orderId, String s, MyOkCallback callback);

    void carpoolCancelTrip(String orderId, MyOkCallback callback);

    void carpoolReassignMember(String orderId, String passengerId, String toTripId, MyOkCallback callback);

    void getCarpoolRouteList(String city, String fromRoute, MyOkCallback callback);

    void getCarpoolSiteList(String routeId, MyOkCallback callback);

    void getCarpoolMemberList(String trip_id, MyOkCallback callback);
}
