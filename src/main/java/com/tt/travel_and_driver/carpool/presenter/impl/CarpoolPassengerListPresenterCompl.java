/*
 * Backs the passenger list screen. It fetches the trip detail, sorts the piece orders by boarding
 * type, and shows them together with the trip status. It also sends departure to the server; a
 * successful departure fires the pick-up and get-off route requests, whose replies are only logged
 * here. The view learns whether departure succeeded through driverDeparture, and network failures
 * show one fixed connection message.
 */
package com.tt.travel_and_driver.carpool.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.carpool.bean.CarpoolTrcipDetailBean;
import com.tt.travel_and_driver.carpool.bean.DriverDepartureBean;
import com.tt.travel_and_driver.carpool.bean.FtPieceOrderlistsBean;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolPassengerListPresenter;
import com.tt.travel_and_driver.carpool.view.ICarpoolPassengerListView;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarpoolPassengerListPresenterCompl implements ICarpoolPassengerListPresenter {
    private ICarpoolPassengerListView carpoolPassengerListView;
    private ICarPoolModel carPoolModel;

    public CarpoolPassengerListPresenterCompl(ICarpoolPassengerListView carpoolPassengerListView) {
        this.carpoolPassengerListView = carpoolPassengerListView;
        carPoolModel = new CarPoolModelCompl();
    }

    @Override
    public void getTripDetail(String tripId) {
        // On code 200 the order list is sorted in place before it is handed to the view, so the
        // view receives the same list object already ordered, together with the trip status.
        carPoolModel.carpoolTripDetail(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                CarpoolTrcipDetailBean bean = GsonUtils.GsonToBean(response, CarpoolTrcipDetailBean.class);
                if (bean.getCode() == 200) {
                    // On a 200 reply, data and its order list are read without checks; the sort
                    // and the refresh both use this one reference.
                    List<FtPieceOrderlistsBean> ftPieceOrderlists = bean.getData().getFtPieceOrderlists();
                    collectionGetOnType(ftPieceOrderlists);
                    carpoolPassengerListView.refreshList(bean.getData().getTripStatus(), ftPieceOrderlists);
                } else {
                    carpoolPassengerListView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPassengerListView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    /**
     * 按上车类型升序排列订单
     */
    private void collectionGetOnType(List<FtPieceOrderlistsBean> list) {
        // Sorts in ascending order of getOnType; for types 2, 1, 2 the order becomes 1, 2, 2.
        // Collections.sort is stable, so orders with equal types keep the order the server sent.
        Collections.sort(list, new Comparator<FtPieceOrderlistsBean>() {
            @Override
            public int compare(FtPieceOrderlistsBean o1, FtPieceOrderlistsBean o2) {
                // Returns 1, 0 or -1, so lower boarding types come first.
                if (o1.getGetOnType() > o2.getGetOnType()) {
                    return 1;
                } else if (o1.getGetOnType() == o2.getGetOnType()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void carpoolDriverDeparture(String tripId) {
        // Same departure flow as the in-trip screen, except the view gets only the boolean flag
        // and no bean. The flag is true after both route requests are sent, and false on an error
        // code or network failure.
        carPoolModel.carpoolDriverDeparture(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                DriverDepartureBean bean = GsonUtils.GsonToBean(response, DriverDepartureBean.class);
                if (bean.getCode() == 200) {
                    // Route requests are sent only after the server accepts departure.
                    carpoolPickUpPassengerRoute(tripId);
                    carpoolGetOffPassengerRoute(tripId);
                    carpoolPassengerListView.driverDeparture(true);
                } else {
                    carpoolPassengerListView.showMessage(bean.getMsg());
                    carpoolPassengerListView.driverDeparture(false);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPassengerListView.showMessage("网络连接异常,请检查网络连接");
                carpoolPassengerListView.driverDeparture(false);
            }
        });
    }

    @Override
    public void carpoolPickUpPassengerRoute(String tripId) {
        // The reply is only logged; unlike the in-trip presenter, no passenger list or trip detail
        // reload follows here.
        carPoolModel.carpoolPickUpPassengerRoute(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPassengerListView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolGetOffPassengerRoute(String tripId) {
        // The get-off route reply is likewise only logged; the view hears about this request only
        // when it fails.
        carPoolModel.carpoolGetOffPassengerRoute(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolPassengerListView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }
}
