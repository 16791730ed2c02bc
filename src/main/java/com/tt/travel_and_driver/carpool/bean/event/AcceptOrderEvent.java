/*
 * Event carrying the id of a carpool trip order that has been dispatched to the driver, who
 * accepts it.
 */
package com.tt.travel_and_driver.carpool.bean.event;

/**
 * 拼车行程派给司机, 司机接单
 */
public class AcceptOrderEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
