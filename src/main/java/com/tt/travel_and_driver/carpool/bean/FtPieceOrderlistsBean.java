/*
 * Holds one passenger order as a mutable data object with a getter and setter for each field, plus
 * a toString that prints every field. Primitive fields read as 0 or 0.0 until set, and
 * Object-typed fields read as null, so an unset value and a real zero look the same for
 * primitives. Nothing here validates or links values, for example amounts against each other,
 * pick-up times against each other or coordinates against ranges. toString lists the fields in
 * their declaration order, so tests or logs that parse its output depend on that order.
 */
package com.tt.travel_and_driver.carpool.bean;

public class FtPieceOrderlistsBean {
    /**
     * The driver arrival time and its coordinates are Object, so they stay null until set and need
     * an instanceof check and a cast before numeric use.
     */
    private Object driverArrivedTime;
    private Object driverArrivedLon;
    private Object evaluateTime;
    /**
     * payTime is a long, unlike the Object-typed evaluateTime above, so an order that was never
     * paid reads 0 here rather than null.
     */
    private long payTime;
    private Object transactionNo;

    private String memberUserName;
    /**
     * The three amounts discountAmount, payAmount and orderAmount are independent doubles; nothing
     * checks that payAmount equals orderAmount minus discountAmount. Sums of doubles can carry
     * binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double discountAmount;
    /**
     * isReservation, isRefund, isEvaluate and isInvoice are ints used as flags, and any int is
     * accepted; isMemberLate and isDriverLate are Object instead, so they default to null rather
     * than 0.
     */
    private int isReservation;
    private int memberNum;
    private long pieceId;
    /**
     * The coordinate pairs for member start and end, get-on and get-off site, and get-on and
     * get-off route are doubles that read 0.0 until set; the member get-off pair is Object and
     * reads null.
     */
    private double memberEndPointLon;
    private String memberNickName;
    private String memberPhoneNumber;
    private double payAmount;
    private int payType;
    /**
     * The get-off and get-on site ids are ints with 0 as the default; no check ties them to the
     * site coordinates stored beside them.
     */
    private int getOffLocationFtSiteId;
    private Object memberGetOffTime;
    /**
     * The earliest and latest estimated pick-up times are plain longs with no unit fixed here, and
     * their order is not enforced.
     */
    private long estimatePickUpEarliestTime;
    private int getOnType;
    private double getOnLocationSiteLon;
    private double getOnRouteLon;
    private long id;
    private Object ftEvaluateAdditional;
    private long memberId;
    private long estimatePickUpLatestTime;
    private Object evaluateContent;
    private double getOnRouteLat;
    private double getOffRouteLon;
    private int luggageNum;
    private double getOnLocationSiteLat;
    private double getOffLocationSiteLat;
    private Object evaluateLevel;
    private int isRefund;
    private double memberStartPointLon;
    private Object memberGetOffLon;
    private int isEvaluate;
    /**
     * getOffOrder and pickUpOrder are stored as given; nothing here keeps them unique or
     * contiguous across the orders of one trip.
     */
    private int getOffOrder;
    private String memberUserPicture;
    private Object driverActualPickUpTime;
    private String memberEndPointName;
    private int orderStatus;
    /**
     * tripId links this order to a trip only by value; nothing here holds or checks the trip
     * object itself.
     */
    private long tripId;
    private Object memberGetOffLat;
    private double orderAmount;
    private double getOffLocationSiteLon;
    private Object cancelReason;
    private Object isMemberLate;
    private double getOffRouteLat;
    private Object driverArrivedLat;
    private String memberStartPointName;
    private double memberEndPointLat;
    private int isInvoice;
    private double memberStartPointLat;
    /**
     * reservationTime and createTime are longs that read 0 when never set, while cancelTime and
     * checkTicketTime are Object and read null.
     */
    private long reservationTime;
    private int getOffType;
    private Object memberGetOffName;
    private Object isDriverLate;
    private Object checkTicketTime;
    private int pickUpOrder;
    private Object cancelTime;
    private long createTime;
    private Object invoiceId;
    private int getOnLocationFtSiteId;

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

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public Object getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(Object transactionNo) {
        this.transactionNo = transactionNo;
    }

    /**
     * memberUserName is a String, but toString prints it without the single quotes it puts around
     * the other String fields, so an empty name shows as memberUserName=, with nothing after the
     * equals sign.
     */
    public String getMemberUserName() {
        return memberUserName;
    }

