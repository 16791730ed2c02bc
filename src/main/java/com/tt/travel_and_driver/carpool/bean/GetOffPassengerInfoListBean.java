/*
 * Holds a response whose data part wraps a list of per-passenger records with location, time,
 * money, status and rating values. A caller reaches one record by going from the outer object
 * through getData and then getFtGetOffSortedPieceList. Every member is a plain field with a getter
 * and a setter, with no checks, conversions or derived values, so whatever a setter stores comes
 * back unchanged. Values come in mixed Java types: numbers as int, long or double, some
 * coordinates as String, and many optional values as Object. Any members beyond data are inherited
 * from BaseBean.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

/**
 * Adds only the data field on top of BaseBean; anything else the response carries is inherited.
 */
public class GetOffPassengerInfoListBean extends BaseBean {

    /**
     * Stays null until setData is called, so a caller must check it before reaching the list.
     */
    private DataBean data;

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it show up in this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the held reference with no check; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; it wraps only the list.
     */
    public static class DataBean {
        /**
         * Keeps entries in whatever order they were set, because nothing here sorts them. It is
         * null until set, and this class treats a null list and an empty list differently only in
         * that reading a null one fails.
         */
        private List<FtGetOffSortedPieceListBean> ftGetOffSortedPieceList;

        /**
         * Hands back the same list object, so adding or removing entries through it changes this
         * bean's contents.
         */
        public List<FtGetOffSortedPieceListBean> getFtGetOffSortedPieceList() {
            return ftGetOffSortedPieceList;
        }

        /**
         * Stores the given list reference as is; later changes the caller makes to that list also
         * show up here.
         */
        public void setFtGetOffSortedPieceList(List<FtGetOffSortedPieceListBean> ftGetOffSortedPieceList) {
            this.ftGetOffSortedPieceList = ftGetOffSortedPieceList;
        }

        /**
         * Static nested and built independently of DataBean. Every field defaults to Java's zero
         * value (0, 0.0 or null) until its setter runs.
         */
        public static class FtGetOffSortedPieceListBean {
            /**
             * Money values, this one plus ftOrderAmount and ftPayAmount, are held as double. The
             * class derives none of them from another, so any relation between them is kept by
             * whoever fills them.
             */
            private double ftDiscountAmount;
            private long ftMemberId;
            private double ftOrderAmount;
            /**
             * Object-typed fields like this one take any value, including null. A reader must
             * check the runtime type before casting, since a cast to the wrong type throws
             * ClassCastException.
             */
            private Object ftEvaluateContent;
            private Object ftEvaluateTime;
            /**
             * Int code fields like this one and the ftIs flags are passed through unchecked, so
             * their range and meaning come from the data source, not from this class.
             */
            private int ftPayType;
            private Object ftDriverArrivedTime;
            /**
             * Coordinates come in three forms: String here and in markGetOffLon, double for the
             * member start and end points, and Object for the member get-off and driver-arrived
             * positions. Code that compares them must first bring them to one type, for example
             * Double.parseDouble on the String forms.
             */
            private String markGetOffLat;
            /**
             * Time values held as long read 0 when never set, because Java defaults a long field
             * to 0. The Object-typed times read null instead, so a caller checking whether a time
             * is set must test each kind differently.
             */
            private long ftEstimatePickUpLatestTime;
            private int ftIsReservation;
            /**
             * A double coordinate left unset reads 0.0, which this class cannot tell apart from a
             * real value of zero.
             */
            private double ftMemberEndPointLat;
            private double ftMemberEndPointLon;
            private Object ftEvaluateAdditional;
            /**
             * Luggage and member counts are plain ints with no lower bound, so a negative value
             * passes through unchanged.
             */
            private int ftLuggageNum;
            private Object ftCancelReason;
            private String markGetOffLon;
            private double ftPayAmount;
            private String ftMemberEndPointName;
            private Object ftDriverArrivedLat;
            private Object ftInvoiceId;
            /**
             * Site ids are int while the piece, trip and member ids are long. A value above
             * Integer.MAX_VALUE, which is 2147483647, would not fit in these fields.
             */
            private int ftGetOnLocationFtSiteId;
            private long ftPieceId;
            private long ftCheckTicketTime;
            private Object ftTransactionNo;
            private int ftIsInvoice;
            private long ftTripId;
            /**
             * Stored as given; no rule on moving from one value to another is enforced, so any
             * setter call can overwrite it.
             */
            private int ftOrderStatus;
            private int ftMemberNum;
            private int ftGetOnType;
            private Object ftDriverArrivedLon;
            private Object ftEvaluateLevel;
            private double ftMemberStartPointLat;
            private Object ftMemberGetOffName;
            private int ftIsEvaluate;
            private int ftGetOffLocationFtSiteId;
            private Object ftMemberGetOffLon;
            /**
             * Pick-up and get-off order are separate int positions kept on each entry. This class
             * does not tie the list's own order to either of them.
             */
            private int ftPickUpOrder;
            private double ftMemberStartPointLon;
            private long ftPieceCreateTime;
            private long ftPayTime;
            private int ftGetOffType;
            private String ftMemberStartPointName;
            private int ftIsMemberLate;
            private Object ftMemberGetOffLat;
            private long ftReservationTime;
            private int ftGetOffOrder;
            private Object ftMemberGetOffTime;
            private Object ftDriverActualPickUpTime;
            private Object ftIsDriverLate;
            private int ftIsRefund;
            private Object ftCancelTime;
            /**
             * Declared last but read and written like every other field, with no link to the
             * pick-up window's other end.
             */
            private long ftEstimatePickUpEarliestTime;

