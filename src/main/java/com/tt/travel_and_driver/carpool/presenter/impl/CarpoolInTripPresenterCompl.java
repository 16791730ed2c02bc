/*
 * Drives the in-trip carpool screen. Each method sends one request through the carpool model and
 * parses the JSON reply into a bean. On code 200 it hands the data to the view; otherwise it shows
 * the server's message. Replies that carry trip detail redraw the map markers through
 * refreshMarkers. Departure and trip end chain further requests: a successful departure triggers
 * both route requests, and the pick-up route reply in turn reloads the pick-up passenger list and
 * the trip detail. A successful end reloads the trip detail and stops the order subscription for
 * the trip, and every network failure shows the same connection error text.
 */
package com.tt.travel_and_driver.carpool.presenter.impl;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.carpool.bean.CarpoolTrcipDetailBean;
import com.tt.travel_and_driver.carpool.bean.DriverDepartureBean;
import com.tt.travel_and_driver.carpool.bean.GetOffPassengerInfoListBean;
import com.tt.travel_and_driver.carpool.bean.PickUpPassengerInfoListBean;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolInTripPresenter;
import com.tt.travel_and_driver.carpool.view.ICarpoolInTripView;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;

/**
 * Describe : 拼车行程中
 */
public class CarpoolInTripPresenterCompl implements ICarpoolInTripPresenter {
    /**
     * View that receives every result; each callback below reports to it.
     */
    private ICarpoolInTripView carpoolInTripView;
    /**
     * Model that performs the requests; this presenter creates its own CarPoolModelCompl instead
     * of taking one in.
     */
    private ICarPoolModel carPoolModel;

    public CarpoolInTripPresenterCompl(ICarpoolInTripView carpoolInTripView) {
        this.carpoolInTripView = carpoolInTripView;
        carPoolModel = new CarPoolModelCompl();
    }

