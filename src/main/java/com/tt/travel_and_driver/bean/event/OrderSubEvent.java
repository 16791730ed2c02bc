/*
 * Carries the fields of a booking-order push as strings: order id, status, order type, driver id,
 * driver type and vehicle id. Only order_id has a getter, so code holding this event can read back
 * just the order id. The other five fields are only written through their setters.
 */
package com.tt.travel_and_driver.bean.event;

/**
 * 预约单推送事件 (MQTT消息类型2)
 */
public class OrderSubEvent {
    private String order_id;
    /**
     * Status and type codes are stored as strings exactly as set, with no conversion to numbers
     * and no range checks.
     */
    private String order_status;
    private String order_type;
    private String driver_id;
    private String driver_type;
    private String vehicle_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setDriver_type(String driver_type) {
        this.driver_type = driver_type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
