/*
 * Callbacks for the driver's personal page. They cover wallet balance, name and photo URL, and the
 * live traffic toggle state. Ordinary orders come as a list, while carpool orders come as one
 * bean. There is also a route back to login, and an onboarding block described by two strings, an
 * operation and a description.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.OrderListBean;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;

import java.util.List;

public interface IMyMainView extends BaseView {

    /**
     * 显示账户余额
     *
     * @param sumWallet
     */
    void showBalance(double sumWallet);

    /**
     * 显示司机姓名
     *
     * @param realName
     */
    void showDriverName(String realName);

    /**
     * 显示司机头像
     *
     * @param photoUrl
     */
    void showDriverPhoto(String photoUrl);

    /**
     * 显示订单列表
     *
     * @param orderList
     */
    void showOrderList(List<OrderListBean.DataBean.ListBean> orderList);

    /**
     * 显示实时交通当前状态
     *
     * @param isOpen
     */
    void showRealTrafficStatus(boolean isOpen);

    /**
     * 去登录
     */
    void goLoginPage();

    /**
     * 显示入驻信息
     */
    void showFillDriverInfoBlock(String operation, String desc);

    /**
     * 展示拼车订单信息
     *
     * @param carpoolOrderBean
     */
    void showCarpoolOrderList(CarpoolOrderBean carpoolOrderBean);
}
