/*
 * Drives the carpool screens under Robolectric against the backend that StandIns provides. Each
 * test checks both what a screen shows and what the backend's trip record holds afterwards. setUp
 * logs a driver in, marks them on duty and gives the MQTT service a last location. newTrip then
 * creates trips through the app's own OrderModelCompl, and CarpoolApi adds passengers to them.
 * Screens are chained the way the app chains them: the Intent one activity started, read via
 * shadowOf, builds the next activity, so the trip id travels in extras. Every wait polls a
 * condition through await, because network answers arrive asynchronously.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import static com.tt.travel_and_driver.LoginHelper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonParser;
import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;
import com.tt.travel_and_driver.carpool.bean.event.NavRouleBean;
import com.tt.travel_and_driver.model.impl.OrderModelCompl;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.impl.MainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StandIns;
import standin.backend.CarpoolApi;

/** Shuttle driver 10007's trips: publish, passengers, depart, pick up, check tickets, drop off, modify, reassign. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolScreensTest {
    /**
     * One rule for the whole class; the trips the app publishes are the ones CarpoolApi later
     * reads, so both sides see the same backend state.
     */
    @ClassRule
    public static StandIns standIns = new StandIns();
    /**
     * Direct handle on the backend's carpool data, used to book seats and to read trip and piece
     * records without going through the app.
     */
    private CarpoolApi carpool;

    @Before
    public void setUp() {
        // Every test runs as this logged-in driver, so newTrip publishes trips that belong to
        // them.
        LoginHelper.login("13800000007", "123456");
        SPUtils.putBoolean("isOnDuty", true);
        // A GPS fix stored as the MQTT service's lastLocation; the roadside test sets it back to
        // null to reach the no-location branch.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.1420);
        fix.setLongitude(117.1950);
        MyApplication.getInstance().getMqttService().lastLocation = fix;
        // Fetched again in each test from StandIns.backend() rather than kept in a static field.
        carpool = CarpoolApi.of(StandIns.backend());
    }

    @Test
    public void publishesATripOnARouteFromTheChosenSiteAndHearsOfItsBookings() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView home = main.get().findViewById(R.id.rv_home_carpool_order);
        // The home list must have loaded before publishing, so that `shown` is a real baseline for
        // the later growth check.
        await(() -> home.getAdapter().getItemCount() > 0);
        int shown = home.getAdapter().getItemCount();
        MyApplication.getInstance().getMqttService().startSubscribeReceiveOrder(); // the on-duty driver's MQTT link

        // The start spinner defaults to a fixed site and the end spinner offers two choices;
        // picking index 1 triggers the price lookup that the next await waits for.
        CarpoolPublishActivity activity = Robolectric.buildActivity(CarpoolPublishActivity.class).setup().get();
        Spinner spEnd = activity.findViewById(R.id.sp_carpool_publish_end);
        await(() -> spEnd.getAdapter() != null);
        assertEquals("天津站", ((Spinner) activity.findViewById(R.id.sp_carpool_publish_start)).getSelectedItem());
        assertEquals(2, spEnd.getAdapter().getCount());
        spEnd.setSelection(1);
        await(() -> "单价12.0元/座".equals(text(activity, R.id.tv_carpool_publish_price)));
        EditText etSeat = activity.findViewById(R.id.et_carpool_publish_seat);
        // An oversized seat count reads back as "99", so the field caps what can be entered.
        etSeat.setText("99999999999");
        assertEquals("99", etSeat.getText().toString());
        etSeat.setText("5");
        ((EditText) activity.findViewById(R.id.et_carpool_publish_after)).setText("20");
        activity.findViewById(R.id.tv_carpool_publish_commit).performClick();
        // A successful publish finishes the activity before the success toast is checked.
        await(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The app records the new trip's id in shared preferences under acceptOrderTripId; the
        // test reads it there to look the trip up in the backend.
        String tripId = SPUtils.getString("acceptOrderTripId", "");
        assertEquals(5, carpool.trip(tripId).totalSeat);
        // Publishing alone must not change the home list; it grows only once a booking arrives.
        assertEquals(shown, home.getAdapter().getItemCount());
        long[] next = {0}; // the app subscribes after the publish answer: book a seat every 3 s until the home list refreshes
        await(() -> {
            // next[0] starts at 0, so the first pass books at once; later passes book again only
            // after 3000 ms have gone by, and the loop ends when the list has exactly one more
            // row.
            if (System.currentTimeMillis() > next[0]) {
                carpool.addMember(tripId, "60001", 1);
                next[0] = System.currentTimeMillis() + 3000;
            }
            return home.getAdapter().getItemCount() == shown + 1;
        });
        // MainActivity is taken through pause, stop and destroy before the test ends.
        main.pause().stop().destroy();
    }

    @Test
    public void departsFromThePassengerListAndCarriesTheTripToItsEnd() {
        // One passenger booking 2 seats; addMember returns that booking's piece id, which later
        // serves as the scanned ticket code.
        String tripId = newTrip(1, 3);
        String pieceId = carpool.addMember(tripId, "60001", 2);
        CarpoolPassengerListActivity list = Robolectric.buildActivity(CarpoolPassengerListActivity.class, trip(tripId)).setup().get();
        RecyclerView rvPassenger = list.findViewById(R.id.rv_carpool_passenger_list);
        // A child count of 1 means the single passenger row has been laid out.
        await(() -> rvPassenger.getChildCount() == 1);
        assertEquals(getString(R.string.item_tv_carpool_passenger_0), text(rvPassenger.getChildAt(0), R.id.item_tv_carpool_passenger_type));
        // Departure closes the list and starts the in-trip screen; the backend's trip status
        // becomes 20.
        list.findViewById(R.id.tv_carpool_passenger_list_departure).performClick();
        await(list::isFinishing);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CarpoolInTripActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, carpool.trip(tripId).tripStatus);

        // Built from the very intent the list started, so the in-trip screen receives the same
        // extras.
        ActivityController<CarpoolInTripActivity> controller = Robolectric.buildActivity(CarpoolInTripActivity.class, next).setup();
        CarpoolInTripActivity inTrip = controller.get();
        TextView slide = inTrip.findViewById(R.id.sv_carpool_in_trip_control_slide);
        // The slide control's label walks through the passenger's stages; each click moves the
        // piece's orderStatus: 25 after arriving at the start, 30 after the ticket check, 40 after
        // drop-off.
        await(() -> "到达周先生乘客起点".equals(slide.getText().toString()));
        slide.performClick();
        await(() -> "检票周先生乘客".equals(slide.getText().toString()));
        assertEquals(25, carpool.trip(tripId).pieces.get(0).orderStatus);

        // In the ticket stage the click opens the scan screen instead of changing a status;
        // scanTicket answers it with the piece id.
        slide.performClick();
        Intent scanIntent = shadowOf(inTrip).getNextStartedActivity();
        CarpoolScanTicketActivity scan = scanTicket(scanIntent, pieceId);
        await(scan::isFinishing);
        await(() -> "到达周先生乘客终点".equals(slide.getText().toString()));
        assertEquals(30, carpool.trip(tripId).pieces.get(0).orderStatus);

        // Dropping off the only passenger also ends the trip: trip status 40, and the in-trip
        // screen finishes.
        slide.performClick();
        await(inTrip::isFinishing);
        assertEquals(40, carpool.trip(tripId).pieces.get(0).orderStatus);
        assertEquals(40, carpool.trip(tripId).tripStatus);
        // Awaited rather than asserted at once, because the toast may be posted after the activity
        // finishes.
        await(() -> "行程已结束".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();
    }

    @Test
    public void departureFailingOnTheNetworkCanBeTriedAgain() {
        String tripId = newTrip(1, 3);
        carpool.addMember(tripId, "60001", 2);
        View departure = passengerList(tripId).findViewById(R.id.tv_carpool_passenger_list_departure);
        offline(departure::performClick, departure::isEnabled);
    }

    @Test
    public void arrivalFailingOnTheNetworkCanBeTriedAgain() {
        String tripId = newTrip(1, 3);
        carpool.addMember(tripId, "60001", 2);
        TextView slide = departed(tripId).findViewById(R.id.sv_carpool_in_trip_control_slide);
        await(() -> "到达周先生乘客起点".equals(slide.getText().toString()));
        offline(slide::performClick, slide::isEnabled);
    }

    @Test
    public void roadsidePassengersPanelFollowsItsStatusWithoutALocationAndGetOffCanBeTriedAgain() {
        String tripId = newTrip(1, 3);
        String pieceId = carpool.addMember(tripId, "60001", 2);
        carpool.trip(tripId).pieces.get(0).getOnType = 1; // 路边上车
        // Without a fix, the roadside panel's locate icon can only report that no location is
        // known.
        MyApplication.getInstance().getMqttService().lastLocation = null; // no fix yet
        CarpoolInTripActivity inTrip = departed(tripId);
        TextView slide = inTrip.findViewById(R.id.sv_carpool_in_trip_control_slide);
        await(() -> "到达周先生乘客起点".equals(slide.getText().toString()));
        // The arrive-at-start panel shows while heading to a roadside pickup and is hidden (GONE)
        // once arrival is confirmed.
        View arriveStart = inTrip.findViewById(R.id.btn_layout_pop_arrive_start);
        assertEquals(View.VISIBLE, arriveStart.getVisibility());
        inTrip.findViewById(R.id.iv_layout_pop_arrive_start).performClick();
        await(() -> getString(R.string.tv_carpool_member_list_no_location).equals(ShadowToast.getTextOfLatestToast()));
        slide.performClick();
        await(() -> "检票周先生乘客".equals(slide.getText().toString()));
        assertEquals(View.GONE, arriveStart.getVisibility());

        slide.performClick();
        // scanTicket delivers the piece id, and the chained await waits for the scan screen to
        // close before the label check.
        await(scanTicket(shadowOf(inTrip).getNextStartedActivity(), pieceId)::isFinishing);
        await(() -> "到达周先生乘客终点".equals(slide.getText().toString()));
        // Drop-off for a roadside passenger must also survive an offline click and stay retryable.
        offline(slide::performClick, slide::isEnabled);
    }

    @Test
    public void inTripStopsLocatingWhenClosed() {
        // Both location permissions are granted so the in-trip screen can register with
        // LocationManager at all; without them the first await could never end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        String tripId = newTrip(1, 3);
        carpool.addMember(tripId, "60001", 1);
        ActivityController<CarpoolInTripActivity> controller = Robolectric.buildActivity(CarpoolInTripActivity.class, trip(tripId)).setup();
        // Location listeners must be registered while the screen is open and all removed once it
        // is destroyed.
        await(() -> !shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        await(() -> shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void saysSoWhenNoScannerAppIsInstalled() {
        // With checkActivities on, starting an activity that nothing resolves fails, so the scan
        // screen finds no scanner and shows its no-scanner status.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CarpoolScanTicketActivity scan = Robolectric.buildActivity(CarpoolScanTicketActivity.class, trip(newTrip(1, 3))).setup().get();
        assertEquals(getString(R.string.tv_carpool_scan_ticket_no_scanner), text(scan, R.id.tv_carpool_scan_ticket_status));
    }

    @Test
    public void refusesATicketOfAnotherTrip() {
        String tripId = newTrip(1, 3);
        // The new trip has no passengers, so any scanned piece id, here "70021", is not one of its
        // tickets: the status shows failure and a toast names the mismatch.
        CarpoolScanTicketActivity scan = scanTicket(trip(tripId), "70021");
        await(() -> getString(R.string.tv_carpool_scan_ticket_failure).equals(text(scan, R.id.tv_carpool_scan_ticket_status)));
        assertEquals("该车票不属于本行程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheDrivingRouteThroughThePassengersPoints() {
        // Start point, one passenger point to pass through, and an end point; the info line gets
        // its summary prefix only after a driving route has been computed.
        NavRouleBean route = new NavRouleBean();
        route.setMapStartPoint(new LatLonPoint(39.1420, 117.1950));
        route.setPassedByPoints(Arrays.asList(new LatLonPoint(39.1361, 117.2108)));
        route.setMapEndPoint(new LatLonPoint(39.1575, 117.1630));
        Intent intent = new Intent().putExtra("navRouleBean", route);
        CarpoolNavigationActivity activity = Robolectric.buildActivity(CarpoolNavigationActivity.class, intent).setup().get();
        await(() -> text(activity, R.id.tv_carpool_navigation_info).startsWith("全程"));
    }

    @Test
    public void memberListShowsTicketsAndLaunchesTheTrip() {
        String tripId = newTrip(1, 3);
        // A fresh booking has no checked ticket yet; launching the trip from this list departs it
        // (status 20) and opens the in-trip screen.
        carpool.addMember(tripId, "60003", 2);
        CarpoolMemberListActivity activity = Robolectric.buildActivity(CarpoolMemberListActivity.class, trip(tripId)).setup().get();
        RecyclerView rvMember = activity.findViewById(R.id.rv_carpool_member_list);
        await(() -> rvMember.getChildCount() == 1);
        assertEquals("未验票", text(rvMember.getChildAt(0), R.id.tv_card_carpool_member_status));
        activity.findViewById(R.id.tv_carpool_member_list_launch).performClick();
        await(activity::isFinishing);
        assertEquals(CarpoolInTripActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20, carpool.trip(tripId).tripStatus);
    }

    @Test
    public void modifiesSeatsButNotBelowTheBookedOnesAndCancels() {
        String tripId = newTrip(1, 3);
        // Three seats are booked, so 2 total seats is refused with a toast while 6 is accepted and
        // saved as totalSeat.
        carpool.addMember(tripId, "60004", 3);
        CarpoolModifyActivity activity = Robolectric.buildActivity(CarpoolModifyActivity.class, trip(tripId)).setup().get();
        await(() -> "已预订3个座位".equals(text(activity, R.id.tv_carpool_modify_booked)));
        EditText etSeat = activity.findViewById(R.id.et_carpool_modify_seat);
        etSeat.setText("99999999999");
        assertEquals("99", etSeat.getText().toString());
        etSeat.setText("2");
        activity.findViewById(R.id.tv_carpool_modify_commit).performClick();
        await(() -> "座位数不能少于已预订的3个座位".equals(ShadowToast.getTextOfLatestToast()));
        etSeat.setText("6");
        activity.findViewById(R.id.tv_carpool_modify_commit).performClick();
        await(activity::isFinishing);
        assertEquals(6, carpool.trip(tripId).totalSeat);

        // A fresh modify screen is opened for the cancel path; cancelling sets the trip status to
        // 60.
        CarpoolModifyActivity cancel = Robolectric.buildActivity(CarpoolModifyActivity.class, trip(tripId)).setup().get();
        cancel.findViewById(R.id.tv_carpool_modify_cancel).performClick();
        await(cancel::isFinishing);
        assertEquals(60, carpool.trip(tripId).tripStatus);
    }

    @Test
    public void orderDetailCountsTheTripsPassengers() {
        // Trip "40004" comes from the backend's seed data; the count line must report its 2 orders
        // and 3 passengers.
        CarpoolOrderDetailActivity activity = Robolectric.buildActivity(CarpoolOrderDetailActivity.class, trip("40004")).setup().get();
        await(() -> "共2单，3位乘客".equals(text(activity, R.id.tv_carpool_order_detail_count)));
    }

    @Test
    public void reassignsAPassengerToAnotherDriversTrip() {
        String tripId = newTrip(1, 3);
        String pieceId = carpool.addMember(tripId, "60005", 1);
        // Reassignment runs through three screens: who, then where, then why; each next screen is
        // built from the intent the previous one started for result.
        CarpoolReassignWhoActivity who = Robolectric.buildActivity(CarpoolReassignWhoActivity.class, trip(tripId)).setup().get();
        RecyclerView rvMember = who.findViewById(R.id.rv_carpool_reassign_who);
        await(() -> rvMember.getChildCount() == 1);
        rvMember.getChildAt(0).findViewById(R.id.tv_card_carpool_reassign_reassign_button).performClick();
        CarpoolReassignWhereActivity where = Robolectric.buildActivity(CarpoolReassignWhereActivity.class,
                shadowOf(who).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rvTrip = where.findViewById(R.id.rv_carpool_reassign_where);
        await(() -> rvTrip.getChildCount() > 0);
        // The first candidate row must show the expected other driver of the seeded trips.
        assertEquals("钱进", text(rvTrip.getChildAt(0), R.id.tv_card_carpool_driver_name));
        rvTrip.getChildAt(0).findViewById(R.id.tv_card_carpool_reassign_driver_button).performClick();
        CarpoolReassignReasonActivity reason = Robolectric.buildActivity(CarpoolReassignReasonActivity.class,
                shadowOf(where).getNextStartedActivityForResult().intent).setup().get();
        ((RadioButton) reason.findViewById(R.id.rb_carpool_reassign_reason_car)).setChecked(true);
        reason.findViewById(R.id.tv_carpool_reassign_reason_commit).performClick();
        await(reason::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        // The reassigned piece must now be the last piece of seeded trip "40003", carrying the
        // reason text that goes with the "car" option.
        assertEquals(pieceId, String.valueOf(carpool.trip("40003").pieces.get(carpool.trip("40003").pieces.size() - 1).pieceId));
        assertEquals("车辆故障", carpool.trip("40003").pieces.get(carpool.trip("40003").pieces.size() - 1).reassignmentReason);
    }

    @Test
    public void saysSoWhenNoOtherTripCanTakeThePassenger() {
        String tripId = newTrip(1, 5);
        // The where screen gets its piece id and seat count as extras directly, with no who screen
        // before it; for this trip no other trip can take the passenger, so it reports that.
        Intent intent = trip(tripId).putExtra("pieceId", carpool.addMember(tripId, "60001", 1)).putExtra("memberNum", 1);
        Robolectric.buildActivity(CarpoolReassignWhereActivity.class, intent).setup();
        await(() -> "暂无可改派的行程".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A waiting trip of the logged-in driver from one site to another, published through the app's model. */
    private static String newTrip(int startCode, int endCode) {
        // The window opens 10 minutes (600000 ms) and closes 40 minutes (2400000 ms) after now,
        // with 4 seats.
        PublishCarpoolInfoBean info = new PublishCarpoolInfoBean();
        info.setEarliestTime(System.currentTimeMillis() + 600000);
        info.setLatestTime(System.currentTimeMillis() + 2400000);
        info.setTotalSeat(4);
        info.setStartCode(startCode);
        info.setEndCode(endCode);
        // A one-element array lets the anonymous callback hand back its answer, since captured
        // locals must be effectively final.
        final String[] answer = new String[1];
        new OrderModelCompl().publishCarpoolOrder(info, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int responseCode) {
                // A failure string is not a JSON object, so the parsing below throws and the
                // calling test errors out instead of going on without an id.
                answer[0] = "failure " + responseCode;
            }
        });
        await(() -> answer[0] != null);
        // The new trip's id is read from data.id in the publish response.
        return JsonParser.parseString(answer[0]).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** Departs the trip from its passenger list and opens the in-trip screen that starts. */
    private static CarpoolInTripActivity departed(String tripId) {
        // Shared by the offline tests: departs with the backend up and returns the in-trip screen
        // that departure started.
        CarpoolPassengerListActivity list = passengerList(tripId);
        list.findViewById(R.id.tv_carpool_passenger_list_departure).performClick();
        await(list::isFinishing);
        return Robolectric.buildActivity(CarpoolInTripActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Opens the trip's passenger list once its one passenger shows. */
    private static CarpoolPassengerListActivity passengerList(String tripId) {
        CarpoolPassengerListActivity list = Robolectric.buildActivity(CarpoolPassengerListActivity.class, trip(tripId)).setup().get();
        RecyclerView rvPassenger = list.findViewById(R.id.rv_carpool_passenger_list);
        // Waits for exactly one passenger row, so callers must have booked exactly one passenger.
        await(() -> rvPassenger.getChildCount() == 1);
        return list;
    }

    /** Runs the step with the backend down until it is done, and the app says the network failed; the restart seeds the stand-in's trips anew. */
    private static void offline(Runnable step, BooleanSupplier done) {
        // The done condition is awaited inside the offline block, so the step's failure has been
        // handled before the backend comes back.
        LoginHelper.offline(() -> {
            step.run();
            await(done);
        });
        // The toast is checked after the block, once the step has failed and the UI has recovered.
        assertEquals("网络连接异常,请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    private static Intent trip(String tripId) {
        // The tripId extra that every carpool screen in these tests is started with.
        return new Intent().putExtra("tripId", tripId);
    }

    /** Opens the ticket check for the intent's trip and hands it the scanner's answer. */
    private static CarpoolScanTicketActivity scanTicket(Intent intent, String scanned) {
        CarpoolScanTicketActivity scan = Robolectric.buildActivity(CarpoolScanTicketActivity.class, intent).setup().get();
        // The scan screen is expected to start the ZXing SCAN action for a result.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Simulates the scanner returning RESULT_OK with the code under SCAN_RESULT.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        return scan;
    }

    private static String getString(int id) {
        // Resolved through the application, so a string can be compared to UI text without an
        // activity at hand.
        return MyApplication.getInstance().getString(id);
    }

    /**
     * Text of a TextView looked up in an activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Text of a TextView inside one list row.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
