package com.tt.travel_and_driver.carpool.model;

import com.tt.travel_and_driver.util.MyOkCallback;

import java.util.List;

/**
 * Carpool network calls for the driver. Every method returns nothing, and results come back only
 * through the callback passed in.
 */
public interface ICarPoolModel {

    /**
     * 接单
     * @param tripOrderId
     * @param callback
     */
    void carpoolDriverAcceptOrder(String tripOrderId ,MyOkCallback callback);


    /**
     *  行程详情(信息)
     * @param tripId
     * @param myOkCallback
     */
    void carpoolTripDetail(String tripId, MyOkCallback myOkCallback);

    /**
     * 得到单子列表
     * @param tripStatusList
     * @param callback
     */
    void getCarpoolOrderList(List<String> tripStatusList, MyOkCallback callback);


    /**
     *  验票
     * @param tripId
     * @param pieceId
     * @param myOkCallback
     */
    void carpoolCheckTicket(String tripId, String pieceId, MyOkCallback myOkCallback);

    /**
     * 司机来到成员上车点,点击上车
     * @param tripId
     * @param pieceId
     * @param myOkCallback
     */
    void carpoolDriverArriveMemberStart(String tripId,String pieceId,MyOkCallback myOkCallback);

    /**
     * 成员已下车
     * @param tripId
     * @param pieceId
     * @param myOkCallback
     */
    void carpoolMemberGetOff(String tripId,String pieceId,MyOkCallback myOkCallback);

    /**
     * 未按时到达上车点
     * @param tripId
     * @param pieceId
     * @param myOkCallback
     */
    void carpoolMemberIslate(String tripId,String pieceId,MyOkCallback myOkCallback);

    /**
     * 开始行程
     * @param tripId
     * @param myOkCallback
     */
    void carpoolDriverDeparture(String tripId,MyOkCallback myOkCallback);

    /**
     * 结束行程
     * @param tripId
     * @param myOkCallback
     */
    void carpoolEndDistance(String tripId,MyOkCallback myOkCallback);


    /**
     * Route for picking up the passengers of the trip.
     */
    void carpoolPickUpPassengerRoute(String tripId,MyOkCallback myOkCallback);

    /**
     * Route for dropping off the passengers of the trip.
     */
    void carpoolGetOffPassengerRoute(String tripId,MyOkCallback myOkCallback);

    /**
     * Passengers of the trip to pick up.
     */
    void carpoolPickUpPassengerInfoList(String tripId,MyOkCallback myOkCallback);

    /**
     * Passengers of the trip to drop off.
     */
    void carpoolGetOffPassengerInfoList(String tripId,MyOkCallback myOkCallback);
}
