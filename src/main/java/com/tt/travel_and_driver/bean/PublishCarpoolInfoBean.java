/*
 * Mutable request parameters for publishing a carpool trip: a time window, a seat count, start and
 * end codes and names, a unit price and an air-conditioner type. Each has a getter and a setter.
 */
package com.tt.travel_and_driver.bean;

/**
 * 发布拼车行程的请求参数
 */
public class PublishCarpoolInfoBean {
    /**
     * The setters accept any values, and nothing here makes earliestTime no later than latestTime.
     */
    private long earliestTime;
    private long latestTime;
    private int totalSeat;
    /**
     * Integer rather than int, so the start and end codes can stay null when unset, while
     * totalSeat defaults to 0.
     */
    private Integer startCode;
    private String startName;
    private Integer endCode;
    private String endName;
    /**
     * The price is a string, so a value such as "12.50" is kept exactly as set, with no rounding
     * here.
     */
    private String unitPrice;
    /**
     * A string type code whose values this class does not define.
     */
    private String airConditionerType;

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

    public int getTotalSeat() {
        return totalSeat;
    }

    public void setTotalSeat(int totalSeat) {
        this.totalSeat = totalSeat;
    }

    public Integer getStartCode() {
        return startCode;
    }

    public void setStartCode(Integer startCode) {
        this.startCode = startCode;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public Integer getEndCode() {
        return endCode;
    }

    public void setEndCode(Integer endCode) {
        this.endCode = endCode;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAirConditionerType() {
        return airConditionerType;
    }

    public void setAirConditionerType(String airConditionerType) {
        this.airConditionerType = airConditionerType;
    }
}
