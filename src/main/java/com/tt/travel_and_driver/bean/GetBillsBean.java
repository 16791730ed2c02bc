/*
 * Holds a fare-rule response: a status code, a message and a timestamp, plus a DataBean with
 * per-item fees, an increase factor, a driver type and location fields. Unlike the other response
 * beans here, it extends nothing and declares code, msg and timestamp itself. The fees are
 * doubles, but the increase factor stays a String, so any multiplication by it needs a parse
 * first.
 */
package com.tt.travel_and_driver.bean;

public class GetBillsBean {

    /**
     * data : {"mileFee":"54.00","timeFee":"225.00","nightFee":"50.00","lowFee":"250.00","longMile":"400.00","distanceFee":"999.00","province":null,"city":null,"city_code":null,"driver_type":"YCX","id":null,"increaseFactor":"2.0"}
     * code : 200
     * msg : success
     */

    private DataBean data;
    /**
     * A primitive int, so a response with no code reads as 0 rather than null. Compare it with the
     * expected value, not with null.
     */
    private int code;
    private String msg;
    /**
     * A primitive long, so it reads as 0 when never set. It does not appear in the sample above.
     */
    private long timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested holder for the fee values; its getters return exactly what its setters stored.
     */
    public static class DataBean {
        /**
         * mileFee : 54.00
         * timeFee : 225.00
         * nightFee : 50.00
         * lowFee : 250.00
         * longMile : 400.00
         * distanceFee : 999.00
         * province : null
         * city : null
         * city_code : null
         * driver_type : YCX
         * id : null
         * increaseFactor : 2.0
         * increaseReason : null
         */

        private double mileFee;
        /**
         * Fees are primitive doubles, so an absent value becomes 0.0 and can't be told apart from
         * a real zero. Doubles also carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
         * round to two places for display.
         */
        private double timeFee;
        private double nightFee;
        private double lowFee;
        private double longMile;
        private double distanceFee;
        /**
         * Typed as Object, so these keep whatever value was set with no conversion. Read them with
         * an instanceof check or String.valueOf, which turns null into the text "null".
         */
        private Object province;
        private Object city;
        private Object city_code;
        /**
         * A snake_case name with matching getDriver_type and setDriver_type, unlike the camelCase
         * fields around it. Renaming the field means renaming both accessors.
         */
        private String driver_type;
        private Object id;
        /**
         * A String while the fees are doubles. The sample value "2.0" parses to 2.0 with
         * Double.parseDouble, and a null value would make that call throw NullPointerException.
         */
        private String increaseFactor;
        /**
         * An Object that stays null until setIncreaseReason is called. It is not in the sample
         * data line above.
         */
        private Object increaseReason;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public double getMileFee() {
            return mileFee;
        }

        public void setMileFee(double mileFee) {
            this.mileFee = mileFee;
        }

        public double getTimeFee() {
            return timeFee;
        }

        public void setTimeFee(double timeFee) {
            this.timeFee = timeFee;
        }

        public double getNightFee() {
            return nightFee;
        }

        public void setNightFee(double nightFee) {
            this.nightFee = nightFee;
        }

        public double getLowFee() {
            return lowFee;
        }

        public void setLowFee(double lowFee) {
            this.lowFee = lowFee;
        }

        public double getLongMile() {
            return longMile;
        }

        public void setLongMile(double longMile) {
            this.longMile = longMile;
        }

        public double getDistanceFee() {
            return distanceFee;
        }

        public void setDistanceFee(double distanceFee) {
            this.distanceFee = distanceFee;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCity_code() {
            return city_code;
        }

        public void setCity_code(Object city_code) {
            this.city_code = city_code;
        }

        public String getDriver_type() {
            return driver_type;
        }

        public void setDriver_type(String driver_type) {
            this.driver_type = driver_type;
        }

        public String getIncreaseFactor() {
            return increaseFactor;
        }

        public void setIncreaseFactor(String increaseFactor) {
            this.increaseFactor = increaseFactor;
        }

        public Object getIncreaseReason() {
            return increaseReason;
        }

        public void setIncreaseReason(Object increaseReason) {
            this.increaseReason = increaseReason;
        }

    }
}