            /**
             * Pairs with getFtEstimatePickUpLatestTime to form a window, but nothing here checks
             * that the earliest value is not after the latest.
             */
            public long getFtEstimatePickUpEarliestTime() {
                return ftEstimatePickUpEarliestTime;
            }

            public void setFtEstimatePickUpEarliestTime(long ftEstimatePickUpEarliestTime) {
                this.ftEstimatePickUpEarliestTime = ftEstimatePickUpEarliestTime;
            }

            public int getFtMemberNum() {
                return ftMemberNum;
            }

            public void setFtMemberNum(int ftMemberNum) {
                this.ftMemberNum = ftMemberNum;
            }

            public int getFtGetOnLocationFtSiteId() {
                return ftGetOnLocationFtSiteId;
            }

            public void setFtGetOnLocationFtSiteId(int ftGetOnLocationFtSiteId) {
                this.ftGetOnLocationFtSiteId = ftGetOnLocationFtSiteId;
            }

            public int getFtGetOnType() {
                return ftGetOnType;
            }

            public void setFtGetOnType(int ftGetOnType) {
                this.ftGetOnType = ftGetOnType;
            }

            /**
             * Returns null when the driver-arrived position was never set, as with any unset
             * Object field.
             */
            public Object getFtDriverArrivedLon() {
                return ftDriverArrivedLon;
            }

            public void setFtDriverArrivedLon(Object ftDriverArrivedLon) {
                this.ftDriverArrivedLon = ftDriverArrivedLon;
            }

            public double getFtMemberEndPointLat() {
                return ftMemberEndPointLat;
            }

            public void setFtMemberEndPointLat(double ftMemberEndPointLat) {
                this.ftMemberEndPointLat = ftMemberEndPointLat;
            }

            public long getFtPieceCreateTime() {
                return ftPieceCreateTime;
            }

            public void setFtPieceCreateTime(long ftPieceCreateTime) {
                this.ftPieceCreateTime = ftPieceCreateTime;
            }

            /**
             * Pairs with getFtPickUpOrder; both return exactly what was stored, with 0 when unset.
             */
            public int getFtGetOffOrder() {
                return ftGetOffOrder;
            }

            public void setFtGetOffOrder(int ftGetOffOrder) {
                this.ftGetOffOrder = ftGetOffOrder;
            }

            public Object getFtCancelTime() {
                return ftCancelTime;
            }

            public void setFtCancelTime(Object ftCancelTime) {
                this.ftCancelTime = ftCancelTime;
            }

            public Object getFtMemberGetOffTime() {
                return ftMemberGetOffTime;
            }

            public void setFtMemberGetOffTime(Object ftMemberGetOffTime) {
                this.ftMemberGetOffTime = ftMemberGetOffTime;
            }

            public int getFtPickUpOrder() {
                return ftPickUpOrder;
            }

            public void setFtPickUpOrder(int ftPickUpOrder) {
                this.ftPickUpOrder = ftPickUpOrder;
            }

            public Object getFtEvaluateAdditional() {
                return ftEvaluateAdditional;
            }

            public void setFtEvaluateAdditional(Object ftEvaluateAdditional) {
                this.ftEvaluateAdditional = ftEvaluateAdditional;
            }

            public int getFtIsRefund() {
                return ftIsRefund;
            }

            public void setFtIsRefund(int ftIsRefund) {
                this.ftIsRefund = ftIsRefund;
            }

            /**
             * Returned as stored. This class does not subtract it from ftOrderAmount to produce
             * ftPayAmount.
             */
            public double getFtDiscountAmount() {
                return ftDiscountAmount;
            }

            public void setFtDiscountAmount(double ftDiscountAmount) {
                this.ftDiscountAmount = ftDiscountAmount;
            }

            public long getFtMemberId() {
                return ftMemberId;
            }

            public void setFtMemberId(long ftMemberId) {
                this.ftMemberId = ftMemberId;
            }

