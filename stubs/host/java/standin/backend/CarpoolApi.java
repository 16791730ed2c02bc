// Stands in for the platform's carpool backend: sites, routes, shuttle trips and their passengers (/app/siteCarpool, /app/shuttle).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static standin.backend.BackendServer.ok;

public class CarpoolApi {
    /* trip status: 10 waiting to depart, 20 departed, 40 arrived, 60 cancelled.
       piece status: 20 paid (to pick up), 25 driver at the pick-up point, 30 ticket checked (on board), 40 got off,
       60 cancelled with the trip, 80 passenger late. */

    public static class Site {
        public int siteId;
        public String siteName;
        public double siteLat, siteLon;
    }

    public static class Route {
        public int id;
        public List<Integer> siteIds;
        public double unitPrice;
        public String standardDistance, standardTime, airConditionerType;
    }

    public static class Passenger {
        public String id, phoneNumber, nickName, userPicture;
    }

    public static class FleetDriver {
        public String id, userName, phoneNumber, userPicture, vehicleId, carType;
    }

    public static class Piece {
        public long pieceId;
        public String passengerId, startName, endName, cancelReason, reassignmentReason;
        public int memberNum, luggageNum, getOnType, getOnSiteId, getOffType, getOffSiteId, orderStatus, isMemberLate;
        public double startLat, startLon, endLat, endLon;
        public Double driverArrivedLat, driverArrivedLon, memberGetOffLat, memberGetOffLon;
        public Long createTime, checkTicketTime, driverArrivedTime, memberGetOffTime, cancelTime;
    }

    public static class Trip {
        public long id;
        public int routeId, tripStatus, totalSeat, isChartered, pieceOrderFlag = 1;
        public String driverId, vehicleId, offeredTo, airConditionerType;
        public Double unitPrice, actualStartLat, actualStartLon, actualEndLat, actualEndLon;
        public Long earliestTime, latestTime, startTime, endTime, driverReceiveTime, cancelTime;
        public List<Piece> pieces = new ArrayList<>();
    }

    static class Seed {
        List<Site> sites = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<Passenger> passengers = new ArrayList<>();
        List<FleetDriver> drivers = new ArrayList<>();
        List<Trip> trips = new ArrayList<>();
    }

