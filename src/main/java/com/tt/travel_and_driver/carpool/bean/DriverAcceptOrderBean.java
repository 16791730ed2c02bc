/*
 * Stores a nested set of values with getters and setters and no other logic: the outer class holds
 * one DataBean, which holds scalar trip fields plus three lists of nested static beans. Nothing
 * here validates, copies or derives values. Setters store what they are given and getters return
 * the stored value or reference, so a list taken from a getter is the same list the bean keeps.
 * Unset primitive fields read as 0 or 0.0 and unset reference fields read as null, so a caller
 * cannot tell a missing number from a real zero. Ids in the nested beans are not cross-checked
 * against each other.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

/**
 * Adds a single DataBean field on top of BaseBean. Until setData runs, data is null and getData
 * returns null, so callers reading nested values must check it first.
 */
public class DriverAcceptOrderBean extends BaseBean {

    /**
     * The one nested payload object; setData replaces it as a whole rather than merging field by
     * field.
     */
    private DataBean data;


    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by later getData calls on this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null and overwrites the previous DataBean without copying it, so the caller and this
     * bean then share the same instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer DriverAcceptOrderBean instance.
     * It holds scalar trip values and the three lists declared below, with no logic beyond field
     * access.
     */
    public static class DataBean {

        /**
         * Both id and tripId are long and stored separately. The bean keeps no relation between
         * them, so a caller needing one cannot derive it from the other.
         */
        private long id;
        /**
         * Declared as Object, so a reader gets back whatever value was stored, possibly null, and
         * has to check its runtime type before treating it as a number. The same holds for
         * actualStartLat, actualEndLon and actualEndLat.
         */
        private Object actualStartLon;
        /**
         * Plain int with default 0. The class attaches no meaning to particular values, so status
         * handling lives wherever the value is read.
         */
        private int tripStatus;
        private Object cancelTime;
        private long driverId;
        private Object actualEndLon;
        private Object driverUserName;
        private Object remark;
        private Object startTime;
        private Object endTime;
        /**
         * totalSeat and idleSeat are independent ints, and nothing keeps idleSeat at or below
         * totalSeat. An absent value reads as 0, the same as a trip with no free seats.
         */
        private int totalSeat;
        private int idleSeat;
        /**
         * Luggage counts follow the same rule as the seat counts: separate ints with no checked
         * relation and a default of 0.
         */
        private int reFreeLuggageNum;
        private int idleLuggageNum;
        /**
         * earliestTime and latestTime are raw long values with no ordering check between them. If
         * neither is set, both read 0, so a window of 0 to 0 may mean missing data rather than a
         * real time.
         */
        private long earliestTime;
        private long latestTime;
        private Object enable;
        private Object createBy;
        private Object createTime;
        private Object updateBy;
        private Object updateTime;
        private Object keyword;
        private Object driverPhoneNumber;
        /**
         * One of the few String fields at this level; it is stored as given, including null or
         * empty text.
         */
        private String reLuggageRemarks;
        /**
         * Typed Object here while FtPieceOrderlistsBean.orderAmount is a double, so code summing
         * or comparing amounts across the two levels must convert this one first. payAmount has
         * the same Object type.
         */
        private Object orderAmount;
        private Object payAmount;
        /**
         * Stored as a primitive long, so it cannot hold null; a missing value reads as 0.
         */
        private long driverReceiveTime;
        private long vehicleId;
        private int reFtVehicleTypeId;
        private String reAdcode;
        private Object actualStartLat;
        private Object actualEndLat;
        /**
         * The three lists start as null, not empty, so code iterating them must guard against null
         * until the matching setter has been called.
         */
        private List<SiteIdListBean> siteIdList;
        private List<FtPieceOrderlistsBean> ftPieceOrderlists;
        /**
         * Price entries carry an ftPieceOrderlistId field, but this bean does not match it against
         * the ids of entries in ftPieceOrderlists. A caller pairing a price with an order has to
         * compare ids itself.
         */
        private List<FtTripOrderlistPriceListBean> ftTripOrderlistPriceList;
        private int reFtRouteLineId;
        /**
         * Kept as a single String. The class does not split or parse it, so structure inside it is
         * handled by the reader.
         */
        private String reSitesOfLine;
        private Object attributes;
        private long tripId;

