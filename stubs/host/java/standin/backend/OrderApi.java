// Stands in for the ride-hailing platform's backend: its order APIs (take, serve, cost, pay, lists, tracks, QR codes).
package standin.backend;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Req;
import standin.backend.Store.Driver;
import standin.backend.Store.Member;
import standin.backend.Store.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.ok;
import static standin.backend.DriverApi.listOf;
import static standin.backend.DriverApi.own;

public class OrderApi {

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("/app/orderlist/getmember.api", r -> {
            r.driver();
            Member m = st.member(r.str("memberId", ""));
            if (m == null) {
                throw new Fail(400, "乘客信息不存在");
            }
            return ok(m);
        });
        s.route("/app/orderlist/reassignmentorder.api", r -> {
            Driver d = own(r);
            Order o = mine(st, r, "2", "2.2", "2.5");
            if (r.str("reassignmentReason", "").isEmpty()) {
                throw new Fail(400, "请选择改派原因");
            }
            o.reassignmentReason = r.str("reassignmentReason");
            o.rejectedBy.add(d.id);
            release(o);
            return ok(null);
        });
        s.route("/app/orderlist/bindorder.api", r -> ok(take(st, r, "2").view()));
        s.route("/app/orderlist/bindbookorder.api", r -> ok(take(st, r, "2").view()));
        s.route("/app/orderlist/scancodebindorder.api", r -> {
            if (st.orders.stream().noneMatch(o -> o.id.equals(r.str("orderId")))) {
                throw new Fail(400, "无效的乘车码");
            }
            Order o = take(st, r, r.str("orderStatus", "3"));
            if (o.pickUpTime == 0 && o.status() >= 3) {
                o.pickUpTime = System.currentTimeMillis();
            }
            return ok(o.view());
        });
        s.route("/app/orderlist/orderdetail.api", r -> {
            Driver d = r.driver();
            Order o = st.order(r.str("orderId", ""));
            if (o.driverId != null && !o.driverId.equals(d.id) && o.status() >= 2) {
                throw new Fail(451, "订单已被其他司机接单");
            }
            return ok(o.view());
        });
        s.route("/app/orderlist/driverdeparture.api", r -> ok(move(mine(st, r, "2", "2.2"), "2.2").view()));
        s.route("/app/orderlist/driverarrival.api", r -> ok(move(mine(st, r, "2", "2.2", "2.5"), "2.5").view()));
        s.route("/app/orderlist/bindmember.api", r -> {
            Order o = mine(st, r, "2", "2.2", "2.5", "3");
            if (o.pickUpTime == 0) {
                o.pickUpTime = System.currentTimeMillis();
            }
            return ok(move(o, "3").view());
        });
        s.route("/app/orderlist/payorder.api", r -> {
            Order o = mine(st, r, "3", "3.5");
            double km = r.num("distance", 0);
            o.costTime = System.currentTimeMillis();
            st.fare(o, km > 0 ? km : Store.trackMetres(o) / 1000, o.costTime);
            o.orderAmount = Store.round2(o.realFee + o.passengerTip);
            move(o, "3.5");
            Map<String, Object> m = o.view();
            m.put("orderId", Long.parseLong(o.id));
            m.put("sumPay", o.orderAmount);
            return ok(m);
        });
        s.route("/app/orderlist/payment.api", r -> {
            Order o = mine(st, r, "3.5");
            o.passengerTip = Math.max(0, r.num("passengerTip", 0));
            o.orderAmount = Store.round2(o.realFee + o.passengerTip);
            o.payType = 1;
            return ok(finish(o, r).view());
        });
        s.route("/app/orderlist/taxiamount.api", r -> {
            Order o = mine(st, r, "3", "3.5");
            double meter = r.num("taxiAmount", 0);
            if (meter <= 0) {
                throw new Fail(400, "请输入正确的打表金额");
            }
            long now = System.currentTimeMillis();
            double km = r.num("distance", 0);
            st.fare(o, km > 0 ? km : Store.trackMetres(o) / 1000, now);
            o.realFee = Store.round2(meter);
            o.passengerTip = Math.max(0, r.num("passengerTip", 0));
            o.orderAmount = Store.round2(o.realFee + o.passengerTip);
            o.payType = 4;
            return ok(finish(o, r).view());
        });
        s.route("/app/orderlist/evaluatepassenger.api", r -> {
            Order o = mine(st, r, "4", "5");
            double rate = r.num("rate", 0);
            if (rate < 1 || rate > 5) {
                throw new Fail(400, "请选择评分");
            }
            o.extra.put("evaluate", rate);
            return ok(null);
        });
        s.route("/app/orderlist/queryorderlist.api", r -> {
            Driver d = own(r);
            List<String> statuses = Arrays.asList(r.str("orderStatus", "").split(","));
            List<Map<String, Object>> list = new ArrayList<>();
            st.orders.stream().filter(o -> d.id.equals(o.driverId) && statuses.contains(o.orderStatus))
                    .sorted(Comparator.comparingLong((Order o) -> o.orderCalltime).reversed())
                    .forEach(o -> list.add(o.view()));
            return ok(DriverApi.page(list, (int) r.num("page", 1), (int) r.num("pageSize", 10)));
        });
        s.route("/app/orderlist/orderlist.api", r -> {
            Driver d = own(r);
            double lat = r.num("myLat", d.lat), lon = r.num("myLon", d.lon);
            List<Map<String, Object>> list = new ArrayList<>();
            waiting(st, d).stream().filter(o -> o.orderType.equals(r.str("orderType", o.orderType)))
                    .sorted(Comparator.comparingDouble(o -> Store.metres(lat, lon, o.startLat, o.startLon)))
                    .forEach(o -> {
                        Map<String, Object> m = o.view();
                        m.put("distance", Math.round(Store.metres(lat, lon, o.startLat, o.startLon)));
                        list.add(m);
                    });
            return ok(listOf(list));
        });
        s.route("/app/orderlist/orderlist_reserve.api", r -> {
            Driver d = own(r);
            List<Map<String, Object>> list = new ArrayList<>();
            waiting(st, d).stream().filter(o -> "2".equals(o.orderType))
                    .sorted(Comparator.comparingLong(o -> o.orderCalltime)).forEach(o -> list.add(o.view()));
            return ok(listOf(list));
        });
        s.route("/app/orderlist/driverorderNew.api", r -> {
            Driver d = own(r);
            String phone = r.str("behalfPhone", "");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(400, "请输入正确的乘客手机号");
            }
            if (r.str("orderStart", "").isEmpty() || r.str("orderEnd", "").isEmpty()) {
                throw new Fail(400, "请选择起点和终点");
            }
            for (Order o : st.orders) {
                if (d.id.equals(o.driverId) && o.status() >= 2 && o.status() <= 3) {
                    throw new Fail(400, "您还有进行中的订单");
                }
            }
            Member m = st.memberByPhone(phone);
            if (m == null) {
                m = new Member();
                m.id = st.nextId();
                m.phoneNumber = phone;
                m.nickName = "乘客" + phone.substring(7);
                m.userPicture = "";
                st.members.add(m);
            }
            Order o = new Order();
            o.id = st.nextId();
            o.orderType = r.str("orderType", "3");
            o.orderStatus = r.str("orderStatus", "2");
            o.driverId = d.id;
            o.vehicleId = r.str("vehicleId", d.vehicleId);
            o.driverType = r.str("driverType", d.driverType);
            o.cityCode = r.str("cityCode", d.cityCode);
            o.memberId = m.id;
            o.behalfPhone = phone;
            o.behalfName = m.nickName;
            o.orderStart = r.str("orderStart");
            o.orderEnd = r.str("orderEnd");
            o.startLat = r.num("startLat", 0);
            o.startLon = r.num("startLon", 0);
            o.endLat = r.num("endLat", 0);
            o.endLon = r.num("endLon", 0);
            o.orderCalltime = o.orderStarttime = o.takeTime = System.currentTimeMillis();
            o.isTest = d.isTest;
            st.orders.add(o);
            return ok(o.view());
        });
        s.route("/app/orderlist/ordertrack.api", r -> {
            Driver d = r.driver();
            Order o = st.order(r.str("orderId", ""));
            if (!d.id.equals(o.driverId)) {
                throw new Fail(451, "订单已被其他司机接单");
            }
            if (o.track.isEmpty()) {
                throw new Fail(451, "暂无行程轨迹");
            }
            return ok(listOf(o.track));
        });
        s.route("/app/orderlist/drivercancleorder.api", r -> {
            Order o = mine(st, r, "2", "2.2", "2.5");
            o.cancelReason = "司机取消";
            o.cancelTime = System.currentTimeMillis();
            return ok(move(o, r.str("orderStatus", "7")).view());
        });
        s.route("/app/orderlist/rejectorder.api", r -> {
            Driver d = own(r);
            Order o = st.order(r.str("orderId", ""));
            if (!o.rejectedBy.contains(d.id)) {
                o.rejectedBy.add(d.id);
            }
            if (d.id.equals(o.driverId) && "1".equals(o.orderStatus)) {
                release(o);
            }
            return ok(null);
        });
        BackendServer.Handler qr = r -> {
            Driver d = r.driver();
            Order o = st.order(r.str("orderNo", ""));
            if (!d.id.equals(o.driverId)) {
                throw new Fail(451, "订单已被其他司机接单");
            }
            if (o.status() != 3.5 && o.status() != 4) {
                throw new Fail(400, "订单尚未计费");
            }
            o.passengerTip = Math.max(0, r.num("passengerTip", 0));
            o.orderAmount = Store.round2(o.realFee + o.passengerTip);
            long fen = Math.round(o.orderAmount * 100);
            boolean wx = r.path.contains("wxpay");
            o.payType = wx ? 2 : 3;
            o.qrCode = wx ? "weixin://wxpay/bizpayurl?pr=" + o.id + "_" + fen
                    : "https://qr.alipay.com/" + Long.toString(Long.parseLong(o.id) * 100000 + fen, 36);
            if (o.status() == 3.5) {
                finish(o, r); // the fare is confirmed: the order waits for the passenger's payment
            }
            return ok(o.qrCode);
        };
        s.route("/app/wxpay/wxqrcodeurl.api", qr);
        s.route("/app/alipay/tradeprecreate.api", qr);
        s.route("/app/order/paydetail.api", r -> {
            Driver d = r.driver();
            Order o = st.order(r.str("orderId", ""));
            if (!d.id.equals(o.driverId)) {
                throw new Fail(451, "订单已被其他司机接单");
            }
            if (o.status() < 3.5 || o.status() >= 7) {
                throw new Fail(400, "订单尚未计费");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.id);
            m.put("distance", o.distance);
            m.put("distanceFee", o.distanceFee);
            m.put("orderMinutes", o.orderMinutes);
            m.put("minuteFee", o.minuteFee);
            m.put("nightMinutes", o.nightMinutes);
            m.put("nightFee", o.nightFee);
            m.put("lowFee", o.lowFee);
            m.put("discountFee", o.discountFee);
            m.put("realFee", o.realFee);
            m.put("passengerTip", o.passengerTip);
            m.put("orderAmount", o.orderAmount);
            m.put("payType", o.payType);
            return ok(m);
        });
    }

    /** Waiting orders the driver may take: its city, its type (type 3 also serves type 1), not rejected by it. */
    private static List<Order> waiting(Store st, Driver d) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders) {
            boolean type = o.driverType.equals(d.driverType) || "3".equals(d.driverType) && "1".equals(o.driverType);
            if ("1".equals(o.orderStatus) && type && o.cityCode.equals(d.cityCode) && !o.rejectedBy.contains(d.id)
                    && (o.driverId == null || o.driverId.equals(d.id)) && o.isTest == d.isTest) {
                list.add(o);
            }
        }
        return list;
    }

    /** The driver takes a waiting order: 451 when the passenger cancelled or another driver has it. */
    private static Order take(Store st, Req r, String status) {
        Driver d = own(r);
        Order o = st.order(r.str("orderId", ""));
        if ("8".equals(o.orderStatus)) {
            throw new Fail(451, "乘客已取消订单");
        }
        if (d.id.equals(o.driverId) && o.status() >= 2) {
            return o;
        }
        if (!"1".equals(o.orderStatus) || o.driverId != null && !o.driverId.equals(d.id)) {
            throw new Fail(451, "订单已被其他司机抢走");
        }
        o.driverId = d.id;
        o.vehicleId = r.str("vehicleId", d.vehicleId);
        o.takeTime = System.currentTimeMillis();
        return move(o, status);
    }

    /** The driver's own order in one of the given statuses: 451 if cancelled by the passenger or not the driver's. */
    private static Order mine(Store st, Req r, String... from) {
        Driver d = r.driver();
        Order o = st.order(r.str("orderId", ""));
        if ("8".equals(o.orderStatus)) {
            throw new Fail(451, "乘客已取消订单");
        }
        if (!d.id.equals(o.driverId)) {
            throw new Fail(451, "订单已被其他司机接单");
        }
        if (!Arrays.asList(from).contains(o.orderStatus)) {
            throw new Fail(400, "订单状态不正确");
        }
        return o;
    }

    private static Order move(Order o, String status) {
        o.orderStatus = status;
        return o;
    }

    private static Order finish(Order o, Req r) {
        o.finishTime = System.currentTimeMillis();
        o.endLat = r.num("endLat", r.num("userGetOffLat", o.endLat));
        o.endLon = r.num("endLon", r.num("userGetOffLon", o.endLon));
        return move(o, "4");
    }

    private static void release(Order o) {
        o.driverId = null;
        o.vehicleId = null;
        o.orderStatus = "1";
    }
}
