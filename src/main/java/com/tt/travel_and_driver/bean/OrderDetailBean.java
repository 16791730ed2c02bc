/*
 * Response model for one order's full detail: id, status and type codes, call and start times,
 * start and end names with coordinates, member id, contact fields for another person, and the
 * amount. Unlike most response beans here it has a setter for data, so code can build and fill an
 * instance, not only read one.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class OrderDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * orderStatus: 2 已接单, 2.2 司机出发, 2.5 司机到达, 3 行程中, 3.5 到达目的地, 4 待支付, 8 乘客取消
     * orderType: 1 实时单, 2 预约单, 3 代叫车
     */
    public static class DataBean {
        private String id;
        /**
         * A string because codes such as 2.2 and 3.5 are not integers. Compare it as a string or
         * parse it as a decimal, never as an int.
         */
        private String orderStatus;
        private String orderType;
        /**
         * Two separate times, one for starting and one for calling. Both read 0 when absent.
         */
        private long orderStarttime;
        private long orderCalltime;
        private String orderStart;
        private String orderEnd;
        /**
         * Latitude and longitude pairs for start and end, each reading 0.0 when absent.
         */
        private double startLat;
        private double startLon;
        private double endLat;
        private double endLon;
        private String memberId;
        private String behalfName;
        private String behalfPhone;
        private double orderAmount;

        public String getId() {
            return id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public long getOrderStarttime() {
            return orderStarttime;
        }

        public long getOrderCalltime() {
            return orderCalltime;
        }

        public String getOrderStart() {
            return orderStart;
        }

        public String getOrderEnd() {
            return orderEnd;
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

        public String getMemberId() {
            return memberId;
        }

        public String getBehalfName() {
            return behalfName;
        }

        public String getBehalfPhone() {
            return behalfPhone;
        }

        public double getOrderAmount() {
            return orderAmount;
        }
    }
}
