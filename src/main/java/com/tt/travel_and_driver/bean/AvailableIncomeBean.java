/*
 * Response wrapper whose data is one numeric amount.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class AvailableIncomeBean extends BaseBean {
    private double data;

    public double getData() {
        return data;
    }
}