        public int getReFtRouteLineId() {
            return reFtRouteLineId;
        }

        public void setReFtRouteLineId(int reFtRouteLineId) {
            this.reFtRouteLineId = reFtRouteLineId;
        }

        public String getReLuggageRemarks() {
            return reLuggageRemarks;
        }

        public void setReLuggageRemarks(String reLuggageRemarks) {
            this.reLuggageRemarks = reLuggageRemarks;
        }

        /**
         * Returns the stored Object as is, so a caller expecting a number must test for null and
         * for the runtime type before casting.
         */
        public Object getActualStartLat() {
            return actualStartLat;
        }

        public void setActualStartLat(Object actualStartLat) {
            this.actualStartLat = actualStartLat;
        }

        /**
         * Returns 0 when nothing was stored, since the field is a primitive long.
         */
        public long getEarliestTime() {
            return earliestTime;
        }

        public void setEarliestTime(long earliestTime) {
            this.earliestTime = earliestTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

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
         * Returns Object, unlike the double getter of the same name in FtPieceOrderlistsBean.
         * Casting the result straight to Double throws ClassCastException if another type was
         * stored.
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

        public int getReFtVehicleTypeId() {
            return reFtVehicleTypeId;
        }

        public void setReFtVehicleTypeId(int reFtVehicleTypeId) {
            this.reFtVehicleTypeId = reFtVehicleTypeId;
        }

        public Object getActualStartLon() {
            return actualStartLon;
        }

        public void setActualStartLon(Object actualStartLon) {
            this.actualStartLon = actualStartLon;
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
         * For example, after setTotalSeat(4) and setIdleSeat(6), this returns 6, because the
         * setters do not clamp or compare the two values.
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
         * Returns the bean's own list, not a copy, so adding or removing entries through it
         * changes what later calls return.
         */
        public List<SiteIdListBean> getSiteIdList() {
            return siteIdList;
        }

        /**
         * Stores the given list reference, null included, so a later change to that list by the
         * caller is visible through getSiteIdList.
         */
        public void setSiteIdList(List<SiteIdListBean> siteIdList) {
            this.siteIdList = siteIdList;
        }

        /**
         * Null until set. The list keeps whatever order the setter received, since nothing here
         * sorts by pickUpOrder or getOffOrder.
         */
        public List<FtPieceOrderlistsBean> getFtPieceOrderlists() {
            return ftPieceOrderlists;
        }

        public void setFtPieceOrderlists(List<FtPieceOrderlistsBean> ftPieceOrderlists) {
            this.ftPieceOrderlists = ftPieceOrderlists;
        }

        /**
         * Same sharing rule as getSiteIdList: the returned list is the stored one.
         */
        public List<FtTripOrderlistPriceListBean> getFtTripOrderlistPriceList() {
            return ftTripOrderlistPriceList;
        }

        public void setFtTripOrderlistPriceList(List<FtTripOrderlistPriceListBean> ftTripOrderlistPriceList) {
            this.ftTripOrderlistPriceList = ftTripOrderlistPriceList;
        }

        /**
         * Element type of siteIdList. It holds no link back to the DataBean whose list contains
         * it, so one instance can sit in more than one list.
         */
        public static class SiteIdListBean {

            private Object enable;
            private Object remark;
            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            private Object keyword;
            /**
             * An int here, while ids in the other nested beans are long, so a long id must be
             * narrowed with a cast before setId, and values outside the int range do not survive
             * that cast.
             */
            private int id;
            /**
             * siteId is stored apart from id; the bean does not require them to differ or match.
             */
            private int siteId;
            private String siteName;
            /**
             * Primitive doubles, so an unset coordinate reads 0.0 and cannot be told apart from a
             * real 0.0. By contrast, the Object coordinates in DataBean can be null.
             */
            private double siteLon;
            private double siteLat;
            /**
             * Named without the re prefix used by DataBean.reAdcode. Neither class compares or
             * synchronizes the two Strings.
             */
            private String adcode;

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

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }
        }

        /**
         * Element type of ftPieceOrderlists and the largest bean here. Like the others it only
         * stores values, mixing primitive fields that default to 0 with Object fields that default
         * to null.
         */
        public static class FtPieceOrderlistsBean {

            private String memberUserName;
            private long id;
            /**
             * A separate copy from DataBean.tripId; nothing checks that an entry's tripId equals
             * that of the DataBean whose list contains it.
             */
            private long tripId;
            private long memberId;
            private Object discountAmount;
            private String memberUserPicture;
            /**
             * memberNum and luggageNum are ints with no enforced relation to the DataBean seat or
             * luggage counts. Summing memberNum across the list and comparing it with totalSeat is
             * left to the caller.
             */
            private int memberNum;
            private int luggageNum;
            private String memberStartPointName;
            /**
             * Start and end coordinates are primitive doubles and read 0.0 when unset, while the
             * get-off coordinates below are Object and read null, so the two groups need different
             * missing-value checks.
             */
            private double memberStartPointLon;
            private double memberStartPointLat;
            private String memberEndPointName;
            private double memberEndPointLon;
            private double memberEndPointLat;
            private Object memberGetOffName;
            /**
             * Object-typed with no default number, so these need a null and type check before use.
             */
            private Object memberGetOffLon;
            private Object memberGetOffLat;
            private Object memberGetOffTime;
            /**
             * An int status with default 0; the class defines no constants for it.
             */
            private int orderStatus;
            private Object cancelReason;
            private Object cancelTime;
            /**
             * pickUpOrder and getOffOrder are stored numbers only, and the list is not reordered
             * by them. For example, entries with pickUpOrder 2, 1, 3 stay in that order unless the
             * caller sorts them.
             */
            private int pickUpOrder;
            private int getOffOrder;
            private int getOffType;
            /**
             * A primitive double, so it reads 0.0 when absent and cannot be null, unlike payAmount
             * and discountAmount, which are Object.
             */
            private double orderAmount;
            private Object payAmount;
            private Object payType;
            private Object payTime;
            private String memberNickName;
            private String memberPhoneNumber;
            private Object driverArrivedTime;
            private Object driverArrivedLon;
            private Object driverArrivedLat;
            private Object checkTicketTime;
            private Object evaluateTime;
            private Object evaluateLevel;
            private Object evaluateContent;
            private Object invoiceId;
            /**
             * isInvoice, isReservation, isEvaluate and isRefund are ints rather than booleans, and
             * the class does not limit them to particular values.
             */
            private int isInvoice;
            /**
             * reservationTime and createTime are primitive longs here, while DataBean.createTime
             * is an Object, so the same-named field needs different handling at the two levels.
             */
            private long reservationTime;
            private Object driverActualPickUpTime;
            private int getOnType;
            private long pieceId;
            /**
             * Two int site ids stored with the order. The bean does not look them up in
             * siteIdList, so resolving a name or coordinate needs the caller to search that list.
             */
            private int getOnLocationFtSiteId;
            private int getOffLocationFtSiteId;
            private Object transactionNo;
            private Object estimatePickUpLatestTime;
            private int isReservation;
            private int isEvaluate;
            private Object estimatePickUpEarliestTime;
            private long createTime;
            private int isRefund;
            /**
             * isMemberLate and isDriverLate are Object, unlike the int flags above, so they can be
             * null and need a type check before use.
             */
            private Object isMemberLate;
            private Object isDriverLate;

            public Object getDriverArrivedTime() {
                return driverArrivedTime;
            }

            public void setDriverArrivedTime(Object driverArrivedTime) {
                this.driverArrivedTime = driverArrivedTime;
            }

            public Object getDriverArrivedLon() {
                return driverArrivedLon;
            }

            public void setDriverArrivedLon(Object driverArrivedLon) {
                this.driverArrivedLon = driverArrivedLon;
            }

            public Object getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(Object evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getTransactionNo() {
                return transactionNo;
            }

            public void setTransactionNo(Object transactionNo) {
                this.transactionNo = transactionNo;
            }

            public String getMemberUserName() {
                return memberUserName;
            }

            public void setMemberUserName(String memberUserName) {
                this.memberUserName = memberUserName;
            }

            public Object getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(Object discountAmount) {
                this.discountAmount = discountAmount;
            }

            public int getIsReservation() {
                return isReservation;
            }

            public void setIsReservation(int isReservation) {
                this.isReservation = isReservation;
            }

            public int getMemberNum() {
                return memberNum;
            }

            public void setMemberNum(int memberNum) {
                this.memberNum = memberNum;
            }

            public long getPieceId() {
                return pieceId;
            }

            public void setPieceId(long pieceId) {
                this.pieceId = pieceId;
            }

            public double getMemberEndPointLon() {
                return memberEndPointLon;
            }

            public void setMemberEndPointLon(double memberEndPointLon) {
                this.memberEndPointLon = memberEndPointLon;
            }

            public String getMemberNickName() {
                return memberNickName;
            }

            public void setMemberNickName(String memberNickName) {
                this.memberNickName = memberNickName;
            }

            public String getMemberPhoneNumber() {
                return memberPhoneNumber;
            }

            public void setMemberPhoneNumber(String memberPhoneNumber) {
                this.memberPhoneNumber = memberPhoneNumber;
            }

            public Object getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(Object payAmount) {
                this.payAmount = payAmount;
            }

            public Object getPayType() {
                return payType;
            }

            public void setPayType(Object payType) {
                this.payType = payType;
            }

            public int getGetOffLocationFtSiteId() {
                return getOffLocationFtSiteId;
            }

            public void setGetOffLocationFtSiteId(int getOffLocationFtSiteId) {
                this.getOffLocationFtSiteId = getOffLocationFtSiteId;
            }

            public Object getMemberGetOffTime() {
                return memberGetOffTime;
            }

            public void setMemberGetOffTime(Object memberGetOffTime) {
                this.memberGetOffTime = memberGetOffTime;
            }

            public Object getEstimatePickUpEarliestTime() {
                return estimatePickUpEarliestTime;
            }

            public void setEstimatePickUpEarliestTime(Object estimatePickUpEarliestTime) {
                this.estimatePickUpEarliestTime = estimatePickUpEarliestTime;
            }

            public int getGetOnType() {
                return getOnType;
            }

            public void setGetOnType(int getOnType) {
                this.getOnType = getOnType;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getMemberId() {
                return memberId;
            }

            public void setMemberId(long memberId) {
                this.memberId = memberId;
            }

            public Object getEstimatePickUpLatestTime() {
                return estimatePickUpLatestTime;
            }

            public void setEstimatePickUpLatestTime(Object estimatePickUpLatestTime) {
                this.estimatePickUpLatestTime = estimatePickUpLatestTime;
            }

            public Object getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(Object evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public int getLuggageNum() {
                return luggageNum;
            }

            public void setLuggageNum(int luggageNum) {
                this.luggageNum = luggageNum;
            }

            public Object getEvaluateLevel() {
                return evaluateLevel;
            }

            public void setEvaluateLevel(Object evaluateLevel) {
                this.evaluateLevel = evaluateLevel;
            }

            public int getIsRefund() {
                return isRefund;
            }

            public void setIsRefund(int isRefund) {
                this.isRefund = isRefund;
            }

            public double getMemberStartPointLon() {
                return memberStartPointLon;
            }

            public void setMemberStartPointLon(double memberStartPointLon) {
                this.memberStartPointLon = memberStartPointLon;
            }

            public Object getMemberGetOffLon() {
                return memberGetOffLon;
            }

            public void setMemberGetOffLon(Object memberGetOffLon) {
                this.memberGetOffLon = memberGetOffLon;
            }

            public int getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(int isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public int getGetOffOrder() {
                return getOffOrder;
            }

            public void setGetOffOrder(int getOffOrder) {
                this.getOffOrder = getOffOrder;
            }

            public String getMemberUserPicture() {
                return memberUserPicture;
            }

            public void setMemberUserPicture(String memberUserPicture) {
                this.memberUserPicture = memberUserPicture;
            }

            public Object getDriverActualPickUpTime() {
                return driverActualPickUpTime;
            }

            public void setDriverActualPickUpTime(Object driverActualPickUpTime) {
                this.driverActualPickUpTime = driverActualPickUpTime;
            }

            public String getMemberEndPointName() {
                return memberEndPointName;
            }

            public void setMemberEndPointName(String memberEndPointName) {
                this.memberEndPointName = memberEndPointName;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public long getTripId() {
                return tripId;
            }

            public void setTripId(long tripId) {
                this.tripId = tripId;
            }

            public Object getMemberGetOffLat() {
                return memberGetOffLat;
            }

            public void setMemberGetOffLat(Object memberGetOffLat) {
                this.memberGetOffLat = memberGetOffLat;
            }

            /**
             * Returns the primitive directly, with no rounding or currency handling applied to the
             * stored double.
             */
            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public Object getCancelReason() {
                return cancelReason;
            }

            public void setCancelReason(Object cancelReason) {
                this.cancelReason = cancelReason;
            }

            public Object getIsMemberLate() {
                return isMemberLate;
            }

            public void setIsMemberLate(Object isMemberLate) {
                this.isMemberLate = isMemberLate;
            }

            public Object getDriverArrivedLat() {
                return driverArrivedLat;
            }

            public void setDriverArrivedLat(Object driverArrivedLat) {
                this.driverArrivedLat = driverArrivedLat;
            }

            public String getMemberStartPointName() {
                return memberStartPointName;
            }

            public void setMemberStartPointName(String memberStartPointName) {
                this.memberStartPointName = memberStartPointName;
            }

            public double getMemberEndPointLat() {
                return memberEndPointLat;
            }

            public void setMemberEndPointLat(double memberEndPointLat) {
                this.memberEndPointLat = memberEndPointLat;
            }

            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public double getMemberStartPointLat() {
                return memberStartPointLat;
            }

            public void setMemberStartPointLat(double memberStartPointLat) {
                this.memberStartPointLat = memberStartPointLat;
            }

            public long getReservationTime() {
                return reservationTime;
            }

            public void setReservationTime(long reservationTime) {
                this.reservationTime = reservationTime;
            }

            public int getGetOffType() {
                return getOffType;
            }

            public void setGetOffType(int getOffType) {
                this.getOffType = getOffType;
            }

            public Object getMemberGetOffName() {
                return memberGetOffName;
            }

            public void setMemberGetOffName(Object memberGetOffName) {
                this.memberGetOffName = memberGetOffName;
            }

            public Object getIsDriverLate() {
                return isDriverLate;
            }

            public void setIsDriverLate(Object isDriverLate) {
                this.isDriverLate = isDriverLate;
            }

            public Object getCheckTicketTime() {
                return checkTicketTime;
            }

            public void setCheckTicketTime(Object checkTicketTime) {
                this.checkTicketTime = checkTicketTime;
            }

            /**
             * Returns the stored position. If several entries share the same value, this bean
             * gives no tie-break.
             */
            public int getPickUpOrder() {
                return pickUpOrder;
            }

            public void setPickUpOrder(int pickUpOrder) {
                this.pickUpOrder = pickUpOrder;
            }

            public Object getCancelTime() {
                return cancelTime;
            }

            public void setCancelTime(Object cancelTime) {
                this.cancelTime = cancelTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(Object invoiceId) {
                this.invoiceId = invoiceId;
            }

            /**
             * Pairs with getGetOffLocationFtSiteId. Both return 0 when unset, so a 0 here may mean
             * the value was never set rather than a real site id.
             */
            public int getGetOnLocationFtSiteId() {
                return getOnLocationFtSiteId;
            }

            public void setGetOnLocationFtSiteId(int getOnLocationFtSiteId) {
                this.getOnLocationFtSiteId = getOnLocationFtSiteId;
            }
        }

        /**
         * Element type of ftTripOrderlistPriceList. It holds a price, a seat String and two long
         * ids, plus the same seven Object fields that open SiteIdListBean.
         */
        public static class FtTripOrderlistPriceListBean {

            private Object enable;
            private Object remark;
            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            private Object keyword;
            private long id;
            /**
             * ftTripOrderlistId and ftPieceOrderlistId are stored as given; neither is checked
             * against DataBean.id or the ids of the piece order entries.
             */
            private long ftTripOrderlistId;
            private long ftPieceOrderlistId;
            /**
             * Kept as raw text; the class does not parse it.
             */
            private String reSeatCoordinate;
            /**
             * A double, so sums of several seat prices can carry binary rounding error; for
             * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
             */
            private double reSeatPrice;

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
             * Returns 0.0 if no price was stored, the same value an explicit zero price gives.
             */
            public double getReSeatPrice() {
                return reSeatPrice;
            }

            /**
             * Takes any double, including negative values or NaN, with no check.
             */
            public void setReSeatPrice(double reSeatPrice) {
                this.reSeatPrice = reSeatPrice;
            }
        }
    }
}
