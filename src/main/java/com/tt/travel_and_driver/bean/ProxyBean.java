/*
 * Response model for one order, with start and end names and coordinates, start time, type and
 * status.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class ProxyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String orderStart;
        private String orderEnd;
        /**
         * Only a start time. Unlike OrderDetailBean there is no call time, amount or member id.
         */
        private long orderStarttime;
        /**
         * Latitude and longitude as doubles, reading 0.0 when absent.
         */
        private double startLat;
        private double startLon;
        private double endLat;
        private double endLon;
        /**
         * orderType and orderStatus are strings with the same names as in OrderDetailBean, where
         * their codes are listed.
         */
        private String orderType;
        private String orderStatus;

        public String getId() {
            return id;
        }

        public String getOrderStart() {
            return orderStart;
        }

        public String getOrderEnd() {
            return orderEnd;
        }

        public long getOrderStarttime() {
            return orderStarttime;
        }

        public double getStartLat() {
            return startLat;
        }

        public double getStartLon() {
            return startLon;
        }

        public double getEndLat() {
            return endLat;
        }

        public double getEndLon() {
            return endLon;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