    public void setMemberUserName(String memberUserName) {
        this.memberUserName = memberUserName;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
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

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * The accessor name is get followed by the capitalised field name, which gives the doubled Get
     * prefix for fields whose names start with get.
     */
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

    public long getEstimatePickUpEarliestTime() {
        return estimatePickUpEarliestTime;
    }

    /**
     * Stores the value without comparing it to estimatePickUpLatestTime, so a caller can leave the
     * earliest time after the latest time.
     */
    public void setEstimatePickUpEarliestTime(long estimatePickUpEarliestTime) {
        this.estimatePickUpEarliestTime = estimatePickUpEarliestTime;
    }

    public int getGetOnType() {
        return getOnType;
    }

    public void setGetOnType(int getOnType) {
        this.getOnType = getOnType;
    }

    public double getGetOnLocationSiteLon() {
        return getOnLocationSiteLon;
    }

    public void setGetOnLocationSiteLon(double getOnLocationSiteLon) {
        this.getOnLocationSiteLon = getOnLocationSiteLon;
    }

    public double getGetOnRouteLon() {
        return getOnRouteLon;
    }

    public void setGetOnRouteLon(double getOnRouteLon) {
        this.getOnRouteLon = getOnRouteLon;
    }

    /**
     * This id is separate from pieceId and tripId; the three are stored and returned
     * independently.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Object getFtEvaluateAdditional() {
        return ftEvaluateAdditional;
    }

    public void setFtEvaluateAdditional(Object ftEvaluateAdditional) {
        this.ftEvaluateAdditional = ftEvaluateAdditional;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getEstimatePickUpLatestTime() {
        return estimatePickUpLatestTime;
    }

    /**
     * Like the earliest-time setter, this accepts any long, including 0 or a value before the
     * earliest time.
     */
    public void setEstimatePickUpLatestTime(long estimatePickUpLatestTime) {
        this.estimatePickUpLatestTime = estimatePickUpLatestTime;
    }

    public Object getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(Object evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public double getGetOnRouteLat() {
        return getOnRouteLat;
    }

    public void setGetOnRouteLat(double getOnRouteLat) {
        this.getOnRouteLat = getOnRouteLat;
    }

    public double getGetOffRouteLon() {
        return getOffRouteLon;
    }

    public void setGetOffRouteLon(double getOffRouteLon) {
        this.getOffRouteLon = getOffRouteLon;
    }

    public int getLuggageNum() {
        return luggageNum;
    }

    /**
     * The count is not compared against any luggage allowance or against memberNum.
     */
    public void setLuggageNum(int luggageNum) {
        this.luggageNum = luggageNum;
    }

    public double getGetOnLocationSiteLat() {
        return getOnLocationSiteLat;
    }

    public void setGetOnLocationSiteLat(double getOnLocationSiteLat) {
        this.getOnLocationSiteLat = getOnLocationSiteLat;
    }

    public double getGetOffLocationSiteLat() {
        return getOffLocationSiteLat;
    }

    public void setGetOffLocationSiteLat(double getOffLocationSiteLat) {
        this.getOffLocationSiteLat = getOffLocationSiteLat;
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

    /**
     * Accepts any int; this class defines no set of valid order states and makes no transition
     * checks.
     */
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

    public double getOrderAmount() {
        return orderAmount;
    }

    /**
     * Stores the amount as given, and payAmount and discountAmount are not recomputed from it.
     */
    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getGetOffLocationSiteLon() {
        return getOffLocationSiteLon;
    }

    public void setGetOffLocationSiteLon(double getOffLocationSiteLon) {
        this.getOffLocationSiteLon = getOffLocationSiteLon;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    /**
     * Typed Object, so a reason of any type can be stored, and toString prints it through its own
     * toString, or the text null when unset.
     */
    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Object getIsMemberLate() {
        return isMemberLate;
    }

    public void setIsMemberLate(Object isMemberLate) {
        this.isMemberLate = isMemberLate;
    }

    public double getGetOffRouteLat() {
        return getOffRouteLat;
    }

    public void setGetOffRouteLat(double getOffRouteLat) {
        this.getOffRouteLat = getOffRouteLat;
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

    /**
     * Stored independently of isReservation; setting a reservation time does not change that flag.
     */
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

    public int getPickUpOrder() {
        return pickUpOrder;
    }

    /**
     * Stored as given, with no check against other orders or against getOffOrder.
     */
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

    /**
     * Accepts any long, so 0 remains indistinguishable from a time that was never set.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Object invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getGetOnLocationFtSiteId() {
        return getOnLocationFtSiteId;
    }

    /**
     * Last accessor pair, and its field is also the last one toString prints.
     */
    public void setGetOnLocationFtSiteId(int getOnLocationFtSiteId) {
        this.getOnLocationFtSiteId = getOnLocationFtSiteId;
    }

    /**
     * Builds one line by concatenation in field declaration order. Fields of type double print
     * through Double.toString, for example 12.5 as 12.5 and an unset value as 0.0. Object fields
     * print through their own toString, or as the text null when unset. Most String fields are
     * wrapped in single quotes, so a null memberNickName prints as memberNickName='null'.
     */
    @Override
    public String toString() {
        // Each field is read directly rather than through its getter, so overriding a getter in a
        // subclass does not change this output.
        return "FtPieceOrderlistsBean{" +
                "driverArrivedTime=" + driverArrivedTime +
                ", driverArrivedLon=" + driverArrivedLon +
                ", evaluateTime=" + evaluateTime +
                ", payTime=" + payTime +
                ", transactionNo=" + transactionNo +
                ", memberUserName=" + memberUserName +
                ", discountAmount=" + discountAmount +
                ", isReservation=" + isReservation +
                ", memberNum=" + memberNum +
                ", pieceId=" + pieceId +
                ", memberEndPointLon=" + memberEndPointLon +
                ", memberNickName='" + memberNickName + '\'' +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", payAmount=" + payAmount +
                ", payType=" + payType +
                ", getOffLocationFtSiteId=" + getOffLocationFtSiteId +
                ", memberGetOffTime=" + memberGetOffTime +
                ", estimatePickUpEarliestTime=" + estimatePickUpEarliestTime +
                ", getOnType=" + getOnType +
                ", getOnLocationSiteLon=" + getOnLocationSiteLon +
                ", getOnRouteLon=" + getOnRouteLon +
                ", id=" + id +
                ", ftEvaluateAdditional=" + ftEvaluateAdditional +
                ", memberId=" + memberId +
                ", estimatePickUpLatestTime=" + estimatePickUpLatestTime +
                ", evaluateContent=" + evaluateContent +
                ", getOnRouteLat=" + getOnRouteLat +
                ", getOffRouteLon=" + getOffRouteLon +
                ", luggageNum=" + luggageNum +
                ", getOnLocationSiteLat=" + getOnLocationSiteLat +
                ", getOffLocationSiteLat=" + getOffLocationSiteLat +
                ", evaluateLevel=" + evaluateLevel +
                ", isRefund=" + isRefund +
                ", memberStartPointLon=" + memberStartPointLon +
                ", memberGetOffLon=" + memberGetOffLon +
                ", isEvaluate=" + isEvaluate +
                ", getOffOrder=" + getOffOrder +
                ", memberUserPicture='" + memberUserPicture + '\'' +
                ", driverActualPickUpTime=" + driverActualPickUpTime +
                ", memberEndPointName='" + memberEndPointName + '\'' +
                ", orderStatus=" + orderStatus +
                ", tripId=" + tripId +
                ", memberGetOffLat=" + memberGetOffLat +
                ", orderAmount=" + orderAmount +
                ", getOffLocationSiteLon=" + getOffLocationSiteLon +
                ", cancelReason=" + cancelReason +
                ", isMemberLate=" + isMemberLate +
                ", getOffRouteLat=" + getOffRouteLat +
                ", driverArrivedLat=" + driverArrivedLat +
                ", memberStartPointName='" + memberStartPointName + '\'' +
                ", memberEndPointLat=" + memberEndPointLat +
                ", isInvoice=" + isInvoice +
                ", memberStartPointLat=" + memberStartPointLat +
                ", reservationTime=" + reservationTime +
                ", getOffType=" + getOffType +
                ", memberGetOffName=" + memberGetOffName +
                ", isDriverLate=" + isDriverLate +
                ", checkTicketTime=" + checkTicketTime +
                ", pickUpOrder=" + pickUpOrder +
                ", cancelTime=" + cancelTime +
                ", createTime=" + createTime +
                ", invoiceId=" + invoiceId +
                ", getOnLocationFtSiteId=" + getOnLocationFtSiteId +
                '}';
    }
}