            public double getFtOrderAmount() {
                return ftOrderAmount;
            }

            public void setFtOrderAmount(double ftOrderAmount) {
                this.ftOrderAmount = ftOrderAmount;
            }

            public Object getFtEvaluateContent() {
                return ftEvaluateContent;
            }

            public void setFtEvaluateContent(Object ftEvaluateContent) {
                this.ftEvaluateContent = ftEvaluateContent;
            }

            public int getFtGetOffType() {
                return ftGetOffType;
            }

            public void setFtGetOffType(int ftGetOffType) {
                this.ftGetOffType = ftGetOffType;
            }

            public Object getFtDriverArrivedTime() {
                return ftDriverArrivedTime;
            }

            public void setFtDriverArrivedTime(Object ftDriverArrivedTime) {
                this.ftDriverArrivedTime = ftDriverArrivedTime;
            }

            /**
             * Returns the raw String. A caller needing a number must parse it: Double.parseDouble
             * throws NullPointerException on null and NumberFormatException on malformed text.
             */
            public String getMarkGetOffLat() {
                return markGetOffLat;
            }

            public void setMarkGetOffLat(String markGetOffLat) {
                this.markGetOffLat = markGetOffLat;
            }

            public long getFtReservationTime() {
                return ftReservationTime;
            }

            public void setFtReservationTime(long ftReservationTime) {
                this.ftReservationTime = ftReservationTime;
            }

            public double getFtMemberEndPointLon() {
                return ftMemberEndPointLon;
            }

            public void setFtMemberEndPointLon(double ftMemberEndPointLon) {
                this.ftMemberEndPointLon = ftMemberEndPointLon;
            }

            /**
             * Unlike markGetOffLat, this returns an Object, so its runtime type decides how a
             * caller can read it.
             */
            public Object getFtMemberGetOffLat() {
                return ftMemberGetOffLat;
            }

            public void setFtMemberGetOffLat(Object ftMemberGetOffLat) {
                this.ftMemberGetOffLat = ftMemberGetOffLat;
            }

            public int getFtIsReservation() {
                return ftIsReservation;
            }

            public void setFtIsReservation(int ftIsReservation) {
                this.ftIsReservation = ftIsReservation;
            }

            public int getFtPayType() {
                return ftPayType;
            }

            public void setFtPayType(int ftPayType) {
                this.ftPayType = ftPayType;
            }

            public long getFtEstimatePickUpLatestTime() {
                return ftEstimatePickUpLatestTime;
            }

            public void setFtEstimatePickUpLatestTime(long ftEstimatePickUpLatestTime) {
                this.ftEstimatePickUpLatestTime = ftEstimatePickUpLatestTime;
            }

            public int getFtIsEvaluate() {
                return ftIsEvaluate;
            }

            public void setFtIsEvaluate(int ftIsEvaluate) {
                this.ftIsEvaluate = ftIsEvaluate;
            }

            /**
             * Plain int with no bound; a value such as -1 set here comes back as -1.
             */
            public int getFtLuggageNum() {
                return ftLuggageNum;
            }

            public void setFtLuggageNum(int ftLuggageNum) {
                this.ftLuggageNum = ftLuggageNum;
            }

            public Object getFtCancelReason() {
                return ftCancelReason;
            }

            public void setFtCancelReason(Object ftCancelReason) {
                this.ftCancelReason = ftCancelReason;
            }

            public double getFtMemberStartPointLat() {
                return ftMemberStartPointLat;
            }

            public void setFtMemberStartPointLat(double ftMemberStartPointLat) {
                this.ftMemberStartPointLat = ftMemberStartPointLat;
            }

            public String getFtMemberEndPointName() {
                return ftMemberEndPointName;
            }

            public void setFtMemberEndPointName(String ftMemberEndPointName) {
                this.ftMemberEndPointName = ftMemberEndPointName;
            }

            public Object getFtInvoiceId() {
                return ftInvoiceId;
            }

            public void setFtInvoiceId(Object ftInvoiceId) {
                this.ftInvoiceId = ftInvoiceId;
            }

            /**
             * One of three long identifiers on each entry, next to ftTripId and ftMemberId; none
             * of them is checked for uniqueness across the list.
             */
            public long getFtPieceId() {
                return ftPieceId;
            }

            public void setFtPieceId(long ftPieceId) {
                this.ftPieceId = ftPieceId;
            }

            public Object getFtTransactionNo() {
                return ftTransactionNo;
            }

            public void setFtTransactionNo(Object ftTransactionNo) {
                this.ftTransactionNo = ftTransactionNo;
            }

            /**
             * Reads 0 if never set, the same as the other long time getters.
             */
            public long getFtCheckTicketTime() {
                return ftCheckTicketTime;
            }

