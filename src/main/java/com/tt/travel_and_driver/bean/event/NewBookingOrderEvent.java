/*
 * Event carrying one order id, which can be set but has no getter here.
 */
package com.tt.travel_and_driver.bean.event;

/**
 * 新预约单事件, 刷新首页预约单列表
 */
public class NewBookingOrderEvent {
    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
