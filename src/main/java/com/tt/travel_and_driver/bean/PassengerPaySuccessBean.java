/*
 * Holds a single String paySuccess value with a getter and setter; nothing here interprets it.
 */
package com.tt.travel_and_driver.bean;

public class PassengerPaySuccessBean {
    private String paySuccess;

    public String getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(String paySuccess) {
        this.paySuccess = paySuccess;
    }
}
