/*
 * Reports posting the passenger location: success passes a Bundle, failure only an int position.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;

import com.tt.travel_and_driver.base.BaseView;

public interface IProxyOrderPrepareView extends BaseView {

    /**
     * 提交乘客位置到服务器成功
     */
    void postSuccess(Bundle bundle);


    /**
     * 提交乘客位置到服务器失败
     */
    void postFailure(int position);
}
