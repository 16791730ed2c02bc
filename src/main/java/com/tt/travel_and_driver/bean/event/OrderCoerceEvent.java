/*
 * Mutable holder for one order notification: order id, status, type, vehicle id and driver id
 * strings plus a driver tier, read and written through plain accessors without checks.
 * OrderForceEvent and OrderNowEvent declare the same fields and accessors, but the three types
 * share no supertype, so one cannot stand in for another.
 */
package com.tt.travel_and_driver.bean.event;

/**
 * @ClassName: OrderCoerceEvent
 * @Description: 指派订单状态 3.4弹窗事件
 */
public class OrderCoerceEvent {
    /**
     * Every field is a String and stays null until set; ids remain text, so "07" and "7" are
     * different values.
     */
    private String order_id;
    private String order_status;
    private String order_type;
    private String vehicle_id;
    private String driver_id;
    /**
     * 司机订单弹框档次
     * 针对私车包车接单区分以下司机档次接单弹框样式
     * 1.经济 2.商务 3.豪华 4.quota
     */
    private String driver_type;



    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_type() {
        return driver_type;
    }

    public void setDriver_type(String driver_type) {
        this.driver_type = driver_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