            public void setFtCheckTicketTime(long ftCheckTicketTime) {
                this.ftCheckTicketTime = ftCheckTicketTime;
            }

            public int getFtIsInvoice() {
                return ftIsInvoice;
            }

            public void setFtIsInvoice(int ftIsInvoice) {
                this.ftIsInvoice = ftIsInvoice;
            }

            public long getFtTripId() {
                return ftTripId;
            }

            public void setFtTripId(long ftTripId) {
                this.ftTripId = ftTripId;
            }

            public Object getFtEvaluateLevel() {
                return ftEvaluateLevel;
            }

            public void setFtEvaluateLevel(Object ftEvaluateLevel) {
                this.ftEvaluateLevel = ftEvaluateLevel;
            }

            public Object getFtMemberGetOffName() {
                return ftMemberGetOffName;
            }

            public void setFtMemberGetOffName(Object ftMemberGetOffName) {
                this.ftMemberGetOffName = ftMemberGetOffName;
            }

            public int getFtGetOffLocationFtSiteId() {
                return ftGetOffLocationFtSiteId;
            }

            public void setFtGetOffLocationFtSiteId(int ftGetOffLocationFtSiteId) {
                this.ftGetOffLocationFtSiteId = ftGetOffLocationFtSiteId;
            }

            public String getMarkGetOffLon() {
                return markGetOffLon;
            }

            public void setMarkGetOffLon(String markGetOffLon) {
                this.markGetOffLon = markGetOffLon;
            }

            /**
             * An int flag, unlike the Object-typed ftIsDriverLate further down, so an unset value
             * reads 0 here but null there.
             */
            public int getFtIsMemberLate() {
                return ftIsMemberLate;
            }

            public void setFtIsMemberLate(int ftIsMemberLate) {
                this.ftIsMemberLate = ftIsMemberLate;
            }

            public String getFtMemberStartPointName() {
                return ftMemberStartPointName;
            }

            public void setFtMemberStartPointName(String ftMemberStartPointName) {
                this.ftMemberStartPointName = ftMemberStartPointName;
            }

            public Object getFtMemberGetOffLon() {
                return ftMemberGetOffLon;
            }

            public void setFtMemberGetOffLon(Object ftMemberGetOffLon) {
                this.ftMemberGetOffLon = ftMemberGetOffLon;
            }

            public Object getFtDriverArrivedLat() {
                return ftDriverArrivedLat;
            }

            public void setFtDriverArrivedLat(Object ftDriverArrivedLat) {
                this.ftDriverArrivedLat = ftDriverArrivedLat;
            }

            public long getFtPayTime() {
                return ftPayTime;
            }

            public void setFtPayTime(long ftPayTime) {
                this.ftPayTime = ftPayTime;
            }

            /**
             * Returns the status code as last set, or 0 if it was never set.
             */
            public int getFtOrderStatus() {
                return ftOrderStatus;
            }

            public void setFtOrderStatus(int ftOrderStatus) {
                this.ftOrderStatus = ftOrderStatus;
            }

            /**
             * Object-typed, so an unset actual pick-up time reads null while the long estimate
             * times beside it read 0.
             */
            public Object getFtDriverActualPickUpTime() {
                return ftDriverActualPickUpTime;
            }

            public void setFtDriverActualPickUpTime(Object ftDriverActualPickUpTime) {
                this.ftDriverActualPickUpTime = ftDriverActualPickUpTime;
            }

            public double getFtMemberStartPointLon() {
                return ftMemberStartPointLon;
            }

            public void setFtMemberStartPointLon(double ftMemberStartPointLon) {
                this.ftMemberStartPointLon = ftMemberStartPointLon;
            }

            /**
             * It may hold null or a value of any type, so it cannot be compared directly with the
             * int from getFtIsMemberLate without a type check.
             */
            public Object getFtIsDriverLate() {
                return ftIsDriverLate;
            }

            public void setFtIsDriverLate(Object ftIsDriverLate) {
                this.ftIsDriverLate = ftIsDriverLate;
            }

            /**
             * Stored apart from ftOrderAmount and ftDiscountAmount, and no sum is checked. For
             * example, an order of 30.0 with a discount of 5.0 does not force a pay amount of
             * 25.0.
             */
            public double getFtPayAmount() {
                return ftPayAmount;
            }

            public void setFtPayAmount(double ftPayAmount) {
                this.ftPayAmount = ftPayAmount;
            }

            public Object getFtEvaluateTime() {
                return ftEvaluateTime;
            }

            /**
             * Like every setter here, it overwrites only its own field and leaves every other
             * field unchanged.
             */
            public void setFtEvaluateTime(Object ftEvaluateTime) {
                this.ftEvaluateTime = ftEvaluateTime;
            }
        }
    }
}
