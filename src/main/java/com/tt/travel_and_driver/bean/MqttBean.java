/*
 * Holds one pushed message as fields: order and driver ids and status, a message id, type and
 * acceptor number, display text, start and end coordinates, a call time, and carpool trip details.
 * Several values appear under two spellings, such as order_id and orderId or driver_type and
 * driverType. Each spelling is a separate field that is never copied into the other, so a reader
 * must check whichever one the sender filled. toString prints every field.
 */
package com.tt.travel_and_driver.bean;

/**
 * 推送的json
 * <p>
 * "content":"",
 * "tripId":"20000002",
 * "orderType":"12",
 * "orderStatus":"1201",
 * "orderId":"20000028",
 * "pieceId":"20000003",
 * "type":11,
 * "driver_type":"PC",
 * "order_type":"12"
 */

public class MqttBean {
    /**
     * order_status : 3
     * order_id : Y20191118103247wHPUW
     * content : 有人在广州天河区体育馆地铁站A1出口附近打开APP叫车，快去捕捉吧
     * driver_type : YCX
     * order_type : 01
     */

    private String order_status;
    /**
     * driver_id and driverId below are independent fields, so setting one leaves the other null.
     */
    private String driver_id;
    private String order_id;
    /**
     * A primitive long, so a message with no id reads as 0.
     */
    private long message_id;
    /**
     * type and acceptor are ints and read as 0 when absent, so 0 can't be told from a real zero.
     * This class gives their values no meaning.
     */
    private int type;
    private String content;
    private int acceptor;
    private String order_type;
    private String driver_type;
    /**
     * Coordinates stay Strings as received. Convert them with Double.parseDouble before any
     * numeric use; that call throws NullPointerException on null.
     */
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    /**
     * Kept as a raw long and 0 when absent; this class applies no unit or conversion to it.
     */
    private long orderCalltime;//订单呼叫时间
    /**
     * Trip and piece ids change only through their setters, and nothing links them to order_id or
     * orderId.
     */
    private String tripId;
    private String pieceId;
    private String driverId;
    private String orderId;
    /**
     * A second spelling of the status, separate from order_status above. The two are never synced.
     */
    private String orderStatus;
    private String driverType;
    private String vehicleId;
    /**
     * Held as a single String; any list of sites inside it must be parsed by whoever reads it.
     */
    private String reSitesOfLine;//行程站点
    private String earliestTime;//最早出行时间
    /**
     * A String, so compare it as "5".equals(tripStatus), which also gives false without throwing
     * when tripStatus is null.
     */
    private String tripStatus;//行程状态 1：待发布，2：待出行4：行程中，5：行程完成，6：行程取消
    /**
     * A String flag, not a boolean; no conversion to a boolean is made here.
     */
    private String hasMemberCancel;//成员是否取消

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(int acceptor) {
        this.acceptor = acceptor;
    }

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

    public String getDriver_type() {
        return driver_type;
    }

    public void setDriver_type(String driver_type) {
        this.driver_type = driver_type;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public long getOrderCalltime() {
        return orderCalltime;
    }

    public void setOrderCalltime(long orderCalltime) {
        this.orderCalltime = orderCalltime;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getReSitesOfLine() {
        return reSitesOfLine;
    }

    public void setReSitesOfLine(String reSitesOfLine) {
        this.reSitesOfLine = reSitesOfLine;
    }

    public String getEarliestTime() {
        return earliestTime;
    }

    public void setEarliestTime(String earliestTime) {
        this.earliestTime = earliestTime;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getHasMemberCancel() {
        return hasMemberCancel;
    }

    public void setHasMemberCancel(String hasMemberCancel) {
        this.hasMemberCancel = hasMemberCancel;
    }

    /**
     * Joins every field by string concatenation, so a null String field prints as 'null' inside
     * quotes, for example tripId='null', and the numbers print without quotes. The content text is
     * included in full.
     */
    @Override
    public String toString() {
        return "MqttBean{" +
                "order_status='" + order_status + '\'' +
                ", driver_id='" + driver_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", message_id=" + message_id +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", acceptor=" + acceptor +
                ", order_type='" + order_type + '\'' +
                ", driver_type='" + driver_type + '\'' +
                ", startLat='" + startLat + '\'' +
                ", startLon='" + startLon + '\'' +
                ", endLat='" + endLat + '\'' +
                ", endLon='" + endLon + '\'' +
                ", orderCalltime=" + orderCalltime +
                ", tripId='" + tripId + '\'' +
                ", pieceId='" + pieceId + '\'' +
                ", driverId='" + driverId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", driverType='" + driverType + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", reSitesOfLine='" + reSitesOfLine + '\'' +
                ", earliestTime='" + earliestTime + '\'' +
                ", tripStatus='" + tripStatus + '\'' +
                ", hasMemberCancel='" + hasMemberCancel + '\'' +
                '}';
    }
}
