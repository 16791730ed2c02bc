// Stands in for the ride-hailing platform's backend: its driver, account, income and message APIs.
package standin.backend;

import com.google.gson.JsonObject;
import standin.backend.BackendServer.Fail;
import standin.backend.Store.Driver;
import standin.backend.Store.Order;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

import static standin.backend.BackendServer.ok;

public class DriverApi {
    private static final Random RANDOM = new Random();

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("/app/versiondriver/version.api", r -> version(st, r.str("packageName", ""), r.str("version", "")));
        s.route("/app/device/updatetoken.api", r -> {
            r.driver().deviceToken = r.str("deviceToken");
            return ok(null);
        });
        s.route("/app/msg/msglist.api", r -> {
            r.driver();
            List<String> acceptors = Arrays.asList(r.str("acceptor", "1,9").split(","));
            List<Store.Message> list = new ArrayList<>();
            for (Store.Message m : st.messages) {
                if (acceptors.contains(String.valueOf(m.acceptor))
                        && (r.str("type", "").isEmpty() || r.str("type").equals(m.type))) {
                    list.add(m);
                }
            }
            list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            return ok(page(list, (int) r.num("page", 1), (int) r.num("pageSize", 10)));
        });
        s.route("/app/msg/msgdetail.api", r -> {
            r.driver();
            for (Store.Message m : st.messages) {
                if (String.valueOf(m.id).equals(r.str("messageId"))) {
                    m.read = true;
                    return ok(m);
                }
            }
            throw new Fail(400, "消息不存在");
        });
        s.route("/app/orderlist/bindvehicle.api", r -> {
            Driver d = own(r);
            if (!"1".equals(d.reviewStatus)) {
                throw new Fail(400, "司机审核未通过，不能出车");
            }
            if (!d.onDuty) {
                d.onDuty = true;
                d.dutySince = System.currentTimeMillis();
            }
            return ok(driverState(d));
        });
        s.route("/app/orderlist/getbills.api", r -> {
            r.driver();
            Store.Bill b = st.bill(r.str("cityCode", ""), r.str("driverType", ""));
            if (b == null) {
                b = new Store.Bill();
                b.city_code = r.str("cityCode");
                b.driver_type = r.str("driverType");
            }
            return ok(b);
        });
        s.route("/app/orderlist/workout.api", r -> {
            Driver d = own(r);
            List<String> busy = Arrays.asList("2", "2.2", "2.5", "3");
            for (Order o : st.orders) {
                if (d.id.equals(o.driverId) && busy.contains(o.orderStatus)) {
                    throw new Fail(400, "您还有未完成的订单，不能收车");
                }
            }
            if (d.onDuty) {
                String today = Store.day(System.currentTimeMillis());
                d.onlineMinutes.put(today, st.onlineMinutes(d, today));
                d.onDuty = false;
            }
            return ok(driverState(d));
        });
        s.route("/app/orderlist/driverordersum.api", r -> {
            Driver d = own(r);
            List<String> statuses = Arrays.asList(r.str("orderStatus", "5").split(","));
            String today = Store.day(System.currentTimeMillis());
            int n = 0;
            double amount = 0;
            for (Order o : st.orders) {
                if (d.id.equals(o.driverId) && statuses.contains(o.orderStatus)
                        && (!"1".equals(r.str("dayFlag")) || today.equals(Store.day(o.finishTime)))) {
                    n++;
                    amount += o.orderAmount;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNumber", n);
            m.put("amount", Store.round2(amount));
            return ok(m);
        });
        s.route("/app/orderlist/getDriverDayFlowBalance.api", r -> ok(income(st, own(r), r.str("date"))));
        s.route("/app/siteCarpool/getDriverDayFlowBalance.api",
                r -> ok(income(st, own(r), r.str("date", Store.day(System.currentTimeMillis()))).get("list")));
        s.route("/app/orderlist/driverWithdraw.api", r -> {
            Driver d = own(r);
            double amount = r.num("amount", 0);
            if (amount <= 0) {
                throw new Fail(400, "请输入正确的提现金额");
            }
            if (amount > st.balance(d)) {
                throw new Fail(400, "提现金额不能大于可提现余额");
            }
            if (r.str("bankCarkNo", "").isEmpty() || r.str("accountBank", "").isEmpty()) {
                throw new Fail(400, "请填写银行卡信息");
            }
            Store.Withdrawal w = new Store.Withdrawal();
            w.amount = amount;
            w.bankCardNo = r.str("bankCarkNo");
            w.accountBank = r.str("accountBank");
            w.time = System.currentTimeMillis();
            d.withdrawals.add(w);
            return ok(st.balance(d));
        });
        s.route("/app/order/nearfreecar.api", r -> {
            Driver me = r.driver();
            double lat = r.num("latitude", 0), lon = r.num("longitude", 0), max = r.num("maxDist", 5) * 1000;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Driver d : st.drivers) {
                double m = Store.metres(lat, lon, d.lat, d.lon);
                if (d != me && d.onDuty && d.driverType.equals(r.str("driverType", d.driverType)) && m <= max
                        && !busy(st, d)) {
                    Map<String, Object> car = new LinkedHashMap<>();
                    car.put("driverId", d.id);
                    car.put("vehicleId", d.vehicleId);
                    car.put("carNo", d.carNo);
                    car.put("lat", d.lat);
                    car.put("lon", d.lon);
                    car.put("distance", Math.round(m));
                    list.add(car);
                }
            }
            return ok(listOf(list));
        });
        s.route("/app/heatmap/selectHeatMap.api", r -> {
            r.driver();
            double lat = r.num("latitude", 0), lon = r.num("longitude", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : st.orders) {
                if (Store.metres(lat, lon, o.startLat, o.startLon) <= 20000) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("lat", o.startLat);
                    p.put("lon", o.startLon);
                    p.put("count", 1);
                    list.add(p);
                }
            }
            return ok(listOf(list));
        });
        s.route("/app/driver/login.api", r -> {
            Driver d = st.driverByPhone(r.str("phoneNumber", ""));
            if (d == null) {
                throw new Fail(400, "该手机号尚未注册");
            }
            if (!d.passWord.equals(r.str("passWord"))) {
                throw new Fail(303, "密码错误");
            }
            String device = r.str("deviceIdentification", "");
            if (d.device != null && !d.device.equals(device)) {
                throw new Fail(424, "当前设备与首次登录设备不一致");
            }
            d.device = device;
            d.uuid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", d.id);
            u.put("userName", d.userName);
            u.put("nickName", d.nickName);
            u.put("userPicture", d.userPicture);
            u.put("phoneNumber", d.phoneNumber);
            u.put("sex", d.sex);
            u.put("status", d.status);
            u.put("uuid", d.uuid);
            u.put("driverType", d.driverType);
            u.put("cityCode", d.cityCode);
            u.put("isTest", d.isTest);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userInfo", u);
            return ok(data);
        });
        s.route("/app/driver/worktime.api", r -> {
            Driver d = own(r);
            double min = st.onlineMinutes(d, Store.day(System.currentTimeMillis()));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("worktime", Math.round(min));
            m.put("onlineTime", Store.round2(min / 60));
            return ok(m);
        });
        s.route("/app/driver/uploadimg.api", r -> {
            Driver d = r.driver();
            String phone = part(r, "phoneNumber");
            if (phone != null && !phone.equals(d.phoneNumber)) {
                throw new Fail(400, "手机号与登录账号不一致");
            }
            byte[] img = file(r, "fileimg");
            if (img == null || img.length == 0) {
                throw new Fail(400, "请选择图片");
            }
            d.userPicture = "driver/" + d.id + "_" + System.currentTimeMillis() + ".png";
            st.images.put(d.userPicture, img);
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("userPicture", d.userPicture);
            return ok(Collections.singletonList(pic));
        });
        s.route("/app/driver/sendcode.api", r -> {
            String phone = r.str("phoneNumber", "");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(400, "请输入正确的手机号");
            }
            boolean known = st.driverByPhone(phone) != null;
            if ("1".equals(r.str("flag")) && known) {
                throw new Fail(400, "该手机号已注册");
            }
            if (!"1".equals(r.str("flag")) && !known) {
                throw new Fail(400, "该手机号尚未注册");
            }
            st.verifyCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return BackendServer.fail(200, "验证码已发送");
        });
        s.route("/app/driver/regist.api", r -> {
            String phone = r.str("phoneNumber", "");
            checkCode(st, phone, r.str("vcode"));
            if (st.driverByPhone(phone) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            if (r.str("passWord", "").length() < 6) {
                throw new Fail(400, "密码不能少于6位");
            }
            String invite = r.str("nickName", ""); // DriverModelCompl.register sends the invite code as nickName
            if (!invite.isEmpty() && st.driverByPhone(invite) == null) {
                throw new Fail(400, "邀请码无效");
            }
            Driver d = new Driver();
            d.id = st.nextId();
            d.phoneNumber = phone;
            d.passWord = r.str("passWord");
            d.inviteCode = invite;
            d.driverType = "1";
            d.cityCode = "120100";
            d.userName = "";
            d.nickName = "司机" + phone.substring(7);
            d.userPicture = "";
            d.sex = "1";
            d.status = "1";
            st.drivers.add(d);
            st.verifyCodes.remove(phone);
            return ok(null);
        });
        s.route("/app/driver/updatepwd.api", r -> {
            String phone = r.str("phoneNumber", "");
            Driver d = st.driverByPhone(phone);
            if (d == null) {
                throw new Fail(400, "该手机号尚未注册");
            }
            checkCode(st, phone, r.str("vcode"));
            if (r.str("passWord", "").length() < 6) {
                throw new Fail(400, "密码不能少于6位");
            }
            d.passWord = r.str("passWord");
            d.uuid = null;
            st.verifyCodes.remove(phone);
            return ok(null);
        });
        s.route("/app/driver/getDriverFlowBalance.api", r -> ok(st.balance(own(r))));
        s.route("/app/driver/perfectinfoNew.api", r -> {
            Driver d = own(r);
            for (String k : new String[]{"city", "driverType", "userName", "pinCode", "carNo"}) {
                if (r.str(k, "").isEmpty()) {
                    throw new Fail(400, "请完善司机和车辆信息");
                }
            }
            d.reviewInfo = r.body;
            d.reviewStatus = "3";
            d.reviewReason = null;
            d.userName = r.str("userName");
            d.carNo = r.str("carNo");
            return ok(null);
        });
        s.route("/app/driver/getDriverReviewStatus.api", r -> {
            Driver d = own(r);
            List<Map<String, Object>> list = new ArrayList<>();
            if (d.reviewStatus != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("reviewStatus", d.reviewStatus);
                m.put("vehicleId", d.vehicleId);
                m.put("reason", d.reviewReason);
                list.add(m);
            }
            Map<String, Object> a = ok(listOf(list));
            if (list.isEmpty()) {
                a.put("msg", "请完善司机信息");
            }
            return a;
        });
        s.route("/app/driver/getDriverReviewInfo.api", r -> {
            Driver d = own(r);
            JsonObject i = d.reviewInfo;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("reviewStatus", d.reviewStatus);
            item.put("reason", d.reviewReason);
            if (i != null) {
                Map<String, Object> driver = new LinkedHashMap<>();
                for (String k : new String[]{"city", "driverType", "userName", "pinCode", "driverLicense", "cardFront",
                        "cardBack", "driverLicenseFront", "driverLicenseBack", "drivingLicenseFront",
                        "drivingLicenseBack", "drivingLicensePageBack", "carPhoto1", "carPhoto2", "carPhoto3",
                        "carPhoto4", "peopleCar", "handheldCard", "netcarCertificate", "roadTransportPermit"}) {
                    driver.put(k, str(i, k));
                }
                driver.put("licenseTime", millis(str(i, "licenseTime")));
                Map<String, Object> vehicle = new LinkedHashMap<>();
                vehicle.put("ownerName", str(i, "owner"));
                vehicle.put("carType", str(i, "carType"));
                vehicle.put("carNo", str(i, "carNo"));
                vehicle.put("certifyDateA", millis(str(i, "registrationDate")));
                vehicle.put("brand", str(i, "brand"));
                vehicle.put("vehicleColor", str(i, "vehicleColor"));
                vehicle.put("vehicleType", str(i, "vehicleType"));
                item.put("driver", driver);
                item.put("vehicle", vehicle);
            }
            return ok(listOf(Collections.singletonList(item)));
        });
        s.route("/app/driver/worktimeCheck.api", r -> {
            Driver d = own(r);
            String day = r.str("workday", Store.day(System.currentTimeMillis()));
            double server = st.onlineMinutes(d, day);
            if (r.num("worktime", 0) > server + 10) {
                throw new Fail(400148, "在线时长以服务器记录为准：" + Math.round(server) + "分钟");
            }
            return ok(null);
        });
    }

    /** The logged-in driver; a driverId in the body must be that driver's. */
    static Driver own(BackendServer.Req r) {
        Driver d = r.driver();
        String id = r.str("driverId");
        if (id != null && !id.isEmpty() && !id.equals(d.id)) {
            throw new Fail(401, "无权操作其他司机的数据");
        }
        return d;
    }

    static Map<String, Object> listOf(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("total", list.size());
        return m;
    }

    static Map<String, Object> page(List<?> all, int page, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, page - 1) * pageSize);
        Map<String, Object> m = listOf(new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        m.put("total", all.size());
        m.put("page", page);
        m.put("pageSize", pageSize);
        return m;
    }

    private static boolean busy(Store st, Driver d) {
        for (Order o : st.orders) {
            if (d.id.equals(o.driverId) && o.status() >= 2 && o.status() < 3.5) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> driverState(Driver d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("driverId", d.id);
        m.put("vehicleId", d.vehicleId);
        m.put("driverStatus", d.onDuty ? "2" : "3");
        return m;
    }

    /** Per-day income from the driver's finished orders: one day when asked for a date, else every day with any. */
    static Map<String, Object> income(Store st, Driver d, String date) {
        TreeSet<String> days = new TreeSet<>(Collections.reverseOrder());
        if (date != null) {
            days.add(date);
        } else {
            for (Order o : st.finishedOrders(d.id)) {
                days.add(Store.day(o.finishTime));
            }
            days.addAll(d.onlineMinutes.keySet());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String day : days) {
            int n = 0;
            double amount = 0;
            for (Order o : st.finishedOrders(d.id)) {
                if (day.equals(Store.day(o.finishTime))) {
                    n++;
                    amount += o.orderAmount;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dateStr", day);
            m.put("orderNumber", n);
            m.put("amount", Store.round2(amount));
            m.put("onlineTime", Store.round2(st.onlineMinutes(d, day) / 60));
            list.add(m);
        }
        return listOf(list);
    }

    private static Map<String, Object> version(Store st, String pkg, String current) {
        for (Store.Version v : st.versions) {
            if (v.packageName.equals(pkg)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status_", v.status_);
                m.put("create_time", v.create_time);
                m.put("create_by", v.create_by);
                m.put("id_", v.id_);
                m.put("version_", v.version_);
                m.put("url_", newer(v.version_, current) ? v.url_ : "");
                return ok(m);
            }
        }
        throw new Fail(400, "未知的应用");
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private static void checkCode(Store st, String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw new Fail(303, "请输入验证码");
        }
        if (!code.equals(st.verifyCodes.get(phone))) {
            throw new Fail(303, "验证码错误");
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static long millis(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (Exception e) {
            return -28800000L;
        }
    }

    // ---- multipart/form-data ----

    private static String part(BackendServer.Req r, String name) {
        byte[] b = file(r, name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8).trim();
    }

    /** The bytes of the named part of a multipart body, or null. */
    private static byte[] file(BackendServer.Req r, String name) {
        if (r.contentType == null || !r.contentType.contains("boundary=")) {
            return null;
        }
        byte[] sep = ("--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = new String(sep, StandardCharsets.ISO_8859_1);
        for (String p : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head > 0 && p.substring(0, head).matches("(?s).*name=\"" + name + "\".*")) {
                String body = p.substring(head + 4);
                if (body.endsWith("\r\n")) {
                    body = body.substring(0, body.length() - 2);
                }
                return body.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
