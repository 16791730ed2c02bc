/*
 * Holds a list of pick-up passenger entries as plain fields behind getters and setters, with no
 * logic of its own. The outer bean owns one DataBean, which owns a list of
 * FtPickUpSortedPieceListBean entries. A reader walks getData(), then
 * getFtPickUpSortedPieceList(), then each entry's getters. Every setter stores the given value or
 * reference as is, and every getter returns it unchanged, so nothing is computed, validated or
 * copied. Unset primitives read as 0 or 0.0 and unset objects as null, so callers must null-check
 * each step of the chain before going deeper.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

/**
 * Adds only the data field to whatever BaseBean carries, so anything beyond data comes from the
 * superclass.
 */
public class PickUpPassengerInfoListBean extends BaseBean {

    /**
     * Stays null until setData is called, so getData().getFtPickUpSortedPieceList() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;

    /**
     * Returns the same DataBean reference that was stored, so changes made through it are seen by
     * every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null without complaint, which makes later reads through getData() return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Is static, so instances need no enclosing PickUpPassengerInfoListBean and can be built and
     * filled on their own.
     */
    public static class DataBean {
        /**
         * Keeps the list in whatever order it was given; nothing here sorts it, so any ordering is
         * whatever the setter received.
         */
        private List<FtPickUpSortedPieceListBean> ftPickUpSortedPieceList;

        /**
         * Hands back the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's contents, and null is returned if the list was never set.
         */
        public List<FtPickUpSortedPieceListBean> getFtPickUpSortedPieceList() {
            return ftPickUpSortedPieceList;
        }

        /**
         * Stores the reference as passed, so later changes the caller makes to that list show up
         * here too.
         */
        public void setFtPickUpSortedPieceList(List<FtPickUpSortedPieceListBean> ftPickUpSortedPieceList) {
            this.ftPickUpSortedPieceList = ftPickUpSortedPieceList;
        }

        /**
         * Describes one passenger entry; it is static and has no constructor, so the default
         * no-argument constructor creates it with every field at its default.
         */
        public static class FtPickUpSortedPieceListBean {

            /**
             * Identifiers are long while the site ids further down are int, so they must not be
             * mixed in arithmetic or maps keyed by one type.
             */
            private long ftPieceId;
            private long ftTripId;
            private long ftMemberId;
            /**
             * These int flags and counters start at 0, so an entry whose value was never set
             * cannot be told apart from one explicitly set to 0.
             */
            private int ftOrderStatus;
            private int ftIsReservation;
            private long ftReservationTime;
            private int ftPayType;
            private int ftPickUpOrder;
            /**
             * Object-typed fields accept any value, so every reader must check for null and test
             * the runtime type before casting.
             */
            private Object ftDriverArrivedTime;
            private int ftIsEvaluate;
            private int ftIsInvoice;
            private int ftMemberNum;
            /**
             * Both times are plain longs with no unit fixed by this class; the bean never relates
             * the earliest value to the latest one.
             */
            private long ftEstimatePickUpEarliestTime;
            private long ftEstimatePickUpLatestTime;
            private long ftPieceCreateTime;
            /**
             * Coordinates are doubles that default to 0.0, so an unset point reads as latitude
             * 0.0, longitude 0.0 rather than as missing.
             */
            private double ftMemberStartPointLat;
            private double ftMemberStartPointLon;
            private double ftMemberEndPointLat;
            private double ftMemberEndPointLon;
            private int ftGetOffLocationFtSiteId;
            private int ftGetOnLocationFtSiteId;
            private int ftGetOffType;
            private int ftGetOnType;
            /**
             * These time fields are Object, unlike the long times above, so they can hold null or
             * a value of any type.
             */
            private Object ftCheckTicketTime;
            private Object ftCancelTime;
            private int ftLuggageNum;
            private int ftGetOffOrder;
            private String ftMemberStartPointName;
            private String ftMemberEndPointName;
            private Object ftIsMemberLate;
            private Object ftIsDriverLate;
            private Object ftMemberGetOffTime;
            private Object ftMemberGetOffLat;
            private Object ftMemberGetOffLon;
            private Object ftMemberGetOffName;
            private Object ftDriverArrivedLat;
            private Object ftDriverArrivedLon;
            private Object ftCancelReason;
            private Object ftInvoiceId;
            private int ftIsRefund;
            /**
             * Amounts are doubles, so arithmetic on them carries binary rounding; for example 0.1
             * + 0.2 yields 0.30000000000000004, so round before display or equality checks.
             */
            private double ftDiscountAmount;
            private double ftOrderAmount;
            /**
             * The transaction number is a String and stays null until set.
             */
            private String ftTransactionNo;
            private long ftPayTime;
            private double ftPayAmount;
            private Object ftDriverActualPickUpTime;
            private Object ftEvaluateContent;
            private Object ftEvaluateLevel;
            private Object ftEvaluateAdditional;
            private Object ftEvaluateTime;
            /**
             * The map marker coordinates are Strings, unlike the double start and end points, so
             * callers must parse them before numeric use and handle null or unparsable text.
             */
            private String markPickUpLat;
            private String markPickUpLon;

