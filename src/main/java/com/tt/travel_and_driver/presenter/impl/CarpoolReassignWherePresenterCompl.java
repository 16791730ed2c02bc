/*
 * Chains two requests. First it fetches tripId's member list and finds the member whose pieceId
 * matches. Then carpoolGetAvailableTrip is called with that member's start and end names, the
 * trip's earliest time, the seat count and the stored driverId, and the result is shown. If no
 * member matches, no second request is made and the view gets no message.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolAvailableTripBean;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.ICarpoolReassignWherePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.ICarpoolReassignWhereView;

/**
 * 选择改派行程页面逻辑处理
 */
public class CarpoolReassignWherePresenterCompl implements ICarpoolReassignWherePresenter {

    private ICarpoolReassignWhereView reassignWhereView;
    private IOrderModel orderModel;

    public CarpoolReassignWherePresenterCompl(ICarpoolReassignWhereView reassignWhereView) {
        this.reassignWhereView = reassignWhereView;
        this.orderModel = new OrderModelCompl();
    }

    /**
     * 可改派的行程: 先取该乘客订单(pieceId)的起终点, 再查其他司机有空座的行程
     */
    @Override
    public void getAvailableTrip(final String pieceId, String tripId, final int seatCount, String cancelReason) {
        // The member list is needed because only it gives the passenger's start, end and the
        // trip's earliest time.
        orderModel.getCarpoolMemberList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                // Any code other than 200 stops here with the server's msg, so findTrip is never
                // reached.
                CarpoolMemberBean memberBean = GsonUtils.GsonToBean(response, CarpoolMemberBean.class);
                if (200 != memberBean.getCode()) {
                    reassignWhereView.showMessage(memberBean.getMsg());
                    return;
                }
                // Each matching member starts its own search. With two matches, two replies call
                // showAvailableTrip, and the one that arrives last is the one shown.
                for (CarpoolMemberBean.DataBean.MemberListBean member : memberBean.getData().getMemberList()) {
                    // pieceId is the receiver of equals, so it must not be null. A member's null
                    // pieceId simply does not match.
                    if (pieceId.equals(member.getPieceId())) {
                        findTrip(member.getStartName(), member.getEndName(), memberBean.getData().getEarliestTime(), seatCount);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                reassignWhereView.showMessage("网络错误");
            }
        });
    }

    private void findTrip(String startName, String endName, long startTime, int seatCount) {
        // driverId comes from preferences, or an empty string if none was stored. seatCount is
        // sent as given.
        orderModel.carpoolGetAvailableTrip(startName, endName, startTime, seatCount, SPUtils.getString("driverId", ""), new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetAvailableTrip==onResponse==" + response);
                CarpoolAvailableTripBean bean = GsonUtils.GsonToBean(response, CarpoolAvailableTripBean.class);
                // On code 200 the whole reply goes to the view. Otherwise its msg is shown.
                if (200 == bean.getCode()) {
                    reassignWhereView.showAvailableTrip(bean);
                } else {
                    reassignWhereView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                reassignWhereView.showMessage("网络错误");
            }
        });
    }
}
