/*
 * Proxy order payment callbacks: the cost as a double with an int tip, and QR code content to
 * render.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface IProxyOrderPayView extends BaseView {
    /**
     * 显示未完成行程的乘客信息和行程费用
     */

    void costReady(double cost, int passengerTip);


    /**
     * 显示二维码
     *
     * @param qrCodeContent
     */
    void showQrCode(String qrCodeContent);
}
