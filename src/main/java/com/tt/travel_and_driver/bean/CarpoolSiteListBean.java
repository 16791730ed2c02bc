/*
 * Holds a response carrying a list of carpool sites, where each Site pairs a start and an end
 * point with names, numeric codes, coordinates and price and limit values. The outer class adds
 * only the data list to what it gets from BaseBean. Site is a plain holder: each getter returns
 * exactly what its setter stored, and nothing is parsed or checked.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

/**
 * 获取拼单站点列表
 */
public class CarpoolSiteListBean extends BaseBean {
    /**
     * Stays null until setData is called, so reading it first gives null rather than an empty
     * list. The setter stores the given list reference itself, and the getter hands back that same
     * reference.
     */
    private List<Site> data;

    public List<Site> getData() {
        return data;
    }

    public void setData(List<Site> data) {
        this.data = data;
    }

    /**
     * One start-to-end site route. It is static, so it can be created without an enclosing list
     * bean.
     */
    public static class Site {

        /**
         * startName : 广州市越秀区越秀山公园路
         * startCode : 1
         * startLon : 113.269252
         * startLat : 23.131333
         * endName : 惠州市惠城区高速路口
         * endLat : 23.031181
         * endLon : 114.409981
         * endCode : 1
         * unitPrice : 29.00
         * standardDistance : 100
         * standardTime : 120
         * airConditionerType : 1
         * isUse : 1
         */

        private String startName;
        /**
         * Integer rather than int, so a missing code stays null instead of becoming 0. Unboxing a
         * null code into an int throws NullPointerException.
         */
        private Integer startCode;
        private String endName;
        private Integer endCode;
        /**
         * Price, distance and time are kept as text exactly as set, so arithmetic on them needs a
         * parse first; for example, "29.00" through Double.parseDouble gives 29.0, and a null
         * value makes that call throw.
         */
        private String unitPrice;
        private String standardDistance;
        private String standardTime;
        /**
         * Boxed like the codes, so null means the value was never set. No meaning of its values is
         * checked here.
         */
        private Integer isUse;
        /**
         * The coordinates are Strings too, so any numeric use must convert them first.
         */
        private String startLon;
        private String startLat;
        private String endLon;
        private String endLat;
        /**
         * A String, unlike the Integer flag above, so comparing it with a number needs a
         * conversion.
         */
        private String airConditionerType;


        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public Integer getStartCode() {
            return startCode;
        }

        public void setStartCode(Integer startCode) {
            this.startCode = startCode;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public Integer getEndCode() {
            return endCode;
        }

        public void setEndCode(Integer endCode) {
            this.endCode = endCode;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getStandardDistance() {
            return standardDistance;
        }

        public void setStandardDistance(String standardDistance) {
            this.standardDistance = standardDistance;
        }

        public String getStandardTime() {
            return standardTime;
        }

        public void setStandardTime(String standardTime) {
            this.standardTime = standardTime;
        }

        public Integer getIsUse() {
            return isUse;
        }

        public void setIsUse(Integer isUse) {
            this.isUse = isUse;
        }

        public String getStartLon() {
            return startLon;
        }

        public void setStartLon(String startLon) {
            this.startLon = startLon;
        }

        public String getStartLat() {
            return startLat;
        }

        public void setStartLat(String startLat) {
            this.startLat = startLat;
        }

        public String getEndLon() {
            return endLon;
        }

        public void setEndLon(String endLon) {
            this.endLon = endLon;
        }

        public String getEndLat() {
            return endLat;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public String getAirConditionerType() {
            return airConditionerType;
        }

        public void setAirConditionerType(String airConditionerType) {
            this.airConditionerType = airConditionerType;
        }
    }
}
