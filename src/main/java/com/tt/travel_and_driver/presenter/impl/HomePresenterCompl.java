/*
 * Drives the driver home screen: it reads driver state from SPUtils, calls the driver, order, app
 * and carpool models, parses each JSON reply with GsonUtils and pushes the results to IHomeView.
 * The stored isOnDuty flag is the shared switch. The receive-order toggles start duty with a
 * vehicle-binding call or end it with a workout call, and each switches MQTT order subscriptions
 * and location publishing on the application's MQTT service on or off. The online-time display
 * also reads this flag. Most replies count only when their code is 200, and most network failures
 * are ignored. Grabbing an order first fetches its detail, then binds it, and an accepted order
 * gets an MQTT follow-order subscription; replies are also written to the application log through
 * writeCheckNewOrderAvailableData.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseBean;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolIncomeBean;
import com.tt.travel_and_driver.bean.DriverBean;
import com.tt.travel_and_driver.bean.DriverReviewStatusBean;
import com.tt.travel_and_driver.bean.GetBillsBean;
import com.tt.travel_and_driver.bean.GrabOrderBean;
import com.tt.travel_and_driver.bean.IncomeBean;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.QueryListBean;
import com.tt.travel_and_driver.bean.ReceiveOrderBean;
import com.tt.travel_and_driver.bean.VerifyWorkTimeBean;
import com.tt.travel_and_driver.bean.WeatherBean;
import com.tt.travel_and_driver.bean.WorkOutBean;
import com.tt.travel_and_driver.bean.event.RefreshPendingOrderEvent;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;
import com.tt.travel_and_driver.carpool.bean.DriverAcceptOrderBean;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.model.IAppModel;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.AppModelCompl;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IHomePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.util.UploadDataCallback;
import com.tt.travel_and_driver.view.IHomeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state of its own besides the view and four models. Duty status, online time and fare
 * settings live in SPUtils and MyApplication, so they outlast this presenter.
 */
public class HomePresenterCompl implements IHomePresenter {

    /**
     * Receiver of every result; it is set once in the constructor and never cleared here.
     */
    private IHomeView homeView;
    private IDriverModel driverModel;
    private IOrderModel orderModel;
    private IAppModel appModel;
    private ICarPoolModel carPoolModel;

    /**
     * Builds its own concrete model instances, so the view is the only dependency passed in from
     * outside.
     */
    public HomePresenterCompl(IHomeView homeView) {
        this.homeView = homeView;
        driverModel = new DriverModelCompl();
        orderModel = new OrderModelCompl();
        appModel = new AppModelCompl();
        carPoolModel = new CarPoolModelCompl();
    }

    @Override
    public void getHomeData() {
        // The phone defaults to an empty string when nothing is stored under driverPhone.
        homeView.showDriverInfo(SPUtils.getString("driverPhone", ""));
        homeView.showDate();
        // Both requests return at once and report later through view callbacks. The duty toggles
        // below are therefore set before either reply arrives.
        getOrderStatistics();
        getWeather();
        // Restores the toggles from the persisted duty flag instead of asking the server. When off
        // duty, only the online indicator is reset and the receive-order buttons are left as they
        // are.
        if (SPUtils.getBoolean("isOnDuty", false)) {
            homeView.changeReceiveOrderStatus(true);
            //更改快线首页接单样式
            homeView.changeCarpoolReceiveOrderStatus(true);
            //设置上下班状态
            homeView.showDriverOnlineStatue(true);
        } else {
            homeView.showDriverOnlineStatue(false);
        }
    }