            /**
             * 预计上车最早时间
             *
             * @return
             */
            public long getFtEstimatePickUpEarliestTime() {
                return ftEstimatePickUpEarliestTime;
            }

            /**
             * Stores the value with no check against ftEstimatePickUpLatestTime, so callers that
             * build a time window must compare the two themselves.
             */
            public void setFtEstimatePickUpEarliestTime(long ftEstimatePickUpEarliestTime) {
                this.ftEstimatePickUpEarliestTime = ftEstimatePickUpEarliestTime;
            }

            /**
             * 获取人数
             *
             * @return
             */
            public int getFtMemberNum() {
                return ftMemberNum;
            }

            /**
             * Any int is accepted, including 0 or a negative count, because nothing here checks
             * the range.
             */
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
             * Returns the raw Object, so a caller must check its type before treating it as a
             * number.
             */
            public Object getFtDriverArrivedLon() {
                return ftDriverArrivedLon;
            }

            public void setFtDriverArrivedLon(Object ftDriverArrivedLon) {
                this.ftDriverArrivedLon = ftDriverArrivedLon;
            }

            /**
             * Yields 0.0 when never set, the same value as a real point on the equator.
             */
            public double getFtMemberEndPointLat() {
                return ftMemberEndPointLat;
            }

            public void setFtMemberEndPointLat(double ftMemberEndPointLat) {
                this.ftMemberEndPointLat = ftMemberEndPointLat;
            }

            /**
             * 创建时间
             *
             * @return
             */
            public long getFtPieceCreateTime() {
                return ftPieceCreateTime;
            }

            public void setFtPieceCreateTime(long ftPieceCreateTime) {
                this.ftPieceCreateTime = ftPieceCreateTime;
            }

            public int getFtGetOffOrder() {
                return ftGetOffOrder;
            }

            public void setFtGetOffOrder(int ftGetOffOrder) {
                this.ftGetOffOrder = ftGetOffOrder;
            }

            /**
             * Returns null when nothing was stored, so null here is the only built-in sign of an
             * absent value.
             */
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

            /**
             * The pick-up position is a bare int defaulting to 0; no code here keeps it unique
             * across the entries of a list.
             */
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

            /**
             * 地图上的标记点 经
             *
             * @return
             */
            public String getMarkPickUpLon() {
                return markPickUpLon;
            }

            /**
             * Stores the text without trimming or validating it as a number.
             */
            public void setMarkPickUpLon(String markPickUpLon) {
                this.markPickUpLon = markPickUpLon;
            }

            public int getFtIsRefund() {
                return ftIsRefund;
            }

            public void setFtIsRefund(int ftIsRefund) {
                this.ftIsRefund = ftIsRefund;
            }

            /**
             * Nothing here ties this value to ftOrderAmount or ftPayAmount, so a caller that needs
             * them consistent must compute and check them itself.
             */
            public double getFtDiscountAmount() {
                return ftDiscountAmount;
            }

            public void setFtDiscountAmount(double ftDiscountAmount) {
                this.ftDiscountAmount = ftDiscountAmount;
            }

            /**
             * 乘客id
             *
             * @return
             */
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

            /**
             * Like the other Object fields, this may hold anything, so cast only after an
             * instanceof test.
             */
            public Object getFtDriverArrivedTime() {
                return ftDriverArrivedTime;
            }

            public void setFtDriverArrivedTime(Object ftDriverArrivedTime) {
                this.ftDriverArrivedTime = ftDriverArrivedTime;
            }


            /**
             * Reads 0 when never set, whatever ftIsReservation says.
             */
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

            public Object getFtMemberGetOffLat() {
                return ftMemberGetOffLat;
            }

            public void setFtMemberGetOffLat(Object ftMemberGetOffLat) {
                this.ftMemberGetOffLat = ftMemberGetOffLat;
            }

            /**
             * 是否预约
             *
             * @return
             */
            public int getFtIsReservation() {
                return ftIsReservation;
            }

            /**
             * Takes any int; nothing here limits it to 0 and 1 or to any other fixed set of
             * values.
             */
            public void setFtIsReservation(int ftIsReservation) {
                this.ftIsReservation = ftIsReservation;
            }

