/*
 * Backs the driver's own page. It fills the header from values saved in SPUtils, loads balance,
 * order list and review status, uploads a profile photo and logs the driver out. Each request is
 * asynchronous and reports to IMyMainView from its callback after checking for reply code 200.
 * State is shared through SPUtils keys and MyApplication flags: uploadPhoto writes
 * driverPictureUrl, which initMyMainData reads, getDriverReviewStatus sets isCanReceiveOrder and
 * logout clears it.
 */
package com.tt.travel_and_driver.presenter.impl;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.AvailableIncomeBean;
import com.tt.travel_and_driver.bean.DriverReviewStatusBean;
import com.tt.travel_and_driver.bean.LogoutEvent;
import com.tt.travel_and_driver.bean.OrderListBean;
import com.tt.travel_and_driver.bean.UpLoadImgBean;
import com.tt.travel_and_driver.bean.WorkOutBean;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;
import com.tt.travel_and_driver.carpool.model.ICarPoolModel;
import com.tt.travel_and_driver.carpool.model.impl.CarPoolModelCompl;
import com.tt.travel_and_driver.model.IDriverModel;
import com.tt.travel_and_driver.model.IOrderModel;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.presenter.IMyMainPresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IMyMainView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMainPresenterCompl implements IMyMainPresenter {
    private IMyMainView myMainView;
    private IOrderModel orderModel;
    private IDriverModel driverModel;
    private ICarPoolModel carPoolModel;
    /**
     * Row count for the regular order list; it starts at 20 and getMyOrderList adds 5 before each
     * request, so it only grows.
     */
    private int pageSize;

    public MyMainPresenterCompl(IMyMainView myMainView) {
        this.myMainView = myMainView;
        this.orderModel = new OrderModelCompl();
        this.driverModel = new DriverModelCompl();
        this.carPoolModel = new CarPoolModelCompl();
        this.pageSize = 20;
    }

    @Override
    public void initMyMainData() {
        //开始显示司机照片
        myMainView.showDriverPhoto(SPUtils.getString("driverPictureUrl", ""));
        //显示昵称
        if ("null".equals(SPUtils.getString("driverName", "")) || "".equals(SPUtils.getString("driverName", ""))) {
            myMainView.showDriverName(SPUtils.getString("driverNice", ""));
        } else {
            myMainView.showDriverName(SPUtils.getString("driverName", ""));
        }
        //开始跟进地图实时路况设置，显示实时路况按钮
        myMainView.showRealTrafficStatus(SPUtils.getBoolean("mapTraffic", true));
        // Local values are shown first; the balance arrives later from the network.
        getIncome();
    }

    private void getIncome() {
        driverModel.getAvailableIncome(new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                myMainView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String result) {
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getAvailableIncome==onResponse==" + result);
                AvailableIncomeBean availableIncomeBean = GsonUtils.GsonToBean(result, AvailableIncomeBean.class);
                if (200 == availableIncomeBean.getCode()) {
                    myMainView.showBalance(availableIncomeBean.getData());
                } else {
                    myMainView.showMessage(availableIncomeBean.getMsg());
                }
            }
        });
    }

    /**
     * 注销
     */
    @Override
    public void logout() {
        // Without the MQTT service, logout does nothing at all, not even the local logout.
        if (MyApplication.getInstance().getMqttService() == null) {
            return;
        }
        // An on-duty driver must first be taken off duty on the server. Only after a 200 reply are
        // subscriptions and location publishing stopped, local login state cleared and LogoutEvent
        // posted. An off-duty driver is logged out locally at once.
        if (SPUtils.getBoolean("isOnDuty", false)) {
            driverModel.workout(new MyOkCallback() {
                @Override
                public void onFailure(int error_code) {
                    myMainView.showMessage("网络连接异常,请检查网络连接");
                }

                @Override
                public void onResponse(String result) {
                    Logger.d(result);
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("workout==onResponse==" + result);
                    WorkOutBean workOutBean = GsonUtils.GsonToBean(result, WorkOutBean.class);
                    if (200 == workOutBean.getCode()) {
                        MyApplication.getInstance().getMqttService().stopSubscribeReceiveOrder();
                        MyApplication.getInstance().getMqttService().stopSubscribeReceiveOrder_CityCode();
                        // Order-specific topics are unsubscribed using the stored progressOrderId
                        // and acceptOrderTripId.
                        MyApplication.getInstance().getMqttService().stopSubscribeFollowOrder(MyApplication.getInstance().progressOrderId);
                        MyApplication.getInstance().getMqttService().stopPublishLocation();
                        MyApplication.getInstance().getMqttService().stopPublishLocationForPassenger();
                        MyApplication.getInstance().getMqttService().stopSubscribePush();
                        MyApplication.getInstance().getMqttService().stopSubscribeDiscount();
                        MyApplication.getInstance().getMqttService().stopSubscribeCarpoolOrder(SPUtils.getString("acceptOrderTripId", ""));
                        //复位状态，无法抢单
                        MyApplication.getInstance().isCanReceiveOrder = false;
                        driverModel.doLogout();
                        //发送注销事件
                        EventBus.getDefault().post(new LogoutEvent());
                        //开始进入登录界面
                        myMainView.goLoginPage();
                    } else {
                        // If going off duty fails, the driver stays logged in and sees the server
                        // message.
                        myMainView.showMessage(workOutBean.getMsg());
                    }
                }
            });
        } else {
            driverModel.doLogout();
            myMainView.goLoginPage();
        }
    }

    /**
     * 获取我的订单
     */
    @Override
    public void getMyOrderList() {
        // Driver type "7" lists carpool orders with statuses 10, 20 and 40; every other type lists
        // regular orders with statuses 3.5, 4 and 5.
        if ("7".equals(SPUtils.getString("driverType", ""))) {
            List<String> order_status_list = new ArrayList<>();
            order_status_list.add("10");
            order_status_list.add("20");
            order_status_list.add("40");
            carPoolModel.getCarpoolOrderList(order_status_list, new MyOkCallback() {
                @Override
                public void onFailure(int error_code) {
                    myMainView.showMessage("网络连接异常,请检查网络连接");
                }

                @Override
                public void onResponse(String result) {
                    CarpoolOrderBean carpoolOrderBean = GsonUtils.GsonToBean(result, CarpoolOrderBean.class);
                    if (200 == carpoolOrderBean.getCode()) {
                        Logger.e("11111");
                        myMainView.showCarpoolOrderList(carpoolOrderBean);
                    } else {
                        myMainView.showMessage(carpoolOrderBean.getMsg());
                    }
                }
            });
        } else {
            List<String> order_status = new ArrayList<>();
            order_status.add("3.5");
            order_status.add("4");
            order_status.add("5");
            // The statuses are sent as one comma-joined string, "3.5,4,5".
            String order_status_str = TextUtils.join(",", order_status);
            // pageSize is increased before the call, so the first request asks for 25 rows, the
            // next for 30, and so on.
            orderModel.getStatusOrderList(order_status_str, pageSize = pageSize + 5, new MyOkCallback() {
                @Override
                public void onFailure(int error_code) {
                    myMainView.showMessage("网络连接异常,请检查网络连接");
                }

                @Override
                public void onResponse(String result) {
                    Logger.d(result);
                    OrderListBean orderListBean = GsonUtils.GsonToBean(result, OrderListBean.class);
                    // For the regular list a non-200 reply leaves the view unchanged and shows no
                    // message.
                    if (200 == orderListBean.getCode()) {
                        List<OrderListBean.DataBean.ListBean> myOrderList = orderListBean.getData().getList();
                        //按照订单状态进行排序
                        Collections.sort(myOrderList, new Comparator<OrderListBean.DataBean.ListBean>() {
                            @Override
                            public int compare(OrderListBean.DataBean.ListBean o1, OrderListBean.DataBean.ListBean o2) {
                                // Statuses are compared as floats, so "3.5" sorts between "3" and
                                // "4", and 5, 3.5, 4 becomes 3.5, 4, 5. A status that is not a
                                // number makes parseFloat throw inside the sort.
                                float first = Float.parseFloat(o1.getOrderStatus());
                                float second = Float.parseFloat(o2.getOrderStatus());
                                if (first > second) {
                                    return 1;
                                } else if (first == second) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });
                        myMainView.showOrderList(myOrderList);
                    }
                }
            });
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    @Override
    public void uploadPhoto(File file) {
        driverModel.uploadPhoto(file, new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                myMainView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("uploadPhoto==onResponse==" + result);
                UpLoadImgBean upLoadImgBean = GsonUtils.GsonToBean(result, UpLoadImgBean.class);
                // A 200 reply stores the first returned picture URL for initMyMainData to show. An
                // empty data list changes nothing, and the view is not refreshed here.
                if (200 != upLoadImgBean.getCode()) {
                    myMainView.showMessage(upLoadImgBean.getMsg());
                } else if (upLoadImgBean.getData().size() > 0) {
                    SPUtils.putString("driverPictureUrl", upLoadImgBean.getData().get(0).getUserPicture());
                }
            }
        });
    }

    /**
     * 获取司机审核状态
     */
    @Override
    public void getDriverReviewStatus() {
        driverModel.getDriverReviewStatus(new MyOkCallback() {
            @Override
            public void onFailure(int error_code) {
                myMainView.showMessage("网络连接异常,请检查网络连接");
            }

            @Override
            public void onResponse(String result) {
                Logger.d(result);
                MyApplication.getInstance().writeCheckNewOrderAvailableData("getDriverReviewStatus==onResponse==" + result);
                DriverReviewStatusBean driverReviewStatusBean = GsonUtils.GsonToBean(result, DriverReviewStatusBean.class);
                // Only the first entry's reviewStatus is read. Codes 0, 2, 3 and 4 show the info
                // block with a label. Code 1 alone enables order taking and saves that entry's
                // vehicleId, and any other code does nothing. A non-200 reply or an empty list
                // shows block "5" with the server message.
                if (200 == driverReviewStatusBean.getCode() && driverReviewStatusBean.getData().getList().size() > 0) {
                    if ("2".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        myMainView.showFillDriverInfoBlock("2", "待修改司机");
                    } else if ("3".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        myMainView.showFillDriverInfoBlock("3", "待入职司机");
                    } else if ("0".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        myMainView.showFillDriverInfoBlock("0", "入职待绑定司机");
                    } else if ("1".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        // This is the flag that logout resets to false.
                        MyApplication.getInstance().isCanReceiveOrder = true;
                        myMainView.showFillDriverInfoBlock("1", null);
                        SPUtils.putString("vehicleId", driverReviewStatusBean.getData().getList().get(0).getVehicleId());
                    } else if ("4".equals(driverReviewStatusBean.getData().getList().get(0).getReviewStatus())) {
                        myMainView.showFillDriverInfoBlock("4", "已拒绝司机");
                    }
                } else {
                    myMainView.showFillDriverInfoBlock("5", driverReviewStatusBean.getMsg());
                }
            }
        });
    }

}