    private static final Map<BackendServer, CarpoolApi> APIS = new IdentityHashMap<>();
    private final BackendServer server;
    private final Store store;
    private final Seed data;
    private final ExecutorService mqtt = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "carpool-mqtt");
        t.setDaemon(true);
        return t;
    });

    public static void register(BackendServer server) {
        CarpoolApi api = new CarpoolApi(server);
        synchronized (APIS) {
            APIS.put(server, api);
        }
        api.routes();
    }

    /** The carpool state of a started backend (for tests and the start). */
    public static CarpoolApi of(BackendServer server) {
        synchronized (APIS) {
            return APIS.get(server);
        }
    }

    private CarpoolApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.data = new Gson().fromJson(store.carpool, Seed.class);
        long now = now();
        for (Trip t : data.trips) {
            t.earliestTime = at(now, t.earliestTime);
            t.latestTime = at(now, t.latestTime);
            t.startTime = at(now, t.startTime);
            t.endTime = at(now, t.endTime);
            t.driverReceiveTime = at(now, t.driverReceiveTime);
            for (Piece p : t.pieces) {
                p.createTime = at(now, p.createTime);
                p.checkTicketTime = at(now, p.checkTicketTime);
                p.memberGetOffTime = at(now, p.memberGetOffTime);
                placePiece(p);
            }
        }
    }

    // ---- for tests and the start ----

    /** Offers a waiting trip to a driver: MqttBean with tripId on /mqtt/acceptOrder_<driverId>. */
    public void offerTrip(String tripId, String driverId) {
        Map<String, Object> bean;
        synchronized (store) {
            Trip t = trip(tripId);
            if (t.tripStatus != 10 || t.driverId != null) {
                throw new Fail(451, "该行程已被接单");
            }
            t.offeredTo = driverId;
            bean = mqttBean(t);
            bean.put("driverId", driverId);
        }
        server.publish("/mqtt/acceptOrder_" + driverId, bean);
    }

    /** Books a passenger (carpool passenger or platform member id) from the route's first to its last site; answers the pieceId. */
    public String addMember(String tripId, String passengerId, int memberNum) {
        Map<String, Object> bean;
        Piece p = new Piece();
        synchronized (store) {
            Trip t = trip(tripId);
            if (t.tripStatus != 10 && t.tripStatus != 20) {
                throw new Fail(400, "行程已结束");
            }
            if (memberNum <= 0 || idleSeat(t) < memberNum) {
                throw new Fail(400, "座位不足");
            }
            passenger(passengerId);
            List<Integer> ids = route(t.routeId).siteIds;
            p.pieceId = Long.parseLong(store.nextId());
            p.passengerId = passengerId;
            p.memberNum = memberNum;
            p.getOnType = 0;
            p.getOnSiteId = ids.get(0);
            p.getOffType = 0;
            p.getOffSiteId = ids.get(ids.size() - 1);
            p.orderStatus = 20;
            p.createTime = now();
            placePiece(p);
            t.pieces.add(p);
            bean = mqttBean(t);
            bean.put("pieceId", String.valueOf(p.pieceId));
        }
        server.publish("/mqtt/tripNewMember_" + tripId, bean);
        return String.valueOf(p.pieceId);
    }

    public Trip trip(String id) {
        for (Trip t : data.trips) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        throw new Fail(400, "行程不存在");
    }

    // ---- routes ----

    private void routes() {
        String sc = "/app/siteCarpool/", sh = "/app/shuttle/";
        server.route(sc + "getSiteList.api", this::siteList);
        server.route(sc + "getRoutePriceList.api", this::routePriceList);
        server.route(sc + "publishCarpoolInfo.api", this::publishTrip);
        server.route(sc + "getDriverOrderList.api", r -> records(r.driver().id, statuses(r.body.get("tripStatus"))));
        server.route(sc + "modifyTrip.api", this::modifyTrip);
        server.route(sc + "getMemberList.api", this::memberList);
        server.route(sc + "beginDistance.api", r -> ok(view(depart(r))));
        server.route(sc + "endDistance.api", r -> ok(view(end(r))));
        server.route(sc + "reassignMember.api", this::reassign);
        server.route(sc + "getMemberEnableOrderList.api", this::enableTrips);
        server.route(sc + "driverCancel.api", this::cancel);
        server.route(sh + "driverAcceptOrder.api", this::accept);
        server.route(sh + "tripdetail.api", r -> {
            r.driver();
            return ok(view(trip(r.str("tripId"))));
        });
        server.route(sh + "drivergettriplist.api", r -> records(DriverApi.own(r).id, statuses(r.body.get("tripStatusList"))));
        server.route(sh + "checkticket.api", this::checkTicket);
        server.route(sh + "driverarrivememberstart.api", r -> movePiece(r, 20, 25));
        server.route(sh + "memberislate.api", r -> movePiece(r, 25, 80));
        server.route(sh + "membergetoff.api", r -> movePiece(r, 30, 40));
        server.route(sh + "driverdeparture.api", r -> ok(view(depart(r))));
        server.route(sh + "endDistance.api", r -> ok(view(end(r))));
        server.route(sh + "pickUpPassengerRoute.api", r -> passengerRoute(r, true));
        server.route(sh + "getOffPassengerRoute.api", r -> passengerRoute(r, false));
        server.route(sh + "getSortedPickUpPassengerInfoList.api", r -> sortedList(r, true));
        server.route(sh + "getSortedGetOffPassengerInfoList.api", r -> sortedList(r, false));
    }

    private Object siteList(Req r) {
        r.driver();
        boolean end = "2".equals(r.str("siteFlag"));
        Map<Integer, Map<String, Object>> sites = new LinkedHashMap<>();
        for (Route route : data.routes) {
            Site s = site(end ? route.siteIds.get(route.siteIds.size() - 1) : route.siteIds.get(0));
            String k = end ? "end" : "start";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(k + "Name", s.siteName);
            m.put(k + "Code", s.siteId);
            m.put(k + "Lat", String.valueOf(s.siteLat));
            m.put(k + "Lon", String.valueOf(s.siteLon));
            m.put("isUse", 1);
            sites.put(s.siteId, m);
        }
        return ok(new ArrayList<>(sites.values()));
    }

    private Object routePriceList(Req r) {
        r.driver();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Route route : data.routes) {
            String start = String.valueOf(route.siteIds.get(0)), end = String.valueOf(route.siteIds.get(route.siteIds.size() - 1));
            if (start.equals(r.str("startCode")) && (r.str("endCode", "").isEmpty() || end.equals(r.str("endCode")))) {
                list.add(routeView(route));
            }
        }
        if (list.isEmpty()) {
            throw new Fail(400, "该站点暂无线路");
        }
        return ok(list);
    }

    private Object publishTrip(Req r) {
        Store.Driver d = DriverApi.own(r);
        if (!"7".equals(d.driverType)) {
            throw new Fail(400, "非快线司机不能发布行程");
        }
        Route route = null;
        for (Route x : data.routes) {
            if (String.valueOf(x.siteIds.get(0)).equals(r.str("startCode"))
                    && String.valueOf(x.siteIds.get(x.siteIds.size() - 1)).equals(r.str("endCode"))) {
                route = x;
            }
        }
        if (route == null) {
            throw new Fail(400, "线路不存在");
        }
        int seats = (int) r.num("totalSeat", 0);
        if (seats <= 0 || seats > 50) {
            throw new Fail(400, "座位数不正确");
        }
        long earliest = time(r.str("earliestTime"), now()), latest = time(r.str("latestTime"), earliest + 1800000);
        if (latest < earliest) {
            throw new Fail(400, "最晚出发时间不能早于最早出发时间");
        }
        Trip t = new Trip();
        t.id = Long.parseLong(store.nextId());
        t.routeId = route.id;
        t.driverId = d.id;
        t.vehicleId = r.str("vehicleId", "").isEmpty() ? d.vehicleId : r.str("vehicleId");
        t.tripStatus = 10;
        t.totalSeat = seats;
        t.earliestTime = earliest;
        t.latestTime = latest;
        t.driverReceiveTime = now();
        double price = r.num("unitPrice", 0);
        t.unitPrice = price > 0 ? price : null;
        t.airConditionerType = r.str("airConditionerType");
        data.trips.add(t);
        return ok(view(t));
    }

    private Object records(String driverId, List<Integer> statuses) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Trip> trips = new ArrayList<>(data.trips);
        trips.sort(Comparator.comparing(t -> t.earliestTime));
        for (Trip t : trips) {
            if (driverId.equals(t.driverId) && (statuses.isEmpty() || statuses.contains(t.tripStatus))) {
                list.add(view(t));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", list);
        m.put("total", list.size());
        m.put("size", list.size());
        m.put("current", 1);
        m.put("pages", 1);
        return ok(m);
    }

    private Object modifyTrip(Req r) {
        Trip t = ownTrip(r, DriverApi.own(r));
        if (t.tripStatus != 10) {
            throw new Fail(400, "行程已发车或已结束，不能修改座位");
        }
        int seats = (int) r.num("seatChange", 0), booked = t.totalSeat - idleSeat(t);
        if (seats < booked) {
            throw new Fail(400, "座位数不能少于已预订的" + booked + "个座位");
        }
        if (seats <= 0) {
            throw new Fail(400, "座位数不正确");
        }
        t.totalSeat = seats;
        return ok(view(t));
    }

    private Object memberList(Req r) {
        r.driver();
        Trip t = trip(r.str("tripId"));
        List<Map<String, Object>> members = new ArrayList<>();
        for (Piece p : t.pieces) {
            if (p.orderStatus <= 40) {
                Passenger u = passenger(p.passengerId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pieceId", p.pieceId);
                m.put("memberId", u.id);
                m.put("nickName", u.nickName);
                m.put("phoneNumber", u.phoneNumber);
                m.put("userPicture", u.userPicture);
                m.put("memberNum", p.memberNum);
                m.put("luggageNum", p.luggageNum);
                m.put("isCheckTicket", p.checkTicketTime != null ? 1 : 2);
                m.put("orderStatus", p.orderStatus);
                m.put("startName", p.startName);
                m.put("endName", p.endName);
                m.put("orderAmount", amount(t, p));
                members.add(m);
            }
        }
        Map<String, Object> d = view(t);
        d.put("memberList", members);
        return ok(d);
    }

    private Trip depart(Req r) {
        Trip t = ownTrip(r, DriverApi.own(r));
        if (t.tripStatus == 20) {
            return t;
        }
        if (t.tripStatus != 10) {
            throw new Fail(400, t.tripStatus == 60 ? "行程已取消" : "行程已结束");
        }
        t.tripStatus = 20;
        t.startTime = now();
        t.actualStartLat = dbl(r, "actualStartLat");
        t.actualStartLon = dbl(r, "actualStartLon");
        statusChanged(t, false);
        return t;
    }

    private Trip end(Req r) {
        Trip t = ownTrip(r, DriverApi.own(r));
        if (t.tripStatus != 20) {
            throw new Fail(400, t.tripStatus == 10 ? "行程尚未发车" : "行程已结束");
        }
        for (Piece p : t.pieces) {
            if (p.orderStatus == 20 || p.orderStatus == 25) {
                throw new Fail(400, "还有乘客未上车：" + passenger(p.passengerId).nickName);
            }
        }
        for (Piece p : t.pieces) {
            if (p.orderStatus == 30) {
                p.orderStatus = 40;
                p.memberGetOffTime = now();
            }
        }
        t.tripStatus = 40;
        t.endTime = now();
        t.actualEndLat = dbl(r, "actualEndLat");
        t.actualEndLon = dbl(r, "actualEndLon");
        statusChanged(t, false);
        return t;
    }

    private Object enableTrips(Req r) {
        Store.Driver me = DriverApi.own(r);
        int n = (int) r.num("memberNum", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Trip t : data.trips) {
            List<String> names = new ArrayList<>();
            for (Site s : sites(route(t.routeId))) {
                names.add(s.siteName);
            }
            int a = names.indexOf(r.str("startName")), b = names.indexOf(r.str("EndName"));
            if (t.tripStatus == 10 && t.driverId != null && !t.driverId.equals(me.id) && idleSeat(t) >= n
                    && a >= 0 && a < b) {
                list.add(view(t));
            }
        }
        if (list.isEmpty()) {
            throw new Fail(400, "暂无可改派的行程");
        }
        return ok(list);
    }

    private Object reassign(Req r) {
        Store.Driver me = r.driver();
        Trip from = null;
        Piece p = null;
        for (Trip t : data.trips) {
            for (Piece x : t.pieces) {
                if (String.valueOf(x.pieceId).equals(r.str("pieceId"))) {
                    from = t;
                    p = x;
                }
            }
        }
        if (p == null) {
            throw new Fail(400, "乘客订单不存在");
        }
        if (!me.id.equals(from.driverId)) {
            throw new Fail(400, "不是您的行程");
        }
        Trip to = trip(r.str("tripIdNew"));
        if (to == from) {
            throw new Fail(400, "不能改派到原行程");
        }
        if (p.orderStatus != 20 && p.orderStatus != 25) {
            throw new Fail(400, "乘客已上车或已取消，不能改派");
        }
        if (to.tripStatus != 10 || to.routeId != from.routeId) {
            throw new Fail(400, "目标行程不可改派");
        }
        if (idleSeat(to) < p.memberNum) {
            throw new Fail(400, "目标行程空余座位不足");
        }
        from.pieces.remove(p);
        to.pieces.add(p);
        p.orderStatus = 20;
        p.driverArrivedTime = null;
        p.driverArrivedLat = null;
        p.driverArrivedLon = null;
        p.reassignmentReason = r.str("reassignmentReason");
        statusChanged(from, true);
        Map<String, Object> bean = mqttBean(to);
        bean.put("pieceId", String.valueOf(p.pieceId));
        publishLater("/mqtt/tripNewMember_" + to.id, bean);
        return ok(view(to));
    }

    private Object cancel(Req r) {
        Trip t = ownTrip(r, DriverApi.own(r));
        if (t.tripStatus != 10) {
            throw new Fail(400, t.tripStatus == 20 ? "行程已发车，不能取消" : t.tripStatus == 60 ? "行程已取消" : "行程已结束");
        }
        boolean members = false;
        for (Piece p : t.pieces) {
            if (p.orderStatus < 30) {
                p.orderStatus = 60;
                p.cancelTime = now();
                p.cancelReason = "司机取消行程";
                members = true;
            }
        }
        t.tripStatus = 60;
        t.cancelTime = now();
        statusChanged(t, members);
        return ok(view(t));
    }

    private Object accept(Req r) {
        Store.Driver d = DriverApi.own(r);
        Trip t = trip(r.str("tripOrderId"));
        if (t.tripStatus != 10) {
            throw new Fail(400, t.tripStatus == 60 ? "行程已取消" : "行程已发车或已结束");
        }
        if (t.driverId != null && !t.driverId.equals(d.id)) {
            throw new Fail(451, "该行程已被其他司机接单");
        }
        if (t.driverId == null && t.offeredTo != null && !t.offeredTo.equals(d.id)) {
            throw new Fail(451, "该行程未指派给您");
        }
        if (t.driverId == null) {
            t.driverId = d.id;
            t.vehicleId = r.str("vehicleId", "").isEmpty() ? d.vehicleId : r.str("vehicleId");
            t.driverReceiveTime = now();
            t.offeredTo = null;
        }
        return ok(view(t));
    }

    private Object checkTicket(Req r) {
        Trip t = ownTrip(r, DriverApi.own(r));
        Piece p = null;
        for (Piece x : t.pieces) {
            if (String.valueOf(x.pieceId).equals(r.str("pieceId", "").trim())) {
                p = x;
            }
        }
        if (p == null) {
            throw new Fail(400, "该车票不属于本行程");
        }
        if (t.tripStatus != 10 && t.tripStatus != 20) {
            throw new Fail(400, "行程已结束");
        }
        if (p.checkTicketTime != null) {
            throw new Fail(400, "该车票已检过");
        }
        if (p.orderStatus != 20 && p.orderStatus != 25) {
            throw new Fail(400, "该订单已取消，车票无效");
        }
        p.orderStatus = 30;
        p.checkTicketTime = now();
        return ok(pieceView(t, p));
    }

    /** Moves a piece of a departed trip on: 20 → 25 arrived, 20/25 → 80 late, 30 → 40 got off. */
    private Object movePiece(Req r, int from, int to) {
        Trip t = ownTrip(r, DriverApi.own(r));
        Piece p = null;
        for (Piece x : t.pieces) {
            if (String.valueOf(x.pieceId).equals(r.str("pieceId"))) {
                p = x;
            }
        }
        if (p == null) {
            throw new Fail(400, "该乘客不在本行程中");
        }
        if (t.tripStatus != 20) {
            throw new Fail(400, "行程尚未发车或已结束");
        }
        if (p.orderStatus != from && !(to == 80 && p.orderStatus == 20)) {
            throw new Fail(400, to == 25 ? "该乘客不在待接状态" : to == 80 ? "乘客已上车或已取消" : "该乘客尚未上车");
        }
        p.orderStatus = to;
        if (to == 25) {
            p.driverArrivedTime = now();
            p.driverArrivedLat = dbl(r, "driverArrivedLat");
            p.driverArrivedLon = dbl(r, "driverArrivedLon");
        } else if (to == 80) {
            p.isMemberLate = 1;
            p.cancelTime = now();
            p.cancelReason = "乘客迟到";
        } else {
            p.memberGetOffTime = now();
            p.memberGetOffLat = dbl(r, "memberGetOffLat");
            p.memberGetOffLon = dbl(r, "memberGetOffLon");
        }
        return ok(view(t));
    }

    /** The points the driver drives through: waiting pick-ups (or all drop-offs) in order, then the terminal. */
    private Object passengerRoute(Req r, boolean pickUp) {
        r.driver();
        Trip t = trip(r.str("tripId"));
        List<Map<String, Object>> points = new ArrayList<>();
        for (Piece p : ordered(t, pickUp)) {
            if (pickUp ? p.orderStatus == 20 || p.orderStatus == 25 : p.orderStatus < 40) {
                points.add(point(p.pieceId, pickUp ? p.startLat : p.endLat, pickUp ? p.startLon : p.endLon));
            }
        }
        List<Site> sites = sites(route(t.routeId));
        Site last = sites.get(sites.size() - 1);
        points.add(point(0, last.siteLat, last.siteLon));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tripId", t.id);
        m.put("points", points);
        return ok(m);
    }

    /** Pieces by pick-up (or get-off) order; the get-off list ends with the terminal site. */
    private Object sortedList(Req r, boolean pickUp) {
        r.driver();
        Trip t = trip(r.str("tripId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Piece p : ordered(t, pickUp)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : pieceView(t, p).entrySet()) {
                String k = e.getKey().equals("createTime") ? "PieceCreateTime" : e.getKey();
                m.put("ft" + Character.toUpperCase(k.charAt(0)) + k.substring(1), e.getValue());
            }
            m.put(pickUp ? "markPickUpLat" : "markGetOffLat", String.valueOf(pickUp ? p.startLat : p.endLat));
            m.put(pickUp ? "markPickUpLon" : "markGetOffLon", String.valueOf(pickUp ? p.startLon : p.endLon));
            list.add(m);
        }
        if (!pickUp) {
            List<Site> sites = sites(route(t.routeId));
            Site last = sites.get(sites.size() - 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ftTripId", t.id);
            m.put("ftMemberEndPointName", last.siteName);
            m.put("markGetOffLat", String.valueOf(last.siteLat));
            m.put("markGetOffLon", String.valueOf(last.siteLon));
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put(pickUp ? "ftPickUpSortedPieceList" : "ftGetOffSortedPieceList", list);
        return ok(d);
    }

    // ---- views ----

    private Map<String, Object> view(Trip t) {
        Route route = route(t.routeId);
        List<Site> sites = sites(route);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("tripId", t.id);
        m.put("driverId", number(t.driverId));
        m.put("vehicleId", number(t.vehicleId));
        if (t.driverId != null) {
            FleetDriver f = driver(t.driverId);
            m.put("driverUserName", f.userName);
            m.put("driverPhoneNumber", f.phoneNumber);
            m.put("userName", f.userName);
            m.put("userPicture", f.userPicture);
            m.put("carType", f.carType);
        }
        m.put("tripStatus", t.tripStatus);
        m.put("earliestTime", t.earliestTime);
        m.put("latestTime", t.latestTime);
        m.put("startTime", t.startTime);
        m.put("endTime", t.endTime);
        m.put("driverReceiveTime", t.driverReceiveTime);
        m.put("cancelTime", t.cancelTime);
        m.put("totalSeat", t.totalSeat);
        m.put("idleSeat", idleSeat(t));
        m.put("isChartered", t.isChartered);
        m.put("pieceOrderFlag", t.pieceOrderFlag);
        m.put("reFtRouteLineId", route.id);
        StringBuilder line = new StringBuilder();
        for (int id : route.siteIds) {
            line.append(line.length() == 0 ? "" : ",").append(id);
        }
        m.put("reSitesOfLine", line.toString());
        m.put("reAdcode", "120100");
        m.put("reFtVehicleTypeId", 1);
        m.put("reFreeLuggageNum", t.totalSeat);
        int luggage = 0;
        double amount = 0;
        for (Piece p : t.pieces) {
            if (p.orderStatus <= 40) {
                luggage += p.luggageNum;
                amount += amount(t, p);
            }
        }
        m.put("idleLuggageNum", Math.max(0, t.totalSeat - luggage));
        m.put("reLuggageRemarks", "每位乘客可免费携带一件行李");
        m.put("startName", sites.get(0).siteName);
        m.put("endName", sites.get(sites.size() - 1).siteName);
        m.put("unitPrice", price(t));
        m.put("airConditionerType", t.airConditionerType != null ? t.airConditionerType : route.airConditionerType);
        m.put("actualStartLat", t.actualStartLat);
        m.put("actualStartLon", t.actualStartLon);
        m.put("actualEndLat", t.actualEndLat);
        m.put("actualEndLon", t.actualEndLon);
        m.put("orderAmount", Store.round2(amount));
        m.put("payAmount", Store.round2(amount));
        List<Map<String, Object>> siteList = new ArrayList<>();
        for (int i = 0; i < sites.size(); i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", i + 1);
            s.put("siteId", sites.get(i).siteId);
            s.put("siteName", sites.get(i).siteName);
            s.put("siteLat", sites.get(i).siteLat);
            s.put("siteLon", sites.get(i).siteLon);
            s.put("adcode", "120100");
            siteList.add(s);
        }
        m.put("siteIdList", siteList);
        List<Map<String, Object>> pieces = new ArrayList<>(), prices = new ArrayList<>();
        for (Piece p : t.pieces) {
            pieces.add(pieceView(t, p));
            for (int seat = 1; p.orderStatus <= 40 && seat <= p.memberNum; seat++) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("id", prices.size() + 1);
                s.put("ftTripOrderlistId", t.id);
                s.put("ftPieceOrderlistId", p.pieceId);
                s.put("reSeatPrice", price(t));
                s.put("reSeatCoordinate", (prices.size() / 3 + 1) + "-" + (prices.size() % 3 + 1));
                prices.add(s);
            }
        }
        m.put("ftPieceOrderlists", pieces);
        m.put("ftTripOrderlistPriceList", prices);
        return m;
    }

    private Map<String, Object> pieceView(Trip t, Piece p) {
        Passenger u = passenger(p.passengerId);
        List<Site> sites = sites(route(t.routeId));
        long offset = Math.round(Store.metres(sites.get(0).siteLat, sites.get(0).siteLon, p.startLat, p.startLon) * 120);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.pieceId);
        m.put("pieceId", p.pieceId);
        m.put("tripId", t.id);
        m.put("memberId", number(u.id));
        m.put("memberNickName", u.nickName);
        m.put("memberUserName", u.nickName);
        m.put("memberPhoneNumber", u.phoneNumber);
        m.put("memberUserPicture", u.userPicture);
        m.put("memberNum", p.memberNum);
        m.put("luggageNum", p.luggageNum);
        m.put("orderStatus", p.orderStatus);
        m.put("getOnType", p.getOnType);
        m.put("getOffType", p.getOffType);
        m.put("getOnLocationFtSiteId", p.getOnSiteId);
        m.put("getOffLocationFtSiteId", p.getOffSiteId);
        m.put("getOnLocationSiteLat", p.getOnType == 0 ? p.startLat : 0);
        m.put("getOnLocationSiteLon", p.getOnType == 0 ? p.startLon : 0);
        m.put("getOffLocationSiteLat", p.getOffType == 0 ? p.endLat : 0);
        m.put("getOffLocationSiteLon", p.getOffType == 0 ? p.endLon : 0);
        m.put("getOnRouteLat", p.startLat);
        m.put("getOnRouteLon", p.startLon);
        m.put("getOffRouteLat", p.endLat);
        m.put("getOffRouteLon", p.endLon);
        m.put("memberStartPointName", p.startName);
        m.put("memberStartPointLat", p.startLat);
        m.put("memberStartPointLon", p.startLon);
        m.put("memberEndPointName", p.endName);
        m.put("memberEndPointLat", p.endLat);
        m.put("memberEndPointLon", p.endLon);
        m.put("pickUpOrder", ordered(t, true).indexOf(p) + 1);
        m.put("getOffOrder", ordered(t, false).indexOf(p) + 1);
        m.put("estimatePickUpEarliestTime", t.earliestTime + offset);
        m.put("estimatePickUpLatestTime", t.latestTime + offset);
        m.put("orderAmount", amount(t, p));
        m.put("payAmount", amount(t, p));
        m.put("discountAmount", 0);
        m.put("payType", 1);
        m.put("payTime", p.createTime);
        m.put("isReservation", 0);
        m.put("reservationTime", t.earliestTime);
        m.put("createTime", p.createTime);
        m.put("checkTicketTime", p.checkTicketTime);
        m.put("driverArrivedTime", p.driverArrivedTime);
        m.put("driverArrivedLat", p.driverArrivedLat);
        m.put("driverArrivedLon", p.driverArrivedLon);
        m.put("memberGetOffTime", p.memberGetOffTime);
        m.put("memberGetOffLat", p.memberGetOffLat);
        m.put("memberGetOffLon", p.memberGetOffLon);
        m.put("memberGetOffName", p.orderStatus == 40 ? p.endName : null);
        m.put("isMemberLate", p.isMemberLate);
        m.put("cancelTime", p.cancelTime);
        m.put("cancelReason", p.cancelReason);
        m.put("isEvaluate", 0);
        m.put("isInvoice", 0);
        m.put("isRefund", 0);
        return m;
    }

    private Map<String, Object> routeView(Route route) {
        List<Site> sites = sites(route);
        Site a = sites.get(0), b = sites.get(sites.size() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", route.id);
        m.put("startName", a.siteName);
        m.put("startCode", a.siteId);
        m.put("startLat", String.valueOf(a.siteLat));
        m.put("startLon", String.valueOf(a.siteLon));
        m.put("endName", b.siteName);
        m.put("endCode", b.siteId);
        m.put("endLat", String.valueOf(b.siteLat));
        m.put("endLon", String.valueOf(b.siteLon));
        m.put("unitPrice", String.valueOf(route.unitPrice));
        m.put("standardDistance", route.standardDistance);
        m.put("standardTime", route.standardTime);
        m.put("isUse", 1);
        m.put("airConditionerType", route.airConditionerType);
        return m;
    }

    private Map<String, Object> mqttBean(Trip t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tripId", String.valueOf(t.id));
        m.put("driverId", t.driverId);
        m.put("vehicleId", t.vehicleId);
        m.put("tripStatus", String.valueOf(t.tripStatus));
        m.put("earliestTime", String.valueOf(t.earliestTime));
        m.put("reSitesOfLine", view(t).get("reSitesOfLine"));
        m.put("driverType", "7");
        return m;
    }

    private static Map<String, Object> point(long pieceId, double lat, double lon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pieceId", pieceId);
        m.put("lat", lat);
        m.put("lon", lon);
        return m;
    }

    // ---- helpers ----

    private void statusChanged(Trip t, boolean memberCancel) {
        Map<String, Object> bean = mqttBean(t);
        bean.put("hasMemberCancel", memberCancel ? "1" : "0");
        publishLater("/mqtt/tripStatus_" + t.id, bean);
    }

    /** Handlers run under the store lock: publish after it, off the HTTP thread. */
    private void publishLater(String topic, Map<String, Object> bean) {
        mqtt.execute(() -> {
            try {
                server.publish(topic, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Non-cancelled pieces ordered along the route by their pick-up (or drop-off) point. */
    private List<Piece> ordered(Trip t, boolean pickUp) {
        List<Site> sites = sites(route(t.routeId));
        List<Piece> list = new ArrayList<>();
        for (Piece p : t.pieces) {
            if (p.orderStatus <= 40) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble((Piece p) -> along(sites, pickUp ? p.startLat : p.endLat, pickUp ? p.startLon : p.endLon))
                .thenComparingLong(p -> p.pieceId));
        return list;
    }

    /** Index of the nearest site, then the distance from the first site. */
    private static double along(List<Site> sites, double lat, double lon) {
        int k = 0;
        for (int i = 1; i < sites.size(); i++) {
            if (Store.metres(lat, lon, sites.get(i).siteLat, sites.get(i).siteLon)
                    < Store.metres(lat, lon, sites.get(k).siteLat, sites.get(k).siteLon)) {
                k = i;
            }
        }
        return k * 1e6 + Store.metres(sites.get(0).siteLat, sites.get(0).siteLon, lat, lon);
    }

    /** Fills a piece's start and end from its sites when it boards or leaves at one. */
    private void placePiece(Piece p) {
        if (p.getOnType == 0) {
            Site s = site(p.getOnSiteId);
            p.startName = s.siteName;
            p.startLat = s.siteLat;
            p.startLon = s.siteLon;
        }
        if (p.getOffType == 0) {
            Site s = site(p.getOffSiteId);
            p.endName = s.siteName;
            p.endLat = s.siteLat;
            p.endLon = s.siteLon;
        }
    }

    private int idleSeat(Trip t) {
        int n = t.totalSeat;
        for (Piece p : t.pieces) {
            if (p.orderStatus <= 40) {
                n -= p.memberNum;
            }
        }
        return n;
    }

    private double price(Trip t) {
        return t.unitPrice != null ? t.unitPrice : route(t.routeId).unitPrice;
    }

    private double amount(Trip t, Piece p) {
        return Store.round2(price(t) * p.memberNum);
    }

    private Route route(int id) {
        for (Route r : data.routes) {
            if (r.id == id) {
                return r;
            }
        }
        throw new Fail(400, "线路不存在");
    }

    private Site site(int id) {
        for (Site s : data.sites) {
            if (s.siteId == id) {
                return s;
            }
        }
        throw new Fail(400, "站点不存在");
    }

    private List<Site> sites(Route r) {
        List<Site> list = new ArrayList<>();
        for (int id : r.siteIds) {
            list.add(site(id));
        }
        return list;
    }

    private Passenger passenger(String id) {
        for (Passenger p : data.passengers) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        Store.Member m = id == null ? null : store.member(id);
        if (m == null) {
            throw new Fail(400, "乘客不存在");
        }
        Passenger p = new Passenger();
        p.id = m.id;
        p.phoneNumber = m.phoneNumber;
        p.nickName = m.nickName;
        p.userPicture = m.userPicture;
        return p;
    }

    /** A trip's driver: the platform's driver with the fleet's car type, or a fleet-only driver. */
    private FleetDriver driver(String id) {
        FleetDriver f = new FleetDriver();
        for (FleetDriver x : data.drivers) {
            if (x.id.equals(id)) {
                f = x;
            }
        }
        Store.Driver d = store.driverById(id);
        if (d == null) {
            return f;
        }
        FleetDriver m = new FleetDriver();
        m.id = d.id;
        m.userName = d.userName;
        m.phoneNumber = d.phoneNumber;
        m.userPicture = d.userPicture;
        m.vehicleId = d.vehicleId;
        m.carType = f.carType;
        return m;
    }

    private Trip ownTrip(Req r, Store.Driver d) {
        Trip t = trip(r.str("tripId"));
        if (!d.id.equals(t.driverId)) {
            throw new Fail(400, "不是您的行程");
        }
        return t;
    }

    private static List<Integer> statuses(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> list.add(Integer.parseInt(x.getAsString().trim())));
        } else if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty() && !"0".equals(e.getAsString())) {
            for (String s : e.getAsString().split(",")) {
                list.add(Integer.parseInt(s.trim()));
            }
        }
        return list;
    }

    private static Double dbl(Req r, String key) {
        double v = r.num(key, Double.NaN);
        return Double.isNaN(v) ? null : v;
    }

    private static Long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Epoch ms, or "yyyy-MM-dd HH:mm[:ss]". */
    private static long time(String s, long def) {
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(s.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s.trim()).getTime();
            } catch (Exception e2) {
                throw new Fail(400, "时间格式不正确");
            }
        }
    }

    private static Long at(long now, Long minutes) {
        return minutes == null ? null : now + minutes * 60000L;
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