            /**
             * 付费类型
             *
             * @return
             */
            public int getFtPayType() {
                return ftPayType;
            }

            public void setFtPayType(int ftPayType) {
                this.ftPayType = ftPayType;
            }

            /**
             * 预计上车最晚时间
             *
             * @return
             */
            public long getFtEstimatePickUpLatestTime() {
                return ftEstimatePickUpLatestTime;
            }

            /**
             * Pairs with setFtEstimatePickUpEarliestTime but stores the value on its own, so
             * setting one leaves the other untouched.
             */
            public void setFtEstimatePickUpLatestTime(long ftEstimatePickUpLatestTime) {
                this.ftEstimatePickUpLatestTime = ftEstimatePickUpLatestTime;
            }

            /**
             * 是否评论
             *
             * @return
             */
            public int getFtIsEvaluate() {
                return ftIsEvaluate;
            }

            public void setFtIsEvaluate(int ftIsEvaluate) {
                this.ftIsEvaluate = ftIsEvaluate;
            }

            /**
             * 行李数量
             *
             * @return
             */
            public int getFtLuggageNum() {
                return ftLuggageNum;
            }

            /**
             * Accepts any int, so a negative luggage count is stored as given.
             */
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

            /**
             * The invoice id is Object, while ftIsInvoice is an int, and the bean keeps no link
             * between the two.
             */
            public Object getFtInvoiceId() {
                return ftInvoiceId;
            }

            public void setFtInvoiceId(Object ftInvoiceId) {
                this.ftInvoiceId = ftInvoiceId;
            }

            /**
             * id
             *
             * @return
             */
            public long getFtPieceId() {
                return ftPieceId;
            }

            /**
             * Overwrites the id with no uniqueness check, so two entries in one list can carry the
             * same value.
             */
            public void setFtPieceId(long ftPieceId) {
                this.ftPieceId = ftPieceId;
            }

            /**
             * 交易流水号
             *
             * @return
             */
            public String getFtTransactionNo() {
                return ftTransactionNo;
            }

            public void setFtTransactionNo(String ftTransactionNo) {
                this.ftTransactionNo = ftTransactionNo;
            }

            /**
             * 检票时间
             *
             * @return
             */
            public Object getFtCheckTicketTime() {
                return ftCheckTicketTime;
            }

            public void setFtCheckTicketTime(Object ftCheckTicketTime) {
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

            /**
             * Site ids are int and default to 0 when unset.
             */
            public int getFtGetOffLocationFtSiteId() {
                return ftGetOffLocationFtSiteId;
            }

            public void setFtGetOffLocationFtSiteId(int ftGetOffLocationFtSiteId) {
                this.ftGetOffLocationFtSiteId = ftGetOffLocationFtSiteId;
            }

            public Object getFtIsMemberLate() {
                return ftIsMemberLate;
            }

            public void setFtIsMemberLate(Object ftIsMemberLate) {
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

            /**
             * 支付时间
             *
             * @return
             */
            public long getFtPayTime() {
                return ftPayTime;
            }

            /**
             * Stored as given; the bean does not relate it to ftPieceCreateTime.
             */
            public void setFtPayTime(long ftPayTime) {
                this.ftPayTime = ftPayTime;
            }

            /**
             * 订单状态
             *
             * @return
             */
            public int getFtOrderStatus() {
                return ftOrderStatus;
            }

            /**
             * Accepts any int; this class defines no allowed status values.
             */
            public void setFtOrderStatus(int ftOrderStatus) {
                this.ftOrderStatus = ftOrderStatus;
            }

            /**
             * 地图上的标记点 纬
             *
             * @return
             */
            public String getMarkPickUpLat() {
                return markPickUpLat;
            }

            public void setMarkPickUpLat(String markPickUpLat) {
                this.markPickUpLat = markPickUpLat;
            }

            public Object getFtDriverActualPickUpTime() {
                return ftDriverActualPickUpTime;
            }

            /**
             * Stores any Object, including null, which getFtDriverActualPickUpTime then returns
             * unchanged.
             */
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
             * Returns the raw Object, so treating it as a boolean needs a type check and cast
             * first.
             */
            public Object getFtIsDriverLate() {
                return ftIsDriverLate;
            }

            public void setFtIsDriverLate(Object ftIsDriverLate) {
                this.ftIsDriverLate = ftIsDriverLate;
            }

            /**
             * Reads 0.0 when unset, the same value a real zero payment would give.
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
             * Last setter of the entry; like all the others it assigns the value and returns
             * nothing.
             */
            public void setFtEvaluateTime(Object ftEvaluateTime) {
                this.ftEvaluateTime = ftEvaluateTime;
            }
        }
    }
}
