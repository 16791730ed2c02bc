/*
 * Holds a fee-detail response. Its DataBean breaks an order's charge into distance, minute, night,
 * low and discount parts, a tip, the real fee and an order amount, plus distance, minute counts
 * and a pay type. Every value is a primitive with plain accessors, so a field never set reads as 0
 * or 0.0, and nothing here sums or checks them.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class PayDetailBean extends BaseBean {

    /**
     * data : {"distanceFee":12.4,"distance":12,"orderMinutes":11,"nightMinutes":2,"payType":4,"discountFee":1.5,"lowFee":4,"nightFee":1,"minuteFee":10,"realFee":24.2,"passengerTip":1.5,"orderAmount":10.1}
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
     * Static, so it can be built without a PayDetailBean. Its accessors are not in field order, so
     * match them by name.
     */
    public static class DataBean {
        /**
         * distanceFee : 12.4
         * distance : 12
         * orderMinutes : 11
         * nightMinutes : 2
         * payType : 4
         * discountFee : 1.5
         * lowFee : 4
         * nightFee : 1
         * minuteFee : 10
         * realFee : 24.2
         * passengerTip : 1.5
         * orderAmount : 10.1
         */

        private double distanceFee;
        /**
         * A double, unlike the int minute counts below, so a fractional distance is kept; the
         * sample's 12 is stored as 12.0.
         */
        private double distance;
        /**
         * Whole minutes as ints. nightMinutes is a separate count, and nothing here checks it
         * against orderMinutes.
         */
        private int orderMinutes;
        private int nightMinutes;
        /**
         * An int code; this class defines no constants or meanings for it.
         */
        private int payType;
        /**
         * Money amounts are doubles, and no relation among them is enforced here, for example
         * realFee being a sum of the others. Round them to two places for display, since doubles
         * can show binary rounding.
         */
        private double discountFee;
        private double lowFee;
        private double nightFee;
        private double minuteFee;
        private double realFee;
        private double passengerTip;
        private double orderAmount;

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getNightFee() {
            return nightFee;
        }

        public void setNightFee(double nightFee) {
            this.nightFee = nightFee;
        }

        public double getMinuteFee() {
            return minuteFee;
        }

        public void setMinuteFee(double minuteFee) {
            this.minuteFee = minuteFee;
        }

        public double getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(double discountFee) {
            this.discountFee = discountFee;
        }

        public double getLowFee() {
            return lowFee;
        }

        public void setLowFee(double lowFee) {
            this.lowFee = lowFee;
        }

        public double getPassengerTip() {
            return passengerTip;
        }

        public void setPassengerTip(double passengerTip) {
            this.passengerTip = passengerTip;
        }

        public double getRealFee() {
            return realFee;
        }

        public void setRealFee(double realFee) {
            this.realFee = realFee;
        }

        public int getNightMinutes() {
            return nightMinutes;
        }

        public void setNightMinutes(int nightMinutes) {
            this.nightMinutes = nightMinutes;
        }

        public int getOrderMinutes() {
            return orderMinutes;
        }

        public void setOrderMinutes(int orderMinutes) {
            this.orderMinutes = orderMinutes;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getDistanceFee() {
            return distanceFee;
        }

        public void setDistanceFee(double distanceFee) {
            this.distanceFee = distanceFee;
        }
    }
}
