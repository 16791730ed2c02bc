/*
 * Wraps a DriverDataBean as the response data, adding only that one field to BaseBean.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class DriverBean extends BaseBean {
    private DriverDataBean data;

    public DriverDataBean getData() {
        return data;
    }

    public void setData(DriverDataBean data) {
        this.data = data;
    }
}
