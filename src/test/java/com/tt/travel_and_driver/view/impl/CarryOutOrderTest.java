/*
 * Robolectric tests that carry orders through the driver app's screens while the test backend's
 * Store holds the order state that the assertions read. Each test logs in through LoginHelper and
 * usually creates a fresh waiting order by copying a seeded one, so seeded data stays as it was.
 * Each next activity is built from the intent the previous screen started, and after each step the
 * order's status or fare is checked in the Store. The helpers share the MqttService that
 * MyApplication holds: gps and located wait until a position has reached it, and drive restarts
 * its publisher so each position lands in the order's track.
 */
package com.tt.travel_and_driver.view.impl;

import static com.tt.travel_and_driver.LoginHelper.allowLocation;
import static com.tt.travel_and_driver.LoginHelper.await;
import static com.tt.travel_and_driver.LoginHelper.gps;
import static com.tt.travel_and_driver.LoginHelper.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.util.MqttService;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;
import standin.backend.Store;

/**
 * An order carried out through its screens against the backend stand-in. The track comes from GPS fixes fed with
 * simulateLocation; MqttService publishes each at once because the test restarts its 5-s publisher per fix.
 */
@RunWith(RobolectricTestRunner.class)
public class CarryOutOrderTest {
    @ClassRule
    public static StandIns standIns = new StandIns();

    @Before
    public void setUp() {
        allowLocation();
    }

