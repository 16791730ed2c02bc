package com.tt.travel_and_driver.carpool.presenter;

/**
 * Driver actions during a carpool trip. Every method only starts a server request and returns
 * nothing; results reach the caller later through the view callbacks, so callers must not assume
 * the action is done when the call returns.
 */
public interface ICarpoolInTripPresenter {

    /**
     * 获取拼车行程详情
     *
     * @param tripId
     */
    void getTripDetail(String tripId);
    /**
     * 司机到达乘客起点
     *
     * @param tripId
     */
    void driverArriveMemberStart(String tripId, String pieceId);

    /**
     * 乘客下车，通知服务器
     *
     * @param tripId
     */
    void carpoolMemberGetOff(String tripId, String pieceId);

    /**
     * 拒乘：司机到了上车点，上车乘客拒绝上车
     *
     * @param tripId
     */
    void carpoolMemberIslate(String tripId, String pieceId);

    /**
     * 发车
     *
     * @param tripId
     */
    void carpoolDriverDeparture(String tripId);

    /**
     * 结束行程
     *
     * @param tripId
     */
    void carpoolEndDistance(String tripId);

    /**
     * 获取司机端有效路线订单
     *
     * @param tripId
     */
    void carpoolPickUpPassengerRoute(String tripId);

    /**
     * 司机重新获取乘客订单
     *
     * @param tripId
     */
    void carpoolGetOffPassengerRoute(String tripId);

    /**
     * 获取上车路线乘客信息
     */
    void carpoolPickUpPassengerInfoList(String tripId);

    /**
     * 获取到达目的地乘客的信息列表
     */
    void carpoolGetOffPassengerInfoList(String tripId);

}
