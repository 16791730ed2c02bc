/*
 * Response wrapper whose data is one string.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class QRCodeBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