    @Test
    public void netCarOrderGoesFromBindToTrackFareAndEvaluation() {
        login("13800000001", "123456");
        goOnDuty();
        // The position counts once located sees MqttService holding a latitude just north of
        // 39.1361, that is strictly between 39.1361 and 39.1381.
        gps(39.1361, 117.2108, () -> located(39.1361));
        // The copy of seed 30001 starts at status "1" with no driver, ready to be bound.
        String id = copyOf("30001");
        final String[] bound = new String[1];
        // Binding goes straight through OrderModelCompl rather than a pushed offer, and answer
        // writes either the response or "failure <code>" into bound[0], so the wait ends on
        // success and on failure alike and the status check decides.
        new OrderModelCompl().bindOrder(id, answer(bound));
        await(() -> bound[0] != null);
        assertEquals("2", order(id).orderStatus);

        TravelTimeActivity travel = Robolectric.buildActivity(TravelTimeActivity.class, orderIntent(order(id))).setup().get();
        TextView slide = travel.findViewById(R.id.sv_travel_time_slide);
        // The passenger's phone is loaded from the backend after setup, so the test waits for it
        // before touching the screen.
        await(() -> "13900000001".equals(text(travel, R.id.tv_travel_time_phone)));
        travel.findViewById(R.id.iv_travel_time_navigation).performClick();
        // Navigation must end at the order's start: the endLat extra has to equal the order's
        // startLat, so the route leads to the pickup point.
        Intent navigation = shadowOf(travel).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(order(id).startLat, navigation.getDoubleExtra("endLat", 0), 0);
        NavigationActivity route = Robolectric.buildActivity(NavigationActivity.class, navigation).setup().get();
        // The route text fills in asynchronously, and it stays empty until the route answer has
        // come.
        await(() -> !text(route, R.id.tv_navigation_info).isEmpty());

        String[] statuses = {"2.2", "2.5", "3"};
        int[] labels = {R.string.tv_travel_time_status_go, R.string.tv_travel_time_status_arrive, R.string.tv_travel_time_status_in_trip};
        // Each slide click moves the order one step, from 2 to 2.2, then to 2.5, then to 3, and
        // the status label for the new step must show.
        for (int i = 0; i < statuses.length; i++) {
            String status = statuses[i];
            slide.performClick();
            // The next click is made only once the slide is enabled again, not merely once the
            // backend status has changed.
            await(() -> status.equals(order(id).orderStatus) && slide.isEnabled());
            assertEquals(travel.getString(labels[i]), text(travel, R.id.tv_travel_time_status));
        }
        // Once in trip, the app keeps the order id under progressOrderId through SPUtils.
        assertEquals(id, SPUtils.getString("progressOrderId", ""));
        // Four positions 0.0015° of latitude apart (39.1361, 39.1376, 39.1391, 39.1406) span
        // 0.0045°, roughly 500 m, which the distance check below expects to be above 0.45 km.
        for (int i = 0; i <= 3; i++) {
            drive(id, 39.1361 + i * 0.0015, 117.2108);
        }
        // The last click ends the trip: the netting cost screen is started and the travel screen
        // finishes.
        slide.performClick();
        Intent costIntent = shadowOf(travel).getNextStartedActivity();
        assertEquals(NettingOrderCostActivity.class.getName(), costIntent.getComponent().getClassName());
        assertTrue(travel.isFinishing());

        NettingOrderCostActivity cost = Robolectric.buildActivity(NettingOrderCostActivity.class, costIntent).setup().get();
        // The wait ends when the commit button is enabled, and after that the order is expected at
        // status 3.5.
        await(() -> cost.findViewById(R.id.btn_netting_order_cost_commit).isEnabled());
        Store.Order charged = order(id);
        assertEquals("3.5", charged.orderStatus);
        assertTrue(charged.distance > 0.45);
        // The charged distance in km must match the stored track length in metres divided by 1000,
        // to within 20 m.
        assertEquals(Store.trackMetres(charged) / 1000, charged.distance, 0.02);
        assertEquals(cost.getString(R.string.tv_netting_order_cost_cost, charged.orderAmount, 0.0), text(cost, R.id.tv_netting_order_cost_cost));
        ((EditText) cost.findViewById(R.id.et_netting_order_cost_tip)).setText("5");
        // With a tip of 5 typed, commit settles the order at status 4, and orderAmount becomes
        // Store.round2 of realFee plus 5.
        cost.findViewById(R.id.btn_netting_order_cost_commit).performClick();
        // nextStarted waits for the cost screen to finish before reading what it started, so the
        // evaluation intent is present.
        Intent evaluateIntent = nextStarted(cost);
        assertEquals("4", order(id).orderStatus);
        assertEquals(Store.round2(charged.realFee + 5), order(id).orderAmount, 0.001);

        EvaluatePassengerActivity evaluate = Robolectric.buildActivity(EvaluatePassengerActivity.class, evaluateIntent).setup().get();
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate_passenger_rate)).setRating(4);
        // A rating of 4 set on the bar reaches the backend as the order's "evaluate" extra once
        // the screen finishes.
        evaluate.findViewById(R.id.btn_evaluate_passenger_commit).performClick();
        await(evaluate::isFinishing);
        assertEquals(4.0, (double) order(id).extra.get("evaluate"), 0);
    }

    @Test
    public void taxiDriverScansThePassengersCodeAndTypesTheMeterFare() {
        // The driver with phone 13800000002 is stored as 10002, and the driverId check below
        // relies on that.
        login("13800000002", "123456");
        gps(39.1378, 117.2035, () -> located(39.1378));
        String id = copyOf("30003");
        // Building the scan screen starts the ZXing SCAN intent at once, and the test hands the
        // order id back as the scanned code.
        ScanTicketActivity scan = Robolectric.buildActivity(ScanTicketActivity.class).setup().get();
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", id));
        Intent travelIntent = nextStarted(scan);
        assertEquals(TravelTimeActivity.class.getName(), travelIntent.getComponent().getClassName());
        // The scanned code takes the order straight to status 3 for this driver, with no bind,
        // pickup or arrival steps.
        assertEquals("3", order(id).orderStatus);
        assertEquals("10002", order(id).driverId);

        TravelTimeActivity travel = Robolectric.buildActivity(TravelTimeActivity.class, travelIntent).setup().get();
        assertEquals(travel.getString(R.string.tv_travel_time_status_in_trip), text(travel, R.id.tv_travel_time_status));
        // One slide click ends the taxi trip, and unlike the netting flow it opens
        // TaxiOrderCostActivity.
        travel.findViewById(R.id.sv_travel_time_slide).performClick();
        Intent costIntent = shadowOf(travel).getNextStartedActivity();
        assertEquals(TaxiOrderCostActivity.class.getName(), costIntent.getComponent().getClassName());

        TaxiOrderCostActivity cost = Robolectric.buildActivity(TaxiOrderCostActivity.class, costIntent).setup().get();
        EditText amount = cost.findViewById(R.id.et_taxi_order_cost_amount);
        // A meter amount of 0 is refused with a toast: the screen stays open and the status
        // remains 3.
        amount.setText("0");
        cost.findViewById(R.id.btn_taxi_order_cost_commit).performClick();
        await(() -> "请输入正确的打表金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cost.isFinishing());
        assertEquals("3", order(id).orderStatus);

        // 35.5 on the meter plus a tip of 2 gives the 37.5 checked below.
        amount.setText("35.5");
        ((EditText) cost.findViewById(R.id.et_taxi_order_cost_tip)).setText("2");
        cost.findViewById(R.id.btn_taxi_order_cost_commit).performClick();
        assertEquals(EvaluatePassengerActivity.class.getName(), nextStarted(cost).getComponent().getClassName());
        assertEquals("4", order(id).orderStatus);
        assertEquals(37.5, order(id).orderAmount, 0.001);
    }

    @Test
    public void faresAreSettledBeforeAnyLocationFix() {
        login("13800000001", "123456");
        // inTrip sets status 3 directly in the store, skipping the screens, and clearing
        // lastLocation means no position exists when the fare is settled.
        String id = inTrip(copyOf("30001"), "10001");
        service().lastLocation = null;
        NettingOrderCostActivity cost = Robolectric.buildActivity(NettingOrderCostActivity.class,
                orderIntent(order(id)).putExtra("orderStatus", "3")).setup().get();
        await(() -> cost.findViewById(R.id.btn_netting_order_cost_commit).isEnabled());
        cost.findViewById(R.id.btn_netting_order_cost_commit).performClick();
        nextStarted(cost);
        assertEquals("4", order(id).orderStatus);

        // The same settlement runs for the taxi flow, under the second driver and again with no
        // position.
        login("13800000002", "123456");
        String taxi = inTrip(copyOf("30003"), "10002");
        service().lastLocation = null;
        TaxiOrderCostActivity meter = Robolectric.buildActivity(TaxiOrderCostActivity.class, orderIntent(order(taxi))).setup().get();
        ((EditText) meter.findViewById(R.id.et_taxi_order_cost_amount)).setText("20");
        meter.findViewById(R.id.btn_taxi_order_cost_commit).performClick();
        nextStarted(meter);
        assertEquals("4", order(taxi).orderStatus);
    }

    @Test
    public void anOrderAnotherDriverTookClosesTheTravelPageAndAnUnknownCodeBindsNothing() {
        login("13800000001", "123456");
        String id = copyOf("30001");
        // The order is made to look taken by driver 10003 before the travel screen sees it.
        order(id).driverId = "10003";
        order(id).orderStatus = "2";
        TravelTimeActivity travel = Robolectric.buildActivity(TravelTimeActivity.class, orderIntent(order(id))).setup().get();
        // The slide's request is refused, so the screen closes with the other-driver toast and the
        // backend keeps 10003.
        travel.findViewById(R.id.sv_travel_time_slide).performClick();
        await(travel::isFinishing);
        assertEquals("订单已被其他司机接单", ShadowToast.getTextOfLatestToast());
        assertEquals("10003", order(id).driverId);

        ScanTicketActivity scan = Robolectric.buildActivity(ScanTicketActivity.class).setup().get();
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        // A code that matches no order leaves the status text at the failure string and starts
        // nothing.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "NO-SUCH-CODE"));
        await(() -> scan.getString(R.string.tv_scan_ticket_failure).equals(text(scan, R.id.tv_scan_ticket_status)));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void scanPageOnAPhoneWithoutAScannerAppSaysSo() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, as on a phone without a scanner app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ScanTicketActivity scan = Robolectric.buildActivity(ScanTicketActivity.class).setup().get();
        assertEquals(scan.getString(R.string.tv_scan_ticket_no_scanner), text(scan, R.id.tv_scan_ticket_status));
    }

    @Test
    public void orderDetailShowsAFinishedOrdersPassengerAndFare() {
        login("13800000001", "123456");
        Store.Order o = order("30009");
        // Only the order id and member id are passed, and the screen loads the rest itself.
        Intent intent = new Intent().putExtra("orderId", o.id).putExtra("memberId", o.memberId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The expected price line fills the format with the order's amount, distance, distance
        // fee, minutes, minute fee plus night fee, and tip, in that order.
        String price = detail.getString(R.string.tv_order_detail_price, o.orderAmount, o.distance, o.distanceFee,
                (double) o.orderMinutes, o.minuteFee + o.nightFee, o.passengerTip);
        await(() -> price.equals(text(detail, R.id.tv_order_detail_price)));
        await(() -> "13900000002".equals(text(detail, R.id.tv_order_detail_phone)));
    }

    /** On duty as HomePresenterCompl leaves the driver: isOnDuty and the MQTT link. */
    private static void goOnDuty() {
        SPUtils.putBoolean("isOnDuty", true);
        service().startSubscribeReceiveOrder();
    }

    /** A fix AMap handed, shifted north (GCJ-02), to MqttService. */
    private static boolean located(double lat) {
        AMapLocation last = service().lastLocation;
        // The latitude must be strictly north and within 0.002°: feeding 39.1361 accepts only a
        // value between 39.1361 and 39.1381, so an unshifted position does not count.
        return last != null && last.getLatitude() > lat && last.getLatitude() - lat < 0.002;
    }

    /** A fix while carrying the passenger, published at once by (re)starting the service's location publisher. */
    private static void drive(String orderId, double lat, double lon) {
        gps(lat, lon, () -> located(lat));
        // The track size taken before publishing lets the wait tell this position's point from
        // points already stored.
        int before = order(orderId).track.size();
        service().startPublishLocation();
        await(() -> order(orderId).track.size() > before);
        // Stopping here lets the next drive restart the publisher, and that restart is what makes
        // it publish at once.
        service().stopPublishLocation();
    }

    private static MqttService service() {
        return MyApplication.getInstance().getMqttService();
    }

    /** A new waiting order in the backend, copied from a seeded one. */
    private static String copyOf(String seedId) {
        Store store = StandIns.backend().store;
        // Id allocation and insertion happen under the store's monitor, so they form one step for
        // any other code that locks the store.
        synchronized (store) {
            // A Gson round trip makes a deep copy, so changes to the new order leave the seed
            // untouched.
            Store.Order o = new Gson().fromJson(new Gson().toJson(store.order(seedId)), Store.Order.class);
            o.id = store.nextId();
            o.orderStatus = "1";
            o.driverId = null;
            o.vehicleId = null;
            // The copied track is cleared, so the distance comes only from this test's positions.
            o.track.clear();
            store.orders.add(o);
            return o.id;
        }
    }

    /** The order carried out by the driver, the passenger aboard. */
    private static String inTrip(String id, String driverId) {
        order(id).driverId = driverId;
        order(id).orderStatus = "3";
        return id;
    }

    private static Store.Order order(String id) {
        return StandIns.backend().store.order(id);
    }

    /** The extras HomePresenterCompl puts when the driver has bound an order (ORDER_BUNDLE). */
    private static Intent orderIntent(Store.Order o) {
        Bundle bundle = new Bundle();
        bundle.putString("orderStart", o.orderStart);
        bundle.putString("orderEnd", o.orderEnd);
        bundle.putLong("orderStarttime", o.orderStarttime);
        bundle.putDouble("startLat", o.startLat);
        bundle.putDouble("startLon", o.startLon);
        bundle.putDouble("endLat", o.endLat);
        bundle.putDouble("endLon", o.endLon);
        bundle.putString("orderType", o.orderType);
        bundle.putString("orderId", o.id);
        bundle.putString("memberId", o.memberId);
        bundle.putString("behalfName", o.behalfName);
        bundle.putString("behalfPhone", o.behalfPhone);
        return new Intent().putExtras(bundle);
    }

    private static MyOkCallback answer(String[] result) {
        return new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                result[0] = response;
            }

            @Override
            public void onFailure(int responseCode) {
                result[0] = "failure " + responseCode;
            }
        };
    }

    private static Intent nextStarted(Activity activity) {
        // Waiting for isFinishing first means the start has been recorded, and Robolectric returns
        // null if the activity finished without starting anything.
        await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
