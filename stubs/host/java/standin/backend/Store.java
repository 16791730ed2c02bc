// Stands in for the ride-hailing platform's backend database: drivers, passengers, orders, bills and messages in memory.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class Driver {
        public String id, phoneNumber, passWord, device, uuid, driverType, cityCode, userName, nickName, userPicture,
                sex, status, reviewStatus, reviewReason, vehicleId, carNo, deviceToken, inviteCode;
        public int isTest;
        public double lat, lon;
        public boolean onDuty;
        public long dutySince;
        public JsonObject reviewInfo;
        /** yyyy-MM-dd → online minutes recorded by the server (closed duty sessions and accepted reports). */
        public Map<String, Double> onlineMinutes = new HashMap<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
    }

    public static class Withdrawal {
        public double amount;
        public String bankCardNo, accountBank;
        public long time;
    }

    public static class Member {
        public String id, phoneNumber, nickName, userPicture;
    }

    public static class Point {
        public double lat, lon;
        public long time;
    }

    public static class Order {
        public String id, orderStatus, orderType, driverId, driverType, cityCode, memberId, orderStart, orderEnd,
                behalfName, behalfPhone, vehicleId, cancelReason, reassignmentReason, qrCode;
        public double startLat, startLon, endLat, endLon;
        public long orderCalltime, orderStarttime, takeTime, pickUpTime, costTime, finishTime, cancelTime;
        public int isTest, payType, orderMinutes, nightMinutes;
        public double distance, distanceFee, minuteFee, lowFee, nightFee, discountFee, passengerTip, taxiAmount,
                realFee, orderAmount;
        public List<Point> track = new ArrayList<>();
        public List<String> rejectedBy = new ArrayList<>();
        /** Room for later additions (evaluation, ...). */
        public Map<String, Object> extra = new HashMap<>();

        public double status() {
            try {
                return Double.parseDouble(orderStatus);
            } catch (Exception e) {
                return 0;
            }
        }

        /** The keys OrderDetailBean.DataBean / QueryListBean / GrabOrderBean / ProxyBean parse. */
        public Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("orderStatus", orderStatus);
            m.put("orderType", orderType);
            m.put("orderCalltime", orderCalltime);
            m.put("orderStarttime", orderStarttime);
            m.put("orderStart", orderStart);
            m.put("orderEnd", orderEnd);
            m.put("startLat", startLat);
            m.put("startLon", startLon);
            m.put("endLat", endLat);
            m.put("endLon", endLon);
            m.put("memberId", memberId);
            m.put("behalfName", behalfName);
            m.put("behalfPhone", behalfPhone);
            m.put("orderAmount", orderAmount);
            m.put("distance", distance);
            m.put("driverId", driverId);
            m.put("vehicleId", vehicleId);
            m.put("driverType", driverType);
            m.put("cityCode", cityCode);
            m.put("payType", payType);
            m.put("finishTime", finishTime);
            m.putAll(extra);
            return m;
        }
    }

    public static class Bill {
        public String id, province, city, city_code, driver_type, increaseReason;
        public double mileFee, timeFee, nightFee, lowFee, longMile, distanceFee, increaseFactor;
    }

    public static class Message {
        public long id;
        public String title, content, type;
        public int acceptor;
        public long createTime;
        public boolean read;
    }

    public static class Version {
        public String packageName, version_, url_, status_, create_by;
        public int id_;
        public long create_time;
    }

    /** The data file's shape. */
    public static class Data {
        public List<Driver> drivers = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Version> versions = new ArrayList<>();
        public JsonObject carpool = new JsonObject();
    }

    public final List<Driver> drivers;
    public final List<Member> members;
    public final List<Order> orders;
    public final List<Bill> bills;
    public final List<Message> messages;
    public final List<Version> versions;
    /** The carpool part of the seed, kept as JSON for CarpoolApi. */
    public final JsonObject carpool;
    /** phone → the verify code sendcode.api issued last. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    /** userPicture path → uploaded bytes. */
    public final Map<String, byte[]> images = new HashMap<>();
    private long nextId = 60000;

    public Store() {
        String file = System.getProperty("backend.data", "stubs/backend-data.json");
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Data d = new Gson().fromJson(r, Data.class);
            drivers = d.drivers;
            members = d.members;
            orders = d.orders;
            bills = d.bills;
            messages = d.messages;
            versions = d.versions;
            carpool = d.carpool == null ? new JsonObject() : d.carpool;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            // seed times are minutes relative to now
            o.orderCalltime = now + o.orderCalltime * 60000L;
            o.orderStarttime = now + o.orderStarttime * 60000L;
            if (o.finishTime != 0) {
                o.finishTime = now + o.finishTime * 60000L;
                o.pickUpTime = now + o.pickUpTime * 60000L;
                fare(o, trackMetres(o) / 1000, o.finishTime);
                o.orderAmount = Math.round((o.realFee + o.passengerTip) * 100) / 100.0;
            }
            for (Point p : o.track) {
                p.time = now + p.time * 60000L;
            }
        }
    }

    public synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    public Driver driverById(String id) {
        for (Driver d : drivers) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    public Driver driverByUuid(String uuid) {
        for (Driver d : drivers) {
            if (uuid != null && uuid.equals(d.uuid)) {
                return d;
            }
        }
        return null;
    }

    public Driver driverByPhone(String phone) {
        for (Driver d : drivers) {
            if (d.phoneNumber.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    public Member member(String id) {
        for (Member m : members) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByPhone(String phone) {
        for (Member m : members) {
            if (m.phoneNumber.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    /** The order, or a Fail(400) when there is none. */
    public Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw new BackendServer.Fail(400, "订单不存在");
    }

    public Bill bill(String cityCode, String driverType) {
        for (Bill b : bills) {
            if (b.city_code.equals(cityCode) && b.driver_type.equals(driverType)) {
                return b;
            }
        }
        return null;
    }

    /** Paid orders of the driver (status 5; 4 is confirmed but not yet paid). */
    public List<Order> finishedOrders(String driverId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (driverId.equals(o.driverId) && "5".equals(o.orderStatus)) {
                list.add(o);
            }
        }
        return list;
    }

    /** Income of finished orders minus withdrawals. */
    public double balance(Driver d) {
        double sum = 0;
        for (Order o : finishedOrders(d.id)) {
            sum += o.orderAmount;
        }
        for (Withdrawal w : d.withdrawals) {
            sum -= w.amount;
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** Server-side online minutes of the day, the open duty session included. */
    public double onlineMinutes(Driver d, String day) {
        double m = d.onlineMinutes.getOrDefault(day, 0.0);
        if (d.onDuty && day.equals(day(System.currentTimeMillis()))) {
            m += (System.currentTimeMillis() - Math.max(d.dutySince, startOfToday())) / 60000.0;
        }
        return m;
    }

    public static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long startOfToday() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day(System.currentTimeMillis())).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Sets the fare of a ride of km kilometres ending at endTime from the bill of the order's city and driver type. */
    public void fare(Order o, double km, long endTime) {
        Bill b = bill(o.cityCode, o.driverType);
        if (b == null) {
            b = new Bill();
        }
        o.distance = round2(km);
        o.orderMinutes = o.pickUpTime == 0 ? 0 : (int) Math.max(0, Math.round((endTime - o.pickUpTime) / 60000.0));
        int hour = new Date(o.pickUpTime == 0 ? endTime : o.pickUpTime).getHours();
        o.nightMinutes = hour >= 23 || hour < 5 ? o.orderMinutes : 0;
        // mileage, plus the long-distance fee per km beyond longMile
        o.distanceFee = round2(km * b.mileFee + Math.max(0, km - b.longMile) * b.distanceFee);
        o.minuteFee = round2(o.orderMinutes * b.timeFee);
        o.nightFee = o.nightMinutes > 0 ? round2(km * b.nightFee) : 0;
        double sum = o.distanceFee + o.minuteFee + o.nightFee;
        o.lowFee = sum < b.lowFee ? round2(b.lowFee - sum) : 0;
        o.realFee = round2((sum + o.lowFee) * (b.increaseFactor > 0 ? b.increaseFactor : 1));
    }

    public static double trackMetres(Order o) {
        double m = 0;
        for (int i = 1; i < o.track.size(); i++) {
            Point a = o.track.get(i - 1), b = o.track.get(i);
            m += metres(a.lat, a.lon, b.lat, b.lon);
        }
        return m;
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A location message from /location/#: moves the driver and extends the order's track. */
    void location(JsonObject p) {
        Driver d = p.has("driverId") ? driverById(p.get("driverId").getAsString()) : null;
        double lat = p.get("lat").getAsDouble(), lon = p.get("lon").getAsDouble();
        if (d != null) {
            d.lat = lat;
            d.lon = lon;
        }
        if (p.has("orderId") && !p.get("orderId").isJsonNull()) {
            for (Order o : orders) {
                if (o.id.equals(p.get("orderId").getAsString())) {
                    Point pt = new Point();
                    pt.lat = lat;
                    pt.lon = lon;
                    pt.time = p.has("time") ? p.get("time").getAsLong() : System.currentTimeMillis();
                    o.track.add(pt);
                }
            }
        }
    }

    /** Straight-line distance in metres. */
    public static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