    //订单统计
    private void getOrderStatistics() {
        // Drivers stored with driverType 7 use the carpool income endpoint, whose data is a plain
        // list. All others use the regular one, whose data wraps the list in getList(). Both query
        // with the current Date.
        if ("7".equals(SPUtils.getString("driverType", ""))) {//快线车辆司机
            driverModel.carpoolGetIncomeList(new Date(), new MyOkCallback() {
                @Override
                public void onResponse(String response) {
                    Logger.d(response);
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("carpoolGetIncomeList==onResponse==" + response);
                    CarpoolIncomeBean carpoolIncomeBean = GsonUtils.GsonToBean(response, CarpoolIncomeBean.class);
                    // Only the first entry is used. It supplies order count, income and the
                    // server's online time in hours, which goes on to verifyWorkTime. An empty
                    // list falls to the else branch and shows the reply message.
                    if (200 == carpoolIncomeBean.getCode() && carpoolIncomeBean.getData().size() > 0) {
                        homeView.showOrderCount(carpoolIncomeBean.getData().get(0).getOrderNumber());
                        homeView.showIncome(carpoolIncomeBean.getData().get(0).getAmount());
                        verifyWorkTime(carpoolIncomeBean.getData().get(0).getOnlineTime());
                    } else {
                        homeView.showMessage(carpoolIncomeBean.getMsg());
                    }
                }

                // A network failure leaves the previous statistics on screen.
                @Override
                public void onFailure(int errorCode) {
                }
            });
        } else {
            driverModel.getIncomeList(new Date(), new MyOkCallback() {
                @Override
                public void onResponse(String response) {
                    Logger.e(response);
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("getIncomeList==onResponse==" + response);
                    IncomeBean incomeBean = GsonUtils.GsonToBean(response, IncomeBean.class);
                    // Same first-entry rule as the carpool branch, read through getList().
                    if (200 == incomeBean.getCode() && incomeBean.getData().getList().size() > 0) {
                        homeView.showOrderCount(incomeBean.getData().getList().get(0).getOrderNumber());
                        homeView.showIncome(incomeBean.getData().getList().get(0).getAmount());
                        verifyWorkTime(incomeBean.getData().getList().get(0).getOnlineTime());
                    } else {
                        homeView.showMessage(incomeBean.getMsg());
                    }
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        }
    }

    //校验本地工作时长与服务器工作时长
    private void verifyWorkTime(final double workTime) {
        // localWorkTime is stored in seconds (see showWorkTime), so integer division gives whole
        // minutes; for example, 5430 s becomes 90.
        final int localWorkTime = SPUtils.getInt("localWorkTime", 0) / 60;//本地分钟
        Logger.e(workTime + "==verifyWorkTime====" + localWorkTime);
        if (SPUtils.getBoolean("isOnDuty", false)) {//在线状态
            // workTime is in hours, so it is scaled to minutes for the comparison. With 90 local
            // minutes and workTime 1.2 (72 minutes), the local value wins and is sent to the
            // server. Otherwise the server value is shown and written back locally.
            if (localWorkTime > workTime * 60) {//接单中 && 本地分钟>接口分钟
                driverModel.verifyWokeTime(localWorkTime, new MyOkCallback() {
                    @Override
                    public void onResponse(String response) {
                        Logger.d(response);
                        MyApplication.getInstance().writeCheckNewOrderAvailableData("verifyWokeTime==onResponse==" + response);
                        VerifyWorkTimeBean verifyWorkTimeBean = GsonUtils.GsonToBean(response, VerifyWorkTimeBean.class);
                        if (200 == verifyWorkTimeBean.getCode()) {//记录司机在线时长成功
                            int textVisibility;//显示样式类型
                            // localWorkTime is an int, so the division already truncates before
                            // floor; 90 minutes gives hours 1, minute 30 and style 2.
                            int hours = (int) Math.floor(localWorkTime / 60);
                            int minute = localWorkTime % 60;
                            // The pattern has no grouping separator and the inputs are ints, so it
                            // prints plain digits; for example, 30 becomes "30".
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            // The three checks pick one display style each: 0 when hours is zero,
                            // 1 for whole hours, 2 for hours plus minutes. For non-negative values
                            // exactly one of them matches.
                            if (hours <= 0) {
                                textVisibility = 0;
                                homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
                            }
                            if (hours > 0 && minute == 0) {
                                textVisibility = 1;
                                homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
                            }
                            if (hours > 0 && minute > 0) {
                                textVisibility = 2;
                                homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
                            }
                        } else if (400148 == verifyWorkTimeBean.getCode()) {
                            homeView.showMsg(verifyWorkTimeBean.getMsg());
                            showWorkTime(workTime);
                        } else {
                            homeView.showMsg(verifyWorkTimeBean.getMsg());
                            showWorkTime(workTime);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // On network failure, the server value from the statistics reply is shown
                        // instead.
                        showWorkTime(workTime);
                    }
                });


            } else {//接单中 && 本地分钟<接口分钟
                showWorkTime(workTime);//按服务器时长操作
            }
        } else {
            showWorkTime(workTime);//按服务器时长操作
        }
        //重启定位
        if (SPUtils.getBoolean("isOnDuty", false) && MyApplication.getInstance().getMqttService() != null) {
            MyApplication.getInstance().getMqttService().locationClient.stopLocation();
            MyApplication.getInstance().getMqttService().locationClient.startLocation();
        }
    }

    private void showWorkTime(double workTime) {
        // Converts server hours to seconds, the unit kept under localWorkTime; 1.5 h gives 5400.
        // It is stored only while on duty, so an off-duty refresh keeps the 0 written at workout.
        int localWorkTime = (int) Math.round(workTime * 60 * 60);//单位秒
        if (SPUtils.getBoolean("isOnDuty", false))
            SPUtils.putInt("localWorkTime", localWorkTime);//记录本地上班时长 单位秒
        int textVisibility;//显示样式类型
        DecimalFormat df = new DecimalFormat("###################.###########");

        // Flooring the value gives whole hours; the fractional part times 60, floored, gives
        // minutes. For example, 2.75 gives hours 2 and minute 45 (style 2), 2.0 gives style 1, and
        // 0.75 gives hours 0 (style 0).
        int hours = (int) Math.floor(workTime / 1);
        int minute = (int) Math.floor((workTime % 1) * 60);

        Logger.e(workTime + "====" + hours + "==showWorkTime====" + minute);

        if (hours <= 0) {
            textVisibility = 0;
            homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
        }
        if (hours > 0 && minute == 0) {
            textVisibility = 1;
            homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
        }
        if (hours > 0 && minute > 0) {
            textVisibility = 2;
            homeView.showOnlineTime(textVisibility, df.format(hours), df.format(minute));
        }
    }

    //获取当前天气
    private void getWeather() {
        // Queries live weather for a fixed city name; the second argument selects live data rather
        // than a forecast.
        WeatherSearchQuery query = new WeatherSearchQuery("天津", WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearch search;
        try {
            // The constructor can throw AMapException; in that case no weather is shown and the
            // method returns.
            search = new WeatherSearch(MyApplication.getInstance());
        } catch (AMapException e) {
            Logger.e("getWeather: " + e);
            return;
        }
        search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            /**
             * 实时天气查询结果回调
             *
             */
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                //解析result获取天气信息
                if (AMapException.CODE_AMAP_SUCCESS == rCode && result != null && result.getLiveResult() != null) {
                    // Only a success code with a non-null live result produces a bean, and only
                    // the temperature is copied. Any other outcome leaves the weather view
                    // unchanged.
                    WeatherBean weatherBean = new WeatherBean();
                    weatherBean.setTemperature(result.getLiveResult().getTemperature());
                    homeView.showWeather(weatherBean);
                }
            }

            // The query above asks only for live weather, so this forecast callback has nothing to
            // handle.
            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {

            }
        });
        search.setQuery(query);
        // Returns at once; the listener set above receives the result.
        search.searchWeatherAsyn(); //异步搜索
    }

    //匹快线
    @Override
    public void carpoolReceiveOrder() {
        // Both the start and stop paths call methods on the MQTT service, so the toggle does
        // nothing until that service exists.
        if (MyApplication.getInstance().getMqttService() == null) return;
        // The persisted duty flag decides the direction: on duty means this tap ends work, off
        // duty means it starts.
        if (SPUtils.getBoolean("isOnDuty", false)) {
            stopCarpoolReceiveOrder();
        } else {
            startCarpoolReceiveOrder();
        }
    }

    //匹常规
    @Override
    public void receiveOrder() {
        // Uses the same isOnDuty flag as the carpool toggle, so both buttons share one duty state.
        if (MyApplication.getInstance().getMqttService() == null) return;
        if (SPUtils.getBoolean("isOnDuty", false)) {
            stopReceiveOrder();
        } else {
            startReceiveOrder();
        }
    }

    //开启匹快线接单
    private void startCarpoolReceiveOrder() {
        // getDriverReviewStatus sets isCanReceiveOrder when the review status is 1. While it is
        // false, starting is refused with a message.
        if (!MyApplication.getInstance().isCanReceiveOrder) {
            homeView.showMessage("审核资料未通过，暂不允许接单");
            return;
        }

        // Unlike the regular path, carpool duty binds the vehicle directly without fetching fare
        // settings first.
        driverModel.bindVehicle(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("bindVehicle==onResponse==" + response);
                DriverBean driverBean = GsonUtils.GsonToBean(response, DriverBean.class);
                // On success, the UI toggle, persisted duty state, MQTT order subscription and
                // location publishing are switched on together. isFirst is raised on the
                // application object; it is not read in this class.
                if (200 == driverBean.getCode()) {
                    //更改快线首页接单样式
                    homeView.changeCarpoolReceiveOrderStatus(true);
                    SPUtils.putBoolean("isOnDuty", true);
                    MyApplication.getInstance().writeOperationsData("开始接单");
                    MyApplication.getInstance().getMqttService().startSubscribeReceiveOrder();
                    MyApplication.getInstance().getMqttService().startPublishLocation();
                    MyApplication.getInstance().isFirst = true;
                } else {
                    homeView.showMessage(driverBean.getMsg());
                }
            }

            // A failure leaves duty off and shows nothing.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //开启匹常规接单
    private void startReceiveOrder() {
        if (!MyApplication.getInstance().isCanReceiveOrder) {
            homeView.showMessage("审核资料未通过，暂不允许接单");
            return;
        }


        // Fare settings are fetched first, and a positive mileFee is taken as the sign that the
        // area is in service.
        driverModel.getBills(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getBills==onResponse==" + response);
                GetBillsBean getBillsBean = GsonUtils.GsonToBean(response, GetBillsBean.class);
                if (200 == getBillsBean.getCode()) {
                    if (getBillsBean.getData().getMileFee() > 0) {
                        // Each fare field is cached as a string in SPUtils before duty starts,
                        // overwriting any earlier values.
                        SPUtils.putString("mileFee", String.valueOf(getBillsBean.getData().getMileFee()));
                        SPUtils.putString("timeFee", String.valueOf(getBillsBean.getData().getTimeFee()));
                        SPUtils.putString("nightFee", String.valueOf(getBillsBean.getData().getNightFee()));
                        SPUtils.putString("lowFee", String.valueOf(getBillsBean.getData().getLowFee()));
                        SPUtils.putString("longMile", String.valueOf(getBillsBean.getData().getLongMile()));
                        SPUtils.putString("distanceFee", String.valueOf(getBillsBean.getData().getDistanceFee()));

                        // Vehicle binding is requested only after the fares are cached. Its
                        // success starts duty the same way as the carpool path but updates the
                        // regular toggle.
                        driverModel.bindVehicle(new MyOkCallback() {
                            @Override
                            public void onResponse(String response) {
                                Logger.d(response);
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("bindVehicle==onResponse==" + response);
                                DriverBean driverBean = GsonUtils.GsonToBean(response, DriverBean.class);
                                if (200 == driverBean.getCode()) {
                                    //更改首页接单样式
                                    homeView.changeReceiveOrderStatus(true);
                                    SPUtils.putBoolean("isOnDuty", true);
                                    MyApplication.getInstance().writeOperationsData("开始接单");
                                    MyApplication.getInstance().getMqttService().startSubscribeReceiveOrder();
                                    MyApplication.getInstance().getMqttService().startPublishLocation();
                                    MyApplication.getInstance().isFirst = true;
                                } else {
                                    homeView.showMessage(driverBean.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {

                            }
                        });
                        // Called right after bindVehicle is issued, not in its callback.
                        // Statistics therefore refresh alongside the binding, whatever its result.
                        getOrderStatistics();
                    } else {
                        Logger.e("===========");
                        // A mileFee of zero or less means no fare is set up here, so duty is not
                        // started.
                        homeView.showMessage("该区域暂未开通运营,敬请期待");
                    }
                } else {
                    // A non-200 fare reply shows the server message and leaves duty off.
                    homeView.showMessage(getBillsBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    //停止匹快线接单
    private void stopCarpoolReceiveOrder() {
        // Ends duty through the workout call. Local state changes only on a 200 reply, so a failed
        // call keeps the driver on duty.
        driverModel.workout(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("workout==onResponse==" + response);
                WorkOutBean workOutBean = GsonUtils.GsonToBean(response, WorkOutBean.class);
                if (200 == workOutBean.getCode()) {
                    //更改快线首页接单样式
                    homeView.changeCarpoolReceiveOrderStatus(false);
                    SPUtils.putBoolean("isOnDuty", false);
                    // Resets the local online counter (seconds), so the next verifyWorkTime falls
                    // back to the server time.
                    SPUtils.putInt("localWorkTime", 0);
                    MyApplication.getInstance().writeOperationsData("停止接单");
                    MyApplication.getInstance().getMqttService().stopSubscribeReceiveOrder();
                    // Also stops passenger-facing location, which getPendingOrder may have started
                    // for orders at status 2.2 or above.
                    MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                    MyApplication.getInstance().getMqttService().stopPublishLocation();
                    // Refused order ids and the application queue are cleared, so the next duty
                    // period starts with empty lists; refreshBookingOrder reads refuseIdList.
                    MyApplication.getInstance().refuseIdList.clear();
                    MyApplication.getInstance().queue.clear();
                } else {
                    homeView.showMessage(workOutBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //停止匹常规接单
    private void stopReceiveOrder() {
        // Same sequence as stopCarpoolReceiveOrder, except that it resets the regular toggle.
        driverModel.workout(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("workout==onResponse==" + response);
                WorkOutBean workOutBean = GsonUtils.GsonToBean(response, WorkOutBean.class);
                if (200 == workOutBean.getCode()) {
                    //更改首页接单样式
                    homeView.changeReceiveOrderStatus(false);
                    SPUtils.putBoolean("isOnDuty", false);
                    SPUtils.putInt("localWorkTime", 0);
                    MyApplication.getInstance().writeOperationsData("停止接单");
                    MyApplication.getInstance().getMqttService().stopSubscribeReceiveOrder();
                    MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                    MyApplication.getInstance().getMqttService().stopPublishLocation();
                    MyApplication.getInstance().refuseIdList.clear();
                    MyApplication.getInstance().queue.clear();
                } else {
                    homeView.showMessage(workOutBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //获取派单中订单
    @Override
    public void getPendingOrder() {
        // The status codes are sent as one comma-joined string, here "2,2.2,2.5,3"; 10 is passed
        // as the model's second argument.
        List<String> status = new ArrayList<>();
        status.add("2");
        status.add("2.2");
        status.add("2.5");
        status.add("3");
        String orderStatus = TextUtils.join(",", status);
        orderModel.getStatusOrderList(orderStatus, 10, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getStatusOrderList==onResponse==" + response);
                QueryListBean queryListBean = GsonUtils.GsonToBean(response, QueryListBean.class);
                if (200 == queryListBean.getCode()) {
                    List<QueryListBean.DataBean.ListBean> list = queryListBean.getData().getList();
                    // An empty list clears both single-order panels and passes null, not an empty
                    // list, to the booking list view.
                    if (list.size() == 0) {
                        homeView.hidePendingForceOrder();
                        homeView.hidePendingProxyOrder();
                        homeView.refreshPendingBookingOrderList(null);
                        return;
                    }
                    //派单中预约单数据集合
                    List<OrderDetailBean> pendingBookingOrderList = new ArrayList<>();
                    //派单中强拉单数据
                    OrderDetailBean pendingForceOrderBean = null;
                    //派单中代叫车数据
                    OrderDetailBean pendingProxyOrderBean = null;

                    // Each list item becomes an OrderDetailBean by serialising it to JSON and
                    // parsing that as OrderDetailBean.DataBean, which carries over the fields
                    // whose JSON names match.
                    for (int i = 0; i < list.size(); i++) {
                        OrderDetailBean orderDetailBean = new OrderDetailBean();
                        OrderDetailBean.DataBean dataBean = GsonUtils.GsonToBean(GsonUtils.GsonString(list.get(i)), OrderDetailBean.DataBean.class);
                        orderDetailBean.setData(dataBean);
                        // orderType 2 items are collected into a list. Types 1 and 3 each have a
                        // single slot, so a later item of the same type replaces an earlier one.
                        // Other types are not displayed.
                        if ("2".equals(list.get(i).getOrderType())) {//派单中预约单
                            pendingBookingOrderList.add(orderDetailBean);
                        } else if ("1".equals(list.get(i).getOrderType())) {//派单中强拉单
                            pendingForceOrderBean = orderDetailBean;
                        } else if ("3".equals(list.get(i).getOrderType())) {//派单中代叫车
                            pendingProxyOrderBean = orderDetailBean;
                        }
                        // Any order at status 2.2 or above, of any type, starts publishing
                        // location to the passenger, and the call repeats for each such order. The
                        // status string is parsed as a double, so "2.5" passes and "2" does not.
                        if (Double.parseDouble(list.get(i).getOrderStatus()) >= 2.2
                                && MyApplication.getInstance().getMqttService() != null)
                            MyApplication.getInstance().getMqttService().startPublishLocationForPassenger();//开启发布位置给乘客
                    }

                    // The booking list is refreshed even when it is empty; here the view gets an
                    // empty list rather than null.
                    homeView.refreshPendingBookingOrderList(pendingBookingOrderList);

                    if (pendingForceOrderBean != null) {
                        homeView.showPendingForceOrderInfo(pendingForceOrderBean);
                    } else {
                        homeView.hidePendingForceOrder();
                    }

                    if (pendingProxyOrderBean != null) {
                        homeView.showPendingProxyOrderInfo(pendingProxyOrderBean);
                    } else {
                        homeView.hidePendingProxyOrder();
                    }
                }
            }

            // A failed request leaves the current pending panels in place.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //预约单抢单
    @Override
    public void bookOrder(final int position, final String orderId) {
        // Fetches the order detail first, so a passenger cancellation is caught before binding.
        orderModel.getOrderInfo(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("bookOrder==onResponse==" + response);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                if (200 == orderDetailBean.getCode()) {
                    // Status 8 is treated as cancelled: a voice prompt plays and the row at
                    // position is reported failed, with no call to bindOrder.
                    if ("8".equals(orderDetailBean.getData().getOrderStatus())) {//乘客已取消订单
                        MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_passenger_cancel_order), null);
                        homeView.bookOrderFailure(position);
                        return;
                    }
                    // Uses bindOrder, the same call bookCoerceOrder makes for orderType 1, not
                    // bindBookingOrder.
                    orderModel.bindOrder(orderId, new MyOkCallback() {
                        @Override
                        public void onResponse(String response) {
                            Logger.d(response);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("bindOrder==onResponse==" + response);
                            ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                            if (200 == receiveOrderBean.getCode()) {
                                // After binding, the driver subscribes to follow-order messages
                                // for the order id before the view receives the trip details.
                                MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId() + "");
                                // The bundle carries the trip start time, both endpoints with
                                // coordinates, the order type, order and member ids, and the proxy
                                // caller's name and phone.
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderStarttime", orderDetailBean.getData().getOrderStarttime());
                                bundle.putString("orderStart", orderDetailBean.getData().getOrderStart());
                                bundle.putString("orderEnd", orderDetailBean.getData().getOrderEnd());
                                bundle.putDouble("startLat", orderDetailBean.getData().getStartLat());
                                bundle.putDouble("startLon", orderDetailBean.getData().getStartLon());
                                bundle.putDouble("endLat", orderDetailBean.getData().getEndLat());
                                bundle.putDouble("endLon", orderDetailBean.getData().getEndLon());
                                bundle.putString("orderType", orderDetailBean.getData().getOrderType());
                                bundle.putString("orderId", orderDetailBean.getData().getId() + "");
                                bundle.putString("memberId", orderDetailBean.getData().getMemberId() + "");
                                bundle.putString("behalfName", orderDetailBean.getData().getBehalfName());
                                bundle.putString("behalfPhone", orderDetailBean.getData().getBehalfPhone());
                                homeView.bookOrderSuccess(bundle);
                            } else {
                                // Any non-200 bind reply is announced as the order having been
                                // taken by someone else.
                                MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_be_robbed), null);
                                homeView.bookOrderFailure(position);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                } else if (451 == orderDetailBean.getCode()) {
                    // Code 451 on the detail request is announced as already taken; any other
                    // non-200 code ends silently.
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_be_robbed), null);
                    homeView.bookOrderFailure(position);
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //刷新预约单
    @Override
    public void refreshBookingOrder() {
        // Fetches the grabbable booking orders and filters them locally before display.
        orderModel.getBookingOrderList(new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getBookingOrderList==onResponse==" + response);
                GrabOrderBean grabOrderBean = GsonUtils.GsonToBean(response, GrabOrderBean.class);
                if (200 == grabOrderBean.getCode()) {
                    List<GrabOrderBean.DataBean.ListBean> list = grabOrderBean.getData().getList();
                    /*去掉拒绝接单列表的预约单*/
                    for (int i = 0; i < list.size(); i++) {
                        String orderId = String.valueOf(list.get(i).getId());
                        if (MyApplication.getInstance().refuseIdList.contains(orderId)) {
                            // Removing an item shifts the later ones down, so i is decremented to
                            // check the same index again. For example, with refused ids at indexes
                            // 1 and 2, both are removed and none is skipped.
                            list.remove(i);
                            i--;
                        }
                    }
                    homeView.refreshBookingOrderList(list);
                } else {
                    homeView.showMessage(grabOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Failures are only logged; the list on screen stays as it was.
                Logger.d(errorCode);
            }
        });
    }

    //司机代叫车前判断
    @Override
    public void verifyInOrder() {
        // Unlike getPendingOrder, status 2 is left out, so only orders at 2.2, 2.5 or 3 block a
        // proxy order.
        List<String> status = new ArrayList<>();
        status.add("2.2");
        status.add("2.5");
        status.add("3");
        String orderStatus = TextUtils.join(",", status);
        orderModel.getStatusOrderList(orderStatus, 10, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getStatusOrderList==onResponse==" + response);
                QueryListBean queryListBean = GsonUtils.GsonToBean(response, QueryListBean.class);
                if (200 == queryListBean.getCode()) {
                    // Any returned order blocks proxy booking with a message; an empty list opens
                    // the proxy flow.
                    if (queryListBean.getData().getList().size() > 0) {
                        homeView.showMessage("您有进行中订单，暂时不能代打车");
                    } else {
                        homeView.goProxyOrder();
                    }
                } else {
                    homeView.showMessage(queryListBean.getMsg());
                }
                // afterVerifyProxyOrder runs on every reply and on failure, so the view can always
                // leave its waiting state.
                homeView.afterVerifyProxyOrder();
            }

            @Override
            public void onFailure(int errorCode) {
                homeView.afterVerifyProxyOrder();
            }
        });
    }

    /**
     * Grabs a booking order: a detail check for cancellation, then bindBookingOrder. A 200 bind
     * subscribes to the order. bookBookingOrderDone follows a won grab, a rejected bind and a
     * network failure alike.
     */
    @Override
    public void bookBookingOrder(int position, String orderId) {
        orderModel.getOrderInfo(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + response);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                if (200 == orderDetailBean.getCode()) {
                    if ("8".equals(orderDetailBean.getData().getOrderStatus())) {//乘客已取消订单
                        MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_passenger_cancel_order), null);
                        homeView.bookOrderFailure(position);
                        return;
                    }
                    orderModel.bindBookingOrder(orderId, new MyOkCallback() {
                        @Override
                        public void onResponse(String response) {
                            Logger.d(response);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("bindBookingOrder==onResponse==" + response);
                            ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                            if (200 == receiveOrderBean.getCode()) {
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("预约单抢单成功");
                                MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_get_success), null);
                                MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId() + "");
                            } else {
                                MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_be_robbed), null);
                            }
                            // Called after both bind outcomes, so the view refreshes whether or
                            // not the grab won.
                            homeView.bookBookingOrderDone();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            homeView.showMessage("网络连接异常,请检查网络连接");
                            homeView.bookBookingOrderDone();
                        }
                    });
                } else if (451 == orderDetailBean.getCode()) {
                    // As in bookOrder, 451 means already taken; any other non-200 detail code does
                    // nothing.
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_be_robbed), null);
                    homeView.bookOrderFailure(position);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                // A failed detail request shows a network message and still signals completion to
                // the view.
                homeView.showMessage("网络连接异常,请检查网络连接");
                homeView.bookBookingOrderDone();
            }
        });
    }

    @Override
    public void reassignOrder(final String orderId, String reason) {
        // Asks the server to reassign the order, sending the given reason.
        driverModel.reassignOrder(orderId, reason, new MyOkCallback() {

            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("reassignOrder==onResponse==" + response);
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                // On success, the progress dialog is dismissed and the follow-order subscription
                // for this id is dropped. A RefreshPendingOrderEvent is then posted on the default
                // EventBus so subscribers reload pending orders.
                if (200 == baseBean.getCode()) {
                    homeView.hideProgressDialog();
                    //取消订阅
                    MyApplication.getInstance().getMqttService().stopSubscribeFollowOrder(orderId);
                    EventBus.getDefault().post(new RefreshPendingOrderEvent());
                } else {
                    homeView.showMessage(baseBean.getMsg());
                    homeView.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                homeView.showMessage("网络连接异常,请检查网络连接");
                homeView.hideProgressDialog();
            }
        });
    }

    /**
     * Accepts an order pushed by the system. The detail decides whether it is immediate (orderType
     * 1) or a booking, and the matching bind call follows.
     */
    @Override
    public void bookCoerceOrder(String orderId) {
        orderModel.getOrderInfo(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + response);
                final OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                // The first branch needs both code 200 and orderType 1. Any other type with code
                // 200 takes the booking branch, and non-200 detail replies end here.
                if (200 == orderDetailBean.getCode() && ("1").equals(orderDetailBean.getData().getOrderType())) {//及时单
                    orderModel.bindOrder(orderId, new MyOkCallback() {
                        @Override
                        public void onResponse(String response) {
                            Logger.d(response);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("bindOrder==onResponse==" + response);
                            ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                            // Only a 200 bind continues; a rejected or failed bind produces no
                            // message and no view call.
                            if (200 == receiveOrderBean.getCode()) {
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("系统派单查询订单信息是及时单,接单");
                                MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_get_force_order), null);
                                MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId() + "");
                                Bundle bundle = new Bundle();
                                bundle.putString("orderStart", orderDetailBean.getData().getOrderStart());
                                bundle.putString("orderEnd", orderDetailBean.getData().getOrderEnd());
                                bundle.putLong("orderStarttime", orderDetailBean.getData().getOrderStarttime());
                                bundle.putDouble("startLat", orderDetailBean.getData().getStartLat());
                                bundle.putDouble("startLon", orderDetailBean.getData().getStartLon());
                                bundle.putDouble("endLat", orderDetailBean.getData().getEndLat());
                                bundle.putDouble("endLon", orderDetailBean.getData().getEndLon());
                                bundle.putString("orderType", orderDetailBean.getData().getOrderType());
                                bundle.putString("orderId", orderDetailBean.getData().getId() + "");
                                bundle.putString("memberId", orderDetailBean.getData().getMemberId() + "");
                                bundle.putString("behalfName", orderDetailBean.getData().getBehalfName());
                                bundle.putString("behalfPhone", orderDetailBean.getData().getBehalfPhone());
                                homeView.bookOrderSuccess(bundle);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                } else if (200 == orderDetailBean.getCode()) {//预约单
                    orderModel.bindBookingOrder(orderId, new MyOkCallback() {
                        @Override
                        public void onResponse(String response) {
                            Logger.d(response);
                            MyApplication.getInstance().writeCheckNewOrderAvailableData("bindBookingOrder==onResponse==" + response);
                            ReceiveOrderBean receiveOrderBean = GsonUtils.GsonToBean(response, ReceiveOrderBean.class);
                            // On success, the view refreshes through bookBookingOrderDone;
                            // failures are silent.
                            if (200 == receiveOrderBean.getCode()) {
                                MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_get_force_order), null);
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("系统派单查询订单信息是预约单,刷新首页预约单列表");
                                homeView.bookBookingOrderDone();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


    /**
     * Unlike bookCoerceOrder, no bind call is made; the detail alone decides the reaction, as for
     * an order already assigned.
     */
    @Override
    public void getForceOrderInfo(String orderId) {
        orderModel.getOrderInfo(orderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.d(response);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getOrderInfo==onResponse==" + response);
                OrderDetailBean orderDetailBean = GsonUtils.GsonToBean(response, OrderDetailBean.class);
                if (200 == orderDetailBean.getCode()) {
                    // Type 1 subscribes to the order and hands the trip bundle to the view. Any
                    // other type only plays an announcement and refreshes bookings.
                    if (("1").equals(orderDetailBean.getData().getOrderType())) {//及时单
                        MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_booking_order_get_success), null);
                        MyApplication.getInstance().getMqttService().startSubscribeFollowOrder(orderDetailBean.getData().getId() + "");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderStart", orderDetailBean.getData().getOrderStart());
                        bundle.putString("orderEnd", orderDetailBean.getData().getOrderEnd());
                        bundle.putLong("orderStarttime", orderDetailBean.getData().getOrderStarttime());
                        bundle.putDouble("startLat", orderDetailBean.getData().getStartLat());
                        bundle.putDouble("startLon", orderDetailBean.getData().getStartLon());
                        bundle.putDouble("endLat", orderDetailBean.getData().getEndLat());
                        bundle.putDouble("endLon", orderDetailBean.getData().getEndLon());
                        bundle.putString("orderType", orderDetailBean.getData().getOrderType());
                        bundle.putString("orderId", orderDetailBean.getData().getId() + "");
                        bundle.putString("memberId", orderDetailBean.getData().getMemberId() + "");
                        bundle.putString("behalfName", orderDetailBean.getData().getBehalfName());
                        bundle.putString("behalfPhone", orderDetailBean.getData().getBehalfPhone());
                        homeView.bookOrderSuccess(bundle);
                    } else {//预约单
                        MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.voice_get_force_order), null);
                        homeView.bookBookingOrderDone();
                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    //获取快线订单
    @Override
    public void getCarpoolOrder() {
        // Requests carpool orders with status 10 or 20, passed as a list rather than a joined
        // string.
        List<String> status = new ArrayList<>();
        status.add("10");
        status.add("20");
        carPoolModel.getCarpoolOrderList(status, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e("getCarpoolOrderList===" + response);
                CarpoolOrderBean carpoolOrderBean = GsonUtils.GsonToBean(response, CarpoolOrderBean.class);
                // Only a 200 reply reaches the view, which receives the whole parsed bean.
                if (200 == carpoolOrderBean.getCode()) {
                    homeView.refreshCarpoolOrder(carpoolOrderBean);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Override
    public void uploadDevData() {
        // The object key is <yyyy-MM-dd>/<driverPhone>/test.txt, using today's date in the China
        // locale and x when no phone is stored.
        String objectKey = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "/" + SPUtils.getString("driverPhone", "x") + "/" + "test.txt";
        // Uploads through the application's ossBeijing client; success and failure are only
        // logged.
        appModel.uploadDevData(MyApplication.getInstance().ossBeijing, "test", "driver-info", objectKey, new UploadDataCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.d(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //两种异常只会出现其一
                if (clientException != null) {
                    Logger.e(clientException.getMessage());
                }
                if (serviceException != null) {
                    Logger.e(serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public void getDriverReviewStatus() {
        // The outcome can set MyApplication.isCanReceiveOrder, which both start-duty paths check
        // before binding.
        driverModel.getDriverReviewStatus(new MyOkCallback() {
            @Override
            public void onFailure(int errorCode) {
                homeView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String response) {
                Logger.d(response);
                DriverReviewStatusBean driverReviewStatusBean = GsonUtils.GsonToBean(response, DriverReviewStatusBean.class);
                // Only the first record is read; a non-200 reply or an empty list shows the server
                // message.
                if (200 == driverReviewStatusBean.getCode() && driverReviewStatusBean.getData().getList().size() > 0) {
                    // Statuses 0, 2, 3 and 4 only show a message and leave isCanReceiveOrder
                    // unchanged; any unlisted value does nothing.
                    if ("2".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        homeView.showMessage("待修改司机");
                    } else if ("3".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        homeView.showMessage("待入职司机");
                    } else if ("0".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        homeView.showMessage("入职待绑定司机");
                    } else if ("1".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        // Status 1 enables order receiving and stores the vehicle id; this class
                        // sets the flag but never clears it.
                        MyApplication.getInstance().isCanReceiveOrder = true;
                        SPUtils.putString("vehicleId", driverReviewStatusBean.getData().getList().get(0).getVehicleId());
                    } else if ("4".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        homeView.showMessage("已拒绝司机");
                    }
                } else {
                    homeView.showMessage(driverReviewStatusBean.getMsg());
                }
            }
        });
    }

    @Override
    public void driverAcceptOrder(final String tripOrderId) {
        // Accepts a carpool trip by its id.
        carPoolModel.carpoolDriverAcceptOrder(tripOrderId, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                DriverAcceptOrderBean driverAcceptOrderBean = GsonUtils.GsonToBean(response, DriverAcceptOrderBean.class);
                // On success, the carpool list is reloaded, an MQTT subscription for the trip
                // starts and the id is saved under acceptOrderTripId. A non-200 reply shows the
                // message; a network failure is silent.
                if (200 == driverAcceptOrderBean.getCode()) {
                    MyApplication.getInstance().getTts().startSpeaking(MyApplication.getInstance().getString(R.string.tv_carpool_accept_order), null);
                    Logger.e("穿梭快线接单成功,调取获取列表刷新首页页面");
                    // 请求订单列表
                    getCarpoolOrder();
                    //发起订阅
                    MyApplication.getInstance().getMqttService().startSubscribeCarpoolOrder(tripOrderId);
                    // 记录接单id
                    SPUtils.putString("acceptOrderTripId", tripOrderId);
                } else {
                    homeView.showMessage(driverAcceptOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
