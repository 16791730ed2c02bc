/*
 * Verifies a scanned ticket for a trip and order number and reports the outcome to the view
 * through scanDone. Each raw reply is written to the application's order-check record before
 * parsing. On code 200 a success phrase is spoken and scanDone(true) follows; otherwise the server
 * message is shown and scanDone(false) follows.
 */
package com.tt.travel_and_driver.carpool.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolScanTicketPresenter;
import com.tt.travel_and_driver.carpool.view.ICarpoolScanTicketView;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;

public class CarpoolScanTicketPresenterCompl implements ICarpoolScanTicketPresenter {
    private ICarpoolScanTicketView carpoolScanTicketView;
    private ICarPoolModel carPoolModel;

    public CarpoolScanTicketPresenterCompl(ICarpoolScanTicketView carpoolScanTicketView) {
        this.carpoolScanTicketView = carpoolScanTicketView;
        carPoolModel = new CarPoolModelCompl();
    }

    @Override
    public void checkTicket(String tripId, String orderSn) {
        carPoolModel.carpoolCheckTicket(tripId, orderSn, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // Writes the raw reply with a fixed prefix before parsing, so the record holds it
                // even when the code is not 200.
                MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolCheckTicket==onResponse==" + response);
                BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == bean.getCode()) {
                    MyApplication.getInstance().playVoice(MyApplication.getInstance().getString(R.string.tv_carpool_scan_success));
                    carpoolScanTicketView.scanDone(true);
                } else {
                    carpoolScanTicketView.showMessage(bean.getMsg());
                    carpoolScanTicketView.scanDone(false);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A network failure only reports scanDone(false); unlike an error code, no message
                // is shown.
                carpoolScanTicketView.scanDone(false);
            }
        });
    }
}
