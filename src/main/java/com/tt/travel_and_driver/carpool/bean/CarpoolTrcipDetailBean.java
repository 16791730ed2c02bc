/*
 * Holds one carpool trip as nested mutable beans shaped for Gson, whose @SerializedName annotation
 * it imports. The outer class wraps a single DataBean, which carries the trip's scalar fields plus
 * three lists: piece orders of the package-level FtPieceOrderlistsBean type (the same type
 * CarpoolPassengerBean wraps), per-seat price rows, and route sites. Nothing is computed: each
 * getter returns the stored value or reference and each setter overwrites it, so no rule linking
 * fields is kept. Primitive fields read 0 until set, while objects and lists read null.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.google.gson.annotations.SerializedName;
import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

/**
 * 拼车行程数据
 */
public class CarpoolTrcipDetailBean extends BaseBean {

    /**
     * Null until set or filled from a payload that has a data member, so callers check getData()
     * before reaching any trip field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an enclosing CarpoolTrcipDetailBean; the outer
     * bean only points at one instance through data.
     */
    public static class DataBean {

        /**
         * 1.经济 2.旅游 3.商务 4.7座商务 5.豪华 6.定制 7.7座豪华 8.货车
         */
        private int reFtVehicleTypeId;
        /**
         * Fields typed Object keep whatever value is assigned, with no conversion; under Gson a
         * JSON number such as 30.5 arrives as a Double and a quoted value as a String, so readers
         * must check the type before casting.
         */
        private Object actualEndLat;
        private Object actualEndLon;
        private Object actualStartLat;
        private Object actualStartLon;
        private Object attributes;
        private Object cancelTime;
        private Object createBy;
        private Object createTime;
        /**
         * Long id fields read 0 when the payload omits them, so 0 cannot be told apart from a
         * missing driver.
         */
        private long driverId;
        private Object driverPhoneNumber;
        private long driverReceiveTime;
        private Object driverUserName;
        /**
         * earliestTime and latestTime are independent longs; nothing here keeps earliestTime at or
         * below latestTime, and both read 0 when absent.
         */
        private long earliestTime;
        private Object enable;
        private Object endTime;
        private long id;
        /**
         * Seat and luggage counts are plain ints with no bounds: totalSeat 4 with idleSeat 6 would
         * be stored as given, so any consumer must enforce the limits.
         */
        private int idleLuggageNum;
        private int idleSeat;
        /**
         * isChartered here and pieceOrderFlag below are ints whose codes this class does not
         * define; an absent value reads 0.
         */
        private int isChartered;
        private Object keyword;
        private long latestTime;
        private Object orderAmount;
        private Object payAmount;
        private int pieceOrderFlag;
        /**
         * Region code kept as a String and compared as text, matching the String adcode of each
         * SiteIdListBean.
         */
        private String reAdcode;
        private int reFreeLuggageNum;
        /**
         * Line sites as one unparsed String; this class never splits it or checks it against
         * siteIdList.
         */
        private String reSitesOfLine;
        private Object remark;
        private Object startTime;
        private int totalSeat;
        private long tripId;
        /**
         * Raw trip status code, 0 when absent; the setter enforces no order of status changes.
         */
        private int tripStatus;
        private Object updateBy;
        private Object updateTime;
        private long vehicleId;

        private String reLuggageRemarks;

        /**
         * Unlike the long ids above, this id is an int, so it holds at most 2147483647.
         */
        private int reFtRouteLineId;//线路id

        /**
         * Lists stay null when absent from the payload, while a JSON [] yields an empty list, so
         * callers must handle both null and empty.
         */
        private List<FtPieceOrderlistsBean> ftPieceOrderlists;
        private List<FtTripOrderlistPriceListBean> ftTripOrderlistPriceList;
        private List<SiteIdListBean> siteIdList;

        public String getReLuggageRemarks() {
            return reLuggageRemarks;
        }

        public void setReLuggageRemarks(String reLuggageRemarks) {
            this.reLuggageRemarks = reLuggageRemarks;
        }


        public Object getActualStartLat() {
            return actualStartLat;
        }

        public void setActualStartLat(Object actualStartLat) {
            this.actualStartLat = actualStartLat;
        }

        public long getEarliestTime() {
            return earliestTime;
        }

        public void setEarliestTime(long earliestTime) {
            this.earliestTime = earliestTime;
        }

        /**
         * Object-typed like the other bookkeeping fields; a Gson-filled remark that was a JSON
         * string comes back as a String.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Returns the raw code; 0 means never set and matches none of the listed types 1 to 8.
         */
        public int getReFtVehicleTypeId() {
            return reFtVehicleTypeId;
        }

