/*
 * Drives the nearby-business, charging-station and heat-map activities under Robolectric against
 * the StandIns backend store and POI search. setUp logs in. Most tests then build an activity,
 * pass a GPS fix to LoginHelper.gps and wait until the screen reflects the search results or the
 * store contents. tearDown undoes the heat-map test's changes to the shared store: driver 10003 on
 * duty and pushedOrder. aFailedSearchIsReported resets the static ShadowPoiSearch.failure itself
 * in a finally block.
 */
package com.tt.travel_and_driver.view.impl;

import static com.tt.travel_and_driver.LoginHelper.await;
import static com.tt.travel_and_driver.LoginHelper.gps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIns;
import standin.amap.ShadowPoiSearch;
import standin.backend.Store;

/** Places around the driver's GPS fix (AMap stand-in) and the heat map of demand and free cars (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class NearbyScreensTest {
    /**
     * Class rule shared by all tests; setUp takes its backend store, so every test sees the same
     * orders and drivers.
     */
    @ClassRule
    public static StandIns standIns = new StandIns();
    private Store store;
    /**
     * Set only by the heat-map test; JUnit makes a fresh instance per test, so it is null for
     * tearDown everywhere else.
     */
    private Store.Order pushedOrder;

    @Before
    public void setUp() {
        LoginHelper.allowLocation();
        store = StandIns.backend().store;
        LoginHelper.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Undone after every test because the store lives as long as the class rule, and the
        // heat-map test puts this driver on duty.
        store.driverById("10003").onDuty = false;
        store.orders.remove(pushedOrder);
    }

    @Test
    public void nearBusinessListsTheShopsAroundTheFix() {
        NearBusinessActivity activity = Robolectric.buildActivity(NearBusinessActivity.class).setup().get();
        ListView lvBusiness = activity.findViewById(R.id.lv_near_business);
        // Passes a fix at these coordinates with the condition that the list has filled; around
        // 39.12, 117.19 the search gives four businesses.
        gps(39.12, 117.19, () -> lvBusiness.getAdapter().getCount() > 0);
        assertEquals(4, lvBusiness.getAdapter().getCount());
        assertTrue(lvBusiness.getAdapter().getItem(0).toString().startsWith("天津恒隆广场"));
    }

    @Test
    public void chargingStationsAroundTheFixAndTheWayToOne() {
        ChargingStationActivity activity = Robolectric.buildActivity(ChargingStationActivity.class).setup().get();
        RecyclerView rvStation = activity.findViewById(R.id.rv_charging_station);
        gps(39.12, 117.19, () -> rvStation.getAdapter().getItemCount() > 0);
        assertEquals(3, rvStation.getAdapter().getItemCount());
        // An empty status line means stations were found, unlike the locating and none texts
        // checked in the other tests.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_charging_station_status)).getText().toString());

        View card = rvStation.getChildAt(0);
        assertEquals("特来电和平区充电站", ((TextView) card.findViewById(R.id.tv_card_charging_station_title)).getText().toString());
        card.findViewById(R.id.iv_card_charging_station_navigation).performClick();
        Intent nav = shadowOf(activity).getNextStartedActivity();
        AMapLocation fix = MyApplication.getInstance().getMqttService().lastLocation;
        assertEquals(NavigationActivity.class.getName(), nav.getComponent().getClassName());
        // Start must equal the fix the MQTT service last stored, hence tolerance 0; the end is the
        // first station's position.
        assertEquals(fix.getLatitude(), nav.getDoubleExtra("startLat", 0), 0);
        assertEquals(fix.getLongitude(), nav.getDoubleExtra("startLon", 0), 0);
        assertEquals(39.1251, nav.getDoubleExtra("endLat", 0), 1e-6);
        assertEquals(117.1978, nav.getDoubleExtra("endLon", 0), 1e-6);
    }

    @Test
    public void noChargingStationNearTheFixShowsTheEmptyHint() {
        ChargingStationActivity activity = Robolectric.buildActivity(ChargingStationActivity.class).setup().get();
        TextView tvStatus = activity.findViewById(R.id.tv_charging_station_status);
        // A fix far from the stations found above gives no results, so the test passes once the
        // status shows the none string.
        gps(39.9042, 116.4074, () -> activity.getString(R.string.tv_charging_station_none).equals(tvStatus.getText().toString()));
    }

    @Test
    public void withoutAFixNothingIsSearched() {
        ChargingStationActivity station = Robolectric.buildActivity(ChargingStationActivity.class).setup().get();
        // Building and destroying the heat map before any fix must toast the no-location message.
        Robolectric.buildActivity(HeatMapActivity.class).setup().pause().stop().destroy();
        assertEquals(station.getString(R.string.msg_heat_map_no_location), ShadowToast.getTextOfLatestToast());
        // Lets three seconds of looper time and real time pass, so a late search would have had
        // time to change the status.
        idle(3000);
        assertEquals(station.getString(R.string.tv_locating),
                ((TextView) station.findViewById(R.id.tv_charging_station_status)).getText().toString());
        assertNull(MyApplication.getInstance().getMqttService().lastLocation);
    }

    @Test
    public void aFailedSearchIsReported() {
        // A nonzero value makes the POI search shadow fail; the finally block resets it because
        // the field is static and would leak into later tests.
        ShadowPoiSearch.failure = 1804;
        try {
            Robolectric.buildActivity(NearBusinessActivity.class).setup();
            Robolectric.buildActivity(ChargingStationActivity.class).setup();
            // One failure toast per activity, hence a count of 2.
            gps(39.12, 117.19, () -> ShadowToast.shownToastCount() == 2);
            assertEquals("搜索失败，请重试", ShadowToast.getTextOfLatestToast());
        } finally {
            ShadowPoiSearch.failure = 0;
        }
    }

    @Test
    public void heatMapShowsDemandAndFreeCarsAndTakesAPushedOrder() {
        // Only on-duty change this test makes; the nearby-car line below expects exactly 1.
        store.driverById("10003").onDuty = true;
        gps(39.1365, 117.2102, () -> MyApplication.getInstance().getMqttService().lastLocation != null);
        AMapLocation fix = MyApplication.getInstance().getMqttService().lastLocation;
        int demand = 0;
        // Expected demand is the number of orders starting within 20000 m of the fix, counted with
        // the store's own distance helper so it tracks whatever orders the store holds.
        for (Store.Order order : store.orders) {
            demand += Store.metres(fix.getLatitude(), fix.getLongitude(), order.startLat, order.startLon) <= 20000 ? 1 : 0;
        }

        ActivityController<HeatMapActivity> controller = Robolectric.buildActivity(HeatMapActivity.class).setup();
        HeatMapActivity activity = controller.get();
        TextView tvDemand = activity.findViewById(R.id.tv_heat_map_demand);
        TextView tvCar = activity.findViewById(R.id.tv_heat_map_nearby_car);
        // Both lines fill asynchronously; waiting for non-empty text avoids asserting on blank
        // views.
        await(() -> tvDemand.length() > 0 && tvCar.length() > 0);
        assertEquals(activity.getString(R.string.tv_heat_map_demand, demand), tvDemand.getText().toString());
        assertEquals(activity.getString(R.string.tv_heat_map_nearby_car, 1), tvCar.getText().toString());

        // A status-1 order starting at the fix, added to the store before the event is posted so
        // the activity can find it by id.
        pushedOrder = new Store.Order();
        pushedOrder.id = store.nextId();
        pushedOrder.orderStatus = "1";
        pushedOrder.orderType = "1";
        pushedOrder.driverType = "1";
        pushedOrder.cityCode = "120100";
        pushedOrder.memberId = "50001";
        pushedOrder.orderStart = "和平区天津站";
        pushedOrder.orderEnd = "南开区鼓楼";
        pushedOrder.startLat = fix.getLatitude();
        pushedOrder.startLon = fix.getLongitude();
        pushedOrder.endLat = 39.1405;
        pushedOrder.endLon = 117.1780;
        store.orders.add(pushedOrder);
        OrderForceEvent event = new OrderForceEvent();
        event.setOrder_id(pushedOrder.id);
        // The heat map should answer this event with a dialog naming the order's start and end.
        EventBus.getDefault().post(event);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tv_heat_map_order, "和平区天津站", "南开区鼓楼"),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Single-element array because the lambda cannot assign a local; getNextStartedActivity
        // consumes the intent, so the first non-null result is kept.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TravelTimeActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(pushedOrder.id, started[0].getStringExtra("orderId"));
        // Accepting assigns the order in the store to driver 10001.
        assertEquals("10001", pushedOrder.driverId);
        // Ends the activity's lifecycle before tearDown removes the order.
        controller.pause().stop().destroy();
    }

    /**
     * Alternates 100 ms of main-looper time with 100 ms of real sleep, so 3000 runs 30 rounds; an
     * interrupt becomes an IllegalStateException.
     */
    private static void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
