/*
 * Holds a payment response whose DataBean describes one order: ids, status, member, start and end
 * times and points, amount, distance, summed pay and pay type. Only orderId, distance and sumPay
 * are primitives. The rest are Object, so they keep whatever value was set and need a type check
 * or cast before use.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class PayMoneyBean extends BaseBean {

    /**
     * data : {"orderId":200000119,"distance":5.6,"orderAmount":12.24}
     * code : 200
     * msg : success
     */


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested data holder; each getter returns exactly what its setter stored.
     */
    public static class DataBean {
        /**
         * orderId : 200000119
         * driverId
         * vehicleId
         * orderStatus
         * memberId
         * orderStart
         * orderEnd
         * startLat
         * startLon
         * endLat
         * endLon
         * orderAmount
         * distance :
         * sumPay
         * payType
         */

        private long orderId;
        /**
         * The Object fields accept any type. String.valueOf gives a stored number's text, and when
         * nothing is stored it gives "null" rather than throwing.
         */
        private Object orderStatus;
        private Object memberId;
        private Object orderStart;
        private Object orderEnd;
        private Object startLat;
        private Object startLon;
        private Object endLat;
        private Object endLon;
        /**
         * orderAmount is an Object while distance and sumPay are doubles, so using the amount as a
         * number needs a cast or parse first.
         */
        private Object orderAmount;
        /**
         * A primitive, so an absent distance reads as 0.0; the sample holds 5.6.
         */
        private double distance;
        /**
         * Not in the sample data line, so it stays at its default 0.0 unless set.
         */
        private double sumPay;
        private Object payType;
        /**
         * driverId and vehicleId are declared last, but their accessors come first in the class.
         */
        private Object driverId;
        private Object vehicleId;

        public Object getDriverId() {
            return driverId;
        }

        public void setDriverId(Object driverId) {
            this.driverId = driverId;
        }

        public Object getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(Object vehicleId) {
            this.vehicleId = vehicleId;
        }

        /**
         * Returns the primitive long, so an order whose id was never set gives 0, not null.
         */
        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public Object getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Object orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public Object getOrderStart() {
            return orderStart;
        }

        public void setOrderStart(Object orderStart) {
            this.orderStart = orderStart;
        }

        public Object getOrderEnd() {
            return orderEnd;
        }

        public void setOrderEnd(Object orderEnd) {
            this.orderEnd = orderEnd;
        }

        public Object getStartLat() {
            return startLat;
        }

        public void setStartLat(Object startLat) {
            this.startLat = startLat;
        }

        public Object getStartLon() {
            return startLon;
        }

        public void setStartLon(Object startLon) {
            this.startLon = startLon;
        }

        public Object getEndLat() {
            return endLat;
        }

        public void setEndLat(Object endLat) {
            this.endLat = endLat;
        }

        public Object getEndLon() {
            return endLon;
        }

        public void setEndLon(Object endLon) {
            this.endLon = endLon;
        }

        public Object getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Object orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getSumPay() {
            return sumPay;
        }

        public void setSumPay(double sumPay) {
            this.sumPay = sumPay;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }
    }
}
