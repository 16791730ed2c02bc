/*
 * Holds a driver departure record as a plain data holder. The outer object extends BaseBean and
 * carries one nested DataBean. DataBean stores trip, driver, vehicle, timing, seat, luggage and
 * location values through paired getters and setters. No method computes or checks anything: each
 * getter returns what the matching setter last stored, primitive fields read as zero until set,
 * and Object-typed fields read as null until set.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.tt.travel_and_driver.base.BaseBean;

/**
 * The only state this class adds is the data field; any further members come from BaseBean.
 */
public class DriverDepartureBean extends BaseBean{

    /**
     * Stays null until setData is called, so a chain such as getData().getTripId() throws
     * NullPointerException on an object whose data was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy and no null check; later changes made through
     * the passed DataBean are visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created on its own with new DriverDepartureBean.DataBean() and
     * needs no outer instance.
     */
    public static class DataBean {

        /**
         * The long and int fields default to 0, so a reader cannot tell an id that was never set
         * from one set to 0.
         */
        private long id;
        /**
         * Object-typed fields accept any value and keep no type of their own; a reader must test
         * with instanceof and cast before using the value as a number, string or time.
         */
        private Object enable;
        private Object remark;
        private Object createBy;
        private Object createTime;
        private Object updateBy;
        private Object updateTime;
        private Object keyword;
        private long tripId;
        private long driverId;
        private long vehicleId;
        /**
         * The three times are plain longs with no unit fixed here, and nothing checks that
         * earliestTime is not after latestTime or that startTime falls between them.
         */
        private long earliestTime;
        private long latestTime;
        private long startTime;
        /**
         * Typed Object unlike startTime, so comparing the two needs a cast first; null means it
         * was never set.
         */
        private Object endTime;
        /**
         * Any int is accepted; this class defines no set of valid status values.
         */
        private int tripStatus;
        private String reSitesOfLine;
        /**
         * The start coordinates are doubles and read 0.0 when never set, while the end coordinates
         * below are Object and read null.
         */
        private double actualStartLon;
        private double actualStartLat;
        private Object actualEndLon;
        private Object actualEndLat;
        private int reFtVehicleTypeId;
        private int reFtRouteLineId;
        /**
         * No relation between the two seat counts is enforced, so idleSeat may be stored larger
         * than totalSeat or below zero.
         */
        private int totalSeat;
        private int idleSeat;
        private int reFreeLuggageNum;
        private String reLuggageRemarks;
        private String reAdcode;
        private long driverReceiveTime;
        private Object attributes;
        /**
         * Kept separately from reFreeLuggageNum, and nothing here ties the two counts together.
         */
        private int idleLuggageNum;
        private Object cancelTime;
        private Object driverUserName;
        private Object driverPhoneNumber;
        /**
         * Both amounts are Object here, so arithmetic on them needs a cast first; the order bean
         * in this package stores its amounts as double.
         */
        private Object orderAmount;
        private Object payAmount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getEnable() {
            return enable;
        }

        public void setEnable(Object enable) {
            this.enable = enable;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public long getTripId() {
            return tripId;
        }

        public void setTripId(long tripId) {
            this.tripId = tripId;
        }

        public long getDriverId() {
            return driverId;
        }

        public void setDriverId(long driverId) {
            this.driverId = driverId;
        }

        public long getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(long vehicleId) {
            this.vehicleId = vehicleId;
        }

        public long getEarliestTime() {
            return earliestTime;
        }

        public void setEarliestTime(long earliestTime) {
            this.earliestTime = earliestTime;
        }

        public long getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(long latestTime) {
            this.latestTime = latestTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getTripStatus() {
            return tripStatus;
        }

        public void setTripStatus(int tripStatus) {
            this.tripStatus = tripStatus;
        }

        public String getReSitesOfLine() {
            return reSitesOfLine;
        }

        public void setReSitesOfLine(String reSitesOfLine) {
            this.reSitesOfLine = reSitesOfLine;
        }

        public double getActualStartLon() {
            return actualStartLon;
        }

        public void setActualStartLon(double actualStartLon) {
            this.actualStartLon = actualStartLon;
        }

        public double getActualStartLat() {
            return actualStartLat;
        }

        public void setActualStartLat(double actualStartLat) {
            this.actualStartLat = actualStartLat;
        }

        public Object getActualEndLon() {
            return actualEndLon;
        }

        public void setActualEndLon(Object actualEndLon) {
            this.actualEndLon = actualEndLon;
        }

        public Object getActualEndLat() {
            return actualEndLat;
        }

        public void setActualEndLat(Object actualEndLat) {
            this.actualEndLat = actualEndLat;
        }

        public int getReFtVehicleTypeId() {
            return reFtVehicleTypeId;
        }

        public void setReFtVehicleTypeId(int reFtVehicleTypeId) {
            this.reFtVehicleTypeId = reFtVehicleTypeId;
        }

        public int getReFtRouteLineId() {
            return reFtRouteLineId;
        }

        public void setReFtRouteLineId(int reFtRouteLineId) {
            this.reFtRouteLineId = reFtRouteLineId;
        }

        public int getTotalSeat() {
            return totalSeat;
        }

        public void setTotalSeat(int totalSeat) {
            this.totalSeat = totalSeat;
        }

        /**
         * Returns the stored count unchanged; it is not derived from totalSeat or from any booking
         * data.
         */
        public int getIdleSeat() {
            return idleSeat;
        }

        public void setIdleSeat(int idleSeat) {
            this.idleSeat = idleSeat;
        }

        public int getReFreeLuggageNum() {
            return reFreeLuggageNum;
        }

        public void setReFreeLuggageNum(int reFreeLuggageNum) {
            this.reFreeLuggageNum = reFreeLuggageNum;
        }

        public String getReLuggageRemarks() {
            return reLuggageRemarks;
        }

        public void setReLuggageRemarks(String reLuggageRemarks) {
            this.reLuggageRemarks = reLuggageRemarks;
        }

        public String getReAdcode() {
            return reAdcode;
        }

        public void setReAdcode(String reAdcode) {
            this.reAdcode = reAdcode;
        }

        public long getDriverReceiveTime() {
            return driverReceiveTime;
        }

        /**
         * Stores the value as given; like the other time fields it is not checked against
         * startTime or any other time.
         */
        public void setDriverReceiveTime(long driverReceiveTime) {
            this.driverReceiveTime = driverReceiveTime;
        }

        public Object getAttributes() {
            return attributes;
        }

        public void setAttributes(Object attributes) {
            this.attributes = attributes;
        }

        public int getIdleLuggageNum() {
            return idleLuggageNum;
        }

        public void setIdleLuggageNum(int idleLuggageNum) {
            this.idleLuggageNum = idleLuggageNum;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public Object getDriverUserName() {
            return driverUserName;
        }

        public void setDriverUserName(Object driverUserName) {
            this.driverUserName = driverUserName;
        }

        public Object getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public void setDriverPhoneNumber(Object driverPhoneNumber) {
            this.driverPhoneNumber = driverPhoneNumber;
        }

        public Object getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Object orderAmount) {
            this.orderAmount = orderAmount;
        }

        public Object getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Object payAmount) {
            this.payAmount = payAmount;
        }
    }
}