        public void setReFtVehicleTypeId(int reFtVehicleTypeId) {
            this.reFtVehicleTypeId = reFtVehicleTypeId;
        }

        /**
         * tripId and id are separate stored longs; neither accessor derives one from the other.
         */
        public long getTripId() {
            return tripId;
        }

        public void setTripId(long tripId) {
            this.tripId = tripId;
        }

        public int getReFreeLuggageNum() {
            return reFreeLuggageNum;
        }

        public void setReFreeLuggageNum(int reFreeLuggageNum) {
            this.reFreeLuggageNum = reFreeLuggageNum;
        }

        public Object getActualEndLat() {
            return actualEndLat;
        }

        public void setActualEndLat(Object actualEndLat) {
            this.actualEndLat = actualEndLat;
        }

        /**
         * The amount stays untyped: a Gson-filled 12.5 comes back as a Double, a quoted "12.50" as
         * a String, so format or parse it only after checking which.
         */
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

        /**
         * Object-typed; calling toString() on the result throws NullPointerException when the name
         * was never set.
         */
        public Object getDriverUserName() {
            return driverUserName;
        }

        public void setDriverUserName(Object driverUserName) {
            this.driverUserName = driverUserName;
        }

        public String getReAdcode() {
            return reAdcode;
        }

        public void setReAdcode(String reAdcode) {
            this.reAdcode = reAdcode;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getEnable() {
            return enable;
        }

        public void setEnable(Object enable) {
            this.enable = enable;
        }

        public long getDriverReceiveTime() {
            return driverReceiveTime;
        }

        public void setDriverReceiveTime(long driverReceiveTime) {
            this.driverReceiveTime = driverReceiveTime;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(long vehicleId) {
            this.vehicleId = vehicleId;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getActualEndLon() {
            return actualEndLon;
        }

        public void setActualEndLon(Object actualEndLon) {
            this.actualEndLon = actualEndLon;
        }

        /**
         * Returns the stored free luggage count; nothing ties it to reFreeLuggageNum or keeps it
         * non-negative.
         */
        public int getIdleLuggageNum() {
            return idleLuggageNum;
        }

        public void setIdleLuggageNum(int idleLuggageNum) {
            this.idleLuggageNum = idleLuggageNum;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public void setDriverPhoneNumber(Object driverPhoneNumber) {
            this.driverPhoneNumber = driverPhoneNumber;
        }

        public String getReSitesOfLine() {
            return reSitesOfLine;
        }

        public void setReSitesOfLine(String reSitesOfLine) {
            this.reSitesOfLine = reSitesOfLine;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getActualStartLon() {
            return actualStartLon;
        }

        public void setActualStartLon(Object actualStartLon) {
            this.actualStartLon = actualStartLon;
        }

        /**
         * Returns the stored code without interpretation; it gives 0 both for an absent value and
         * for an explicit 0.
         */
        public int getIsChartered() {
            return isChartered;
        }

        public void setIsChartered(int isChartered) {
            this.isChartered = isChartered;
        }

        public int getPieceOrderFlag() {
            return pieceOrderFlag;
        }

        public void setPieceOrderFlag(int pieceOrderFlag) {
            this.pieceOrderFlag = pieceOrderFlag;
        }

        public long getDriverId() {
            return driverId;
        }

        public void setDriverId(long driverId) {
            this.driverId = driverId;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored count even if it exceeds getTotalSeat(), since setIdleSeat accepts
         * any int, negative values included.
         */
        public int getIdleSeat() {
            return idleSeat;
        }

        public void setIdleSeat(int idleSeat) {
            this.idleSeat = idleSeat;
        }

        public Object getAttributes() {
            return attributes;
        }

        public void setAttributes(Object attributes) {
            this.attributes = attributes;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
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

        public int getTripStatus() {
            return tripStatus;
        }

        public void setTripStatus(int tripStatus) {
            this.tripStatus = tripStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing sites through it
         * changes this bean.
         */
        public List<SiteIdListBean> getSiteIdList() {
            return siteIdList;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up here too.
         */
        public void setSiteIdList(List<SiteIdListBean> siteIdList) {
            this.siteIdList = siteIdList;
        }

        /**
         * Hands out the same shared reference as the other list getters; it may be null, and
         * element order is whatever was stored.
         */
        public List<FtPieceOrderlistsBean> getFtPieceOrderlists() {
            return ftPieceOrderlists;
        }

        public void setFtPieceOrderlists(List<FtPieceOrderlistsBean> ftPieceOrderlists) {
            this.ftPieceOrderlists = ftPieceOrderlists;
        }

        /**
         * Each row's ftTripOrderlistId and ftPieceOrderlistId are separate longs; this getter does
         * not match rows to piece orders.
         */
        public List<FtTripOrderlistPriceListBean> getFtTripOrderlistPriceList() {
            return ftTripOrderlistPriceList;
        }

        public void setFtTripOrderlistPriceList(List<FtTripOrderlistPriceListBean> ftTripOrderlistPriceList) {
            this.ftTripOrderlistPriceList = ftTripOrderlistPriceList;
        }

        public int getReFtRouteLineId() {
            return reFtRouteLineId;
        }

        public void setReFtRouteLineId(int reFtRouteLineId) {
            this.reFtRouteLineId = reFtRouteLineId;
        }


        /**
         * Price row holding two long reference ids, a seat coordinate string and a double price,
         * alongside untyped Object bookkeeping fields; its accessors only store and return.
         */
        public static class FtTripOrderlistPriceListBean {

            // 映射一个被日志文本混入的接口字段名
            @SerializedName("reSeatPr 01-25 15:11:35.645 24660-25377/com.tt.travel_and_driver E/PRETTY_LOGGER: \u2502 ice")
            private double reSeatPriceWithLog;
            /**
             * createBy, createTime, updateBy and updateTime are Object-typed, so a time value may
             * arrive as a number or a string and must be type-checked before use.
             */
            private Object createBy;
            private Object createTime;
            private Object enable;
            /**
             * Both ids read 0 when absent; nothing checks that they refer to this trip or to an
             * entry in ftPieceOrderlists.
             */
            private long ftPieceOrderlistId;
            private long ftTripOrderlistId;
            private long id;
            private Object keyword;
            /**
             * The coordinate is kept as an unparsed String, and its format is not checked here.
             */
            private String reSeatCoordinate;
            /**
             * Stored as a binary double, so sums drift: 0.1 + 0.2 yields 0.30000000000000004, and
             * totals shown as money need rounding.
             */
            private double reSeatPrice;
            private Object remark;
            private Object updateBy;
            private Object updateTime;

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

            public long getFtTripOrderlistId() {
                return ftTripOrderlistId;
            }

            public void setFtTripOrderlistId(long ftTripOrderlistId) {
                this.ftTripOrderlistId = ftTripOrderlistId;
            }

            public long getFtPieceOrderlistId() {
                return ftPieceOrderlistId;
            }

            public void setFtPieceOrderlistId(long ftPieceOrderlistId) {
                this.ftPieceOrderlistId = ftPieceOrderlistId;
            }

            public String getReSeatCoordinate() {
                return reSeatCoordinate;
            }

            public void setReSeatCoordinate(String reSeatCoordinate) {
                this.reSeatCoordinate = reSeatCoordinate;
            }

            /**
             * Returns 0.0 when no price was set, which cannot be told apart from an explicit price
             * of 0.
             */
            public double getReSeatPrice() {
                return reSeatPrice;
            }

            public void setReSeatPrice(double reSeatPrice) {
                this.reSeatPrice = reSeatPrice;
            }

            public double getReSeatPriceWithLog() {
                return reSeatPriceWithLog;
            }

            public void setReSeatPriceWithLog(double reSeatPriceWithLog) {
                this.reSeatPriceWithLog = reSeatPriceWithLog;
            }
        }

        /**
         * Route site with int ids, double coordinates, a name and a String adcode; its accessors
         * only store and return.
         */
        public static class SiteIdListBean {

            private String adcode;
            private Object createBy;
            private Object createTime;
            private Object enable;
            /**
             * id and siteId are separate ints; neither is derived from the other, and both read 0
             * when absent.
             */
            private int id;
            private Object keyword;
            private Object remark;
            private int siteId;
            /**
             * Coordinates default to 0.0, a real latitude and longitude, so an absent position
             * cannot be detected from these values alone.
             */
            private double siteLat;
            private double siteLon;
            private String siteName;
            private Object updateBy;
            private Object updateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public int getSiteId() {
                return siteId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            /**
             * Accessors come as lon then lat; code building a point from them must pass each one
             * into the slot its API expects.
             */
            public double getSiteLon() {
                return siteLon;
            }

            public void setSiteLon(double siteLon) {
                this.siteLon = siteLon;
            }

            public double getSiteLat() {
                return siteLat;
            }

            public void setSiteLat(double siteLat) {
                this.siteLat = siteLat;
            }

            /**
             * Returns the text code as stored, possibly null; compare it with equals, not ==.
             */
            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }


        }
    }
}