    @Override
    public void getTripDetail(String tripId) {
        // Fetches the full trip and redraws the markers from it; carpoolEndDistance and
        // carpoolPickUpPassengerRoute call this to bring the map back in line with the server
        // after a change.
        carPoolModel.carpoolTripDetail(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                CarpoolTrcipDetailBean bean = GsonUtils.GsonToBean(response, CarpoolTrcipDetailBean.class);
                // Only code 200 counts as success; any other code leaves the markers as they were
                // and shows the message from the reply.
                if (bean.getCode() == 200) {
                    carpoolInTripView.refreshMarkers(bean.getData());
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void driverArriveMemberStart(String tripId, String pieceId) {
        // Reports arrival at a passenger's pick-up point; the reply is parsed as trip detail, so
        // markers are redrawn from it without a separate detail request.
        carPoolModel.carpoolDriverArriveMemberStart(tripId, pieceId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                CarpoolTrcipDetailBean bean = GsonUtils.GsonToBean(response, CarpoolTrcipDetailBean.class);
                if (bean.getCode() == 200) {
                    carpoolInTripView.refreshMarkers(bean.getData());
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
                // Runs after either branch, so the dialog closes whatever the code; the failure
                // path below closes it too.
                carpoolInTripView.setDialogDismiss();
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
                carpoolInTripView.setDialogDismiss();
            }
        });
    }

    @Override
    public void carpoolMemberGetOff(String tripId, String pieceId) {
        // Reports a passenger getting off; as with arrival, the reply is parsed as trip detail and
        // the dialog is closed in every outcome.
        carPoolModel.carpoolMemberGetOff(tripId, pieceId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                CarpoolTrcipDetailBean bean = GsonUtils.GsonToBean(response, CarpoolTrcipDetailBean.class);
                if (bean.getCode() == 200) {
                    carpoolInTripView.refreshMarkers(bean.getData());
                    // Speaks the get-off prompt only after a 200 reply, so a rejected drop-off
                    // produces no voice announcement.
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.tv_carpool_in_trip_get_off), null);
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
                carpoolInTripView.setDialogDismiss();
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
                carpoolInTripView.setDialogDismiss();
            }
        });
    }

    @Override
    public void carpoolMemberIslate(String tripId, String pieceId) {
        // Records that the passenger at the pick-up point refused to board; unlike arrival and
        // get-off, no dialog is dismissed here in either outcome.
        carPoolModel.carpoolMemberIslate(tripId, pieceId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                CarpoolTrcipDetailBean bean = GsonUtils.GsonToBean(response, CarpoolTrcipDetailBean.class);
                if (bean.getCode() == 200) {
                    carpoolInTripView.refreshMarkers(bean.getData());
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolDriverDeparture(String tripId) {
        // Starts the trip. The view gets driverDeparture(true) or driverDeparture(false) on every
        // path: success, error code, or network failure.
        carPoolModel.carpoolDriverDeparture(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                DriverDepartureBean bean = GsonUtils.GsonToBean(response, DriverDepartureBean.class);
                if (bean.getCode() == 200) {
                    // The two route requests are sent only after the server accepts departure,
                    // before the view is told; their replies are handled later by their own
                    // callbacks.
                    carpoolPickUpPassengerRoute(tripId);
                    carpoolGetOffPassengerRoute(tripId);
                    // Passes the parsed bean first, then the plain true flag; both overloads are
                    // called on success, but only the boolean one on failure.
                    carpoolInTripView.driverDeparture(bean);
                    carpoolInTripView.driverDeparture(true);
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                    carpoolInTripView.driverDeparture(false);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
                carpoolInTripView.driverDeparture(false);
            }
        });
    }

    @Override
    public void carpoolEndDistance(String tripId) {
        // Ends the trip. On success the view is told true after the detail reload has been
        // requested and the subscription stopped; on an error code or network failure it is told
        // false.
        carPoolModel.carpoolEndDistance(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (bean.getCode() == 200) {
                    getTripDetail(tripId);
                    // Stops the MQTT subscription to pushed orders for this trip; this runs only
                    // on a 200 reply, so a failed end keeps the subscription.
                    MyApplication.getInstance().getMqttService().stopSubscribeCarpoolOrder(tripId);
                    carpoolInTripView.endDistanceSuccess(true);
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                    carpoolInTripView.endDistanceSuccess(false);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
                carpoolInTripView.endDistanceSuccess(false);
            }
        });
    }

    @Override
    public void carpoolPickUpPassengerRoute(String tripId) {
        // Requests the pick-up route. The reply body is logged but not parsed, so any reply,
        // whatever its code, leads on to reloading the pick-up passenger list and the trip detail.
        carPoolModel.carpoolPickUpPassengerRoute(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                carpoolPickUpPassengerInfoList(tripId);
                getTripDetail(tripId);
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolGetOffPassengerRoute(String tripId) {
        // Requests the get-off route; the reply is only logged, and the view changes only if the
        // request fails.
        carPoolModel.carpoolGetOffPassengerRoute(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolPickUpPassengerInfoList(String tripId) {
        // Loads the passengers on the pick-up route and passes the whole bean to the view on code
        // 200.
        carPoolModel.carpoolPickUpPassengerInfoList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                PickUpPassengerInfoListBean bean = GsonUtils.GsonToBean(response, PickUpPassengerInfoListBean.class);
                if (bean.getCode() == 200) {
                    carpoolInTripView.pickUpPassengerInfoListSuccess(bean);
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }

    @Override
    public void carpoolGetOffPassengerInfoList(String tripId) {
        // Loads the passengers due at their destinations with the same 200 check and message
        // fallback; no other method here calls it.
        carPoolModel.carpoolGetOffPassengerInfoList(tripId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                GetOffPassengerInfoListBean bean = GsonUtils.GsonToBean(response, GetOffPassengerInfoListBean.class);
                if (bean.getCode() == 200) {
                    carpoolInTripView.getOffPassengerInfoListSuccess(bean);
                } else {
                    carpoolInTripView.showMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                carpoolInTripView.showMessage("网络连接异常,请检查网络连接");
            }
        });
    }
}
