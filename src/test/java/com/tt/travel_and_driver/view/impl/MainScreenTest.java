/*
 * Robolectric tests for the main screen of driver 10001 and a few other seeded drivers, covering
 * login from the launcher, going on and off duty, orders offered over the MQTT broker, and the
 * driver's own page. The controller field keeps the launched MainActivity so that tearDown can
 * destroy it. setUp moves 10001's leftover orders out of statuses 2–3 and zeroes his latitude, so
 * the location waits only pass on fresh data. Offers are repeated by offerUntil until the screen
 * reacts, because the app subscribes only some time after its MQTT connect. The app's own log
 * files are read back to see which order answers it received.
 */
package com.tt.travel_and_driver.view.impl;

import static com.tt.travel_and_driver.LoginHelper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.event.OrderCoerceEvent;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolOrderDetailActivity;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolPublishActivity;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolPassengerListActivity;
import com.tt.travel_and_driver.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandIns;
import standin.amap.ShadowDistanceSearch;
import standin.backend.CarpoolApi;
import standin.backend.Store;
import standin.broker.Broker;

/** The launcher, going on duty, orders pushed over the broker, the driver's own page. Driver 10001. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One set of backend and broker serves the whole class, so orders or duty left by one test
     * carry into the next, hence the cleanup in setUp.
     */
    @ClassRule
    public static StandIns standIns = new StandIns();
    private final Store store = StandIns.backend().store;
    /**
     * Holds the launched MainActivity so tearDown can take it down, and it stays null when a test
     * never launches.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The store is changed under its own lock, as copyOf does.
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if ("10001".equals(o.driverId) && o.status() >= 2 && o.status() <= 3) {
                    o.orderStatus = "7"; // earlier tests' orders would keep the driver from going off duty
                }
            }
            store.driverById("10001").lat = 0; // the tests wait for the location the app publishes
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy(); // unregisters from EventBus, stops HomeFragment's timer
        }
    }

    @Test
    public void launchShowsLoginThenTheLoggedInDriver() {
        MainActivity main = launch();
        // With no one logged in, launching goes straight to the login screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The phone's device id is set to the one the store holds for this driver, or to a fixed
        // id when it holds none.
        String device = store.driverByPhone("13800000001").device;
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(device == null ? "robolectric-imei" : device);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) loginActivity.findViewById(R.id.et_login_password)).setText("123456");
        loginActivity.findViewById(R.id.btn_login_commit).performClick();

        // A successful login finishes the login screen, and the main screen then shows the
        // driver's name and balance from the backend.
        await(loginActivity::isFinishing);
        await(() -> "王建国".equals(text(main, R.id.tv_my_main_name)) && !text(main, R.id.tv_my_main_balance).isEmpty());
        // isCanReceiveOrder turns true, yet the home page still shows the driver offline until he
        // goes on duty.
        await(() -> MyApplication.getInstance().isCanReceiveOrder);
        assertEquals(View.GONE, main.findViewById(R.id.rl_my_main_fill_driver_info).getVisibility());
        assertEquals(main.getString(R.string.tv_home_driver_info_offline), text(main, R.id.tv_home_driver_online_status));
    }

    @Test
    public void goingOnDutyLinksTheBrokerAndPublishesTheLocationUntilOffDuty() {
        LoginHelper.login("13800000001", "123456");
        // at places the phone so that the location published once on duty is exactly 39.1371,
        // 117.2111.
        at(39.1371, 117.2111);
        MainActivity main = launch();
        toggleDuty(main);
        await(() -> SPUtils.getBoolean("isOnDuty", false));
        // While on duty, the bottom button offers to stop receiving orders.
        assertEquals(main.getString(R.string.tv_home_bottom_function_stop_receive_order_button),
                text(main, R.id.tv_home_bottom_function_receive_order_button));
        Store.Driver driver = store.driverById("10001");
        assertTrue(driver.onDuty);
        await(() -> driver.lat == 39.1371 && driver.lon == 117.2111); // came over MQTT

        // A second toggle goes off duty: the flag clears, the backend records it and the offline
        // text returns.
        toggleDuty(main);
        await(() -> !SPUtils.getBoolean("isOnDuty", false));
        assertFalse(driver.onDuty);
        assertEquals(main.getString(R.string.tv_home_driver_info_offline), text(main, R.id.tv_home_driver_online_status));
    }

    @Test
    public void pushedRealTimeOrderAcceptedOpensItsTravelScreen() {
        LoginHelper.login("13800000001", "123456");
        MainActivity main = launch();
        // Here the position comes through gps rather than at, so the driver's latitude ends up
        // north of the fed one.
        LoginHelper.allowLocation(main);
        LoginHelper.gps(39.1361, 117.2108, () -> MyApplication.getInstance().getMqttService().lastLocation != null);
        toggleDuty(main);
        Store.Driver driver = store.driverById("10001");
        // The topic in logInfo shows the app has subscribed, so the offer below can reach it.
        await(() -> driver.lat > 39.1361 && log("logInfo").contains("/monitor/orderforce_1_"));
        String id = copyOf("30001", null);
        // The order is offered as type 1, while the booking test uses type 2; the dialog must name
        // the seed's start.
        AlertDialog dialog = offer(main, id, 1);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("和平区天津站"));

        // Accepting binds the order to 10001 at status 2 and opens its travel screen with the
        // order id.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        // The start happens asynchronously, so the lambda keeps the intent it reads each time
        // await calls it.
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(TravelTimeActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(id, started[0].getStringExtra("orderId"));
        assertEquals("2", store.order(id).orderStatus);
        assertEquals("10001", store.order(id).driverId);

        controller.pause().resume(); // back from the travel screen: the home page lists the order in progress
        await(() -> main.findViewById(R.id.ll_home_pending_force_order).isShown());
        // The pending entry reopens the same order, now with status 2 in its extras.
        main.findViewById(R.id.ll_home_pending_force_order).performClick();
        Intent pending = shadowOf(main).getNextStartedActivity();
        assertEquals(TravelTimeActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(id, pending.getStringExtra("orderId"));
        assertEquals("2", pending.getStringExtra("orderStatus"));
    }

    @Test
    public void homeAndOwnPageOpenTheirScreensAndUploadThePhoto() throws Exception {
        LoginHelper.login("13800000001", "123456");
        MainActivity main = launch();
        // These are parallel arrays: each entry's click must start the screen at the same index.
        int[] entries = {R.id.rl_home_near_business, R.id.rl_home_charging_station, R.id.rl_home_heat_map,
                R.id.tv_my_main_income, R.id.tv_my_main_withdraw, R.id.tv_my_main_message};
        Class<?>[] screens = {NearBusinessActivity.class, ChargingStationActivity.class, HeatMapActivity.class,
                IncomeActivity.class, WithdrawActivity.class, MyMessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.tv_main_tab_my).performClick();
        RecyclerView orders = main.findViewById(R.id.rv_my_main_order);
        // The own page's order list loads asynchronously, and its first row is the seeded order
        // 30009 of member 50002.
        await(() -> orders.getChildCount() > 0);
        orders.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30009", detail.getStringExtra("orderId"));
        assertEquals("50002", detail.getStringExtra("memberId"));

        // A 3×1 PNG written to the cache serves as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(3, 1, BufferedImage.TYPE_INT_RGB), "png", photo);
        String before = SPUtils.getString("driverPictureUrl", "");
        main.findViewById(R.id.iv_my_main_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result hands back the file's Uri, and the upload counts as done when
        // driverPictureUrl changes.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> !SPUtils.getString("driverPictureUrl", before).equals(before));
        // The saved URL is the driver's userPicture in the store, and the store holds the file's
        // bytes under that key.
        assertEquals(store.driverById("10001").userPicture, SPUtils.getString("driverPictureUrl", ""));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store.images.get(store.driverById("10001").userPicture));

        // logged in again, the own page loads the photo from the backend
        controller.pause().stop().destroy();
        // The first main screen is destroyed before logging in again, so only the new one is live.
        LoginHelper.login("13800000001", "123456");
        MainActivity again = launch();
        again.findViewById(R.id.tv_main_tab_my).performClick();
        ImageView ivPhoto = again.findViewById(R.id.iv_my_main_photo);
        // The uploaded image is three times as wide as it is high, so a drawable more than twice
        // as wide as high shows that it has loaded.
        await(() -> ivPhoto.getDrawable() != null && ivPhoto.getDrawable().getIntrinsicWidth() > 2 * ivPhoto.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void recreatedMainKeepsOneOfEachPageAndTheOldHomePageDropsALateBooking() {
        // The first fragment of the first launch is kept so it can be called after recreation.
        HomeFragment old = (HomeFragment) launch().getSupportFragmentManager().getFragments().get(0);
        controller.recreate();
        // Recreation must leave two fragments in all, rather than adding new ones next to the
        // restored ones.
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
        // The test passes as long as this late callback on the detached page does not throw.
        old.bookOrderSuccess(new Bundle()); // the booking's answer came after its page went away
    }

    @Test
    public void driverUnderReviewIsSentToFillInHisInfo() {
        // Driver 13800000005's own page shows the fill-in entry with his name, and he cannot take
        // orders.
        LoginHelper.login("13800000005", "123456");
        MainActivity main = launch();
        main.findViewById(R.id.tv_main_tab_my).performClick();
        await(() -> main.findViewById(R.id.rl_my_main_fill_driver_info).isShown());
        assertEquals(main.getString(R.string.tv_my_main_fill_driver_info, "待修改司机"), text(main, R.id.tv_my_main_fill_driver_info));
        main.findViewById(R.id.rl_my_main_fill_driver_info).performClick();
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(FillDriverInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("2", fill.getStringExtra("reviewStatus"));
        assertFalse(MyApplication.getInstance().isCanReceiveOrder);
    }

    @Test
    public void shuttleDriverOpensHisTripsFromBothPages() {
        // The driver with phone 13800000007 drives trips stored under 10007, and both lists open
        // trips of his.
        LoginHelper.login("13800000007", "123456");
        MainActivity main = launch();
        RecyclerView home = main.findViewById(R.id.rv_home_carpool_order);
        await(() -> home.getChildCount() > 0);
        home.getChildAt(0).performClick();
        Intent passengers = shadowOf(main).getNextStartedActivity();
        assertEquals(CarpoolPassengerListActivity.class.getName(), passengers.getComponent().getClassName());
        // The intent's trip id is looked up through CarpoolApi to check that the trip belongs to
        // 10007.
        assertEquals("10007", CarpoolApi.of(StandIns.backend()).trip(passengers.getStringExtra("tripId")).driverId);

        main.findViewById(R.id.tv_main_tab_my).performClick();
        RecyclerView mine = main.findViewById(R.id.rv_my_main_order);
        await(() -> mine.getChildCount() > 0);
        mine.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarpoolOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10007", CarpoolApi.of(StandIns.backend()).trip(detail.getStringExtra("tripId")).driverId);
        main.findViewById(R.id.tv_my_main_publish).performClick();
        assertEquals(CarpoolPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushedBookingOrderIsListedOnTheHomePage() {
        MainActivity main = onDuty();
        // The copy gets another start so that the list can be searched for it.
        String id = copyOf("30002", "河西区梅江会展中心");
        long booked = store.order(id).orderCalltime;
        assertTrue(booked > System.currentTimeMillis() + 30 * 60000); // the time booked, where the app reads it
        // The list's time is expected as MM/dd HH:mm, formatted in the default time zone.
        String time = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA).format(new Date(booked));
        View list = main.findViewById(R.id.rv_home_booking_order);
        // The booking is offered as type 2, repeated until both its start and its time appear in
        // the list.
        offerUntil(id, 2, () -> shows(list, "河西区梅江会展中心") && shows(list, time));
        // The texts recorded by getTts must include the start, so the booking was also spoken.
        assertTrue(MyApplication.getInstance().getTts().spoken.stream().anyMatch(s -> s.contains("河西区梅江会展中心")));
    }

    @Test
    public void loggingOutGoesOffDutyAndBackToLogin() {
        MainActivity main = onDuty();
        main.findViewById(R.id.tv_main_tab_my).performClick();
        // Logging out asks for confirmation first.
        main.findViewById(R.id.tv_my_main_logout).performClick();
        latestDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // Logout clears isLogin and also takes the driver off duty in the backend.
        assertFalse(SPUtils.getBoolean("isLogin", false));
        assertFalse(store.driverById("10001").onDuty);
    }

    @Test
    public void rejectedOrderIsGivenBackAndNothingOpens() {
        MainActivity main = onDuty();
        String id = copyOf("30001", null);
        // The negative button rejects the order: the backend adds 10001 to rejectedBy, the order
        // stays waiting at status 1 and nothing opens.
        offer(main, id, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        await(() -> store.order(id).rejectedBy.contains("10001"));
        await(() -> main.getString(R.string.msg_main_reject_order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", store.order(id).orderStatus);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void orderThePassengerCancelledCannotBeTaken() {
        MainActivity main = onDuty();
        String id = copyOf("30001", null);
        AlertDialog dialog = offer(main, id, 1);
        // The passenger cancels while the dialog is up, so accepting afterwards fails with the
        // cancel toast and the order stays at status 8.
        StandIns.backend().cancelByPassenger(id);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> "乘客已取消订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", store.order(id).orderStatus);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unreachableBrokerLeavesTheDriverOnDutyAndTheNextDutyConnects() throws Exception {
        LoginHelper.login("13800000001", "123456");
        at(39.1372, 117.2112);
        MainActivity main = launch();
        // The broker is stopped before going on duty and restarted in finally, so later tests get
        // it back even if an assertion fails.
        Broker broker = broker();
        broker.stop();
        try {
            toggleDuty(main);
            // The failed connect is logged, yet the duty flag and the online text stay set.
            await(() -> log("checkNewOrderAvailable").contains("mqtt连接失败"));
            assertTrue(SPUtils.getBoolean("isOnDuty", false));
            assertEquals(main.getString(R.string.tv_home_driver_info_online), text(main, R.id.tv_home_driver_online_status));
        } finally {
            broker.start();
        }
        // Going off and on again makes a fresh connect, and the location reaching the backend
        // proves it worked.
        toggleDuty(main);
        await(() -> !SPUtils.getBoolean("isOnDuty", false));
        toggleDuty(main);
        Store.Driver driver = store.driverById("10001");
        await(() -> driver.lat == 39.1372);
        // the backend's own client reconnects by itself; later tests offer orders through it
        await(() -> {
            try {
                StandIns.backend().publish("/standin/ping", new HashMap<String, Object>());
                return true;
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    @Test
    public void aFailedDistanceSearchOffersNeitherOrder() {
        MainActivity main = onDuty();
        String now = copyOf("30001", null);
        String booking = copyOf("30002", null);
        ShadowDistanceSearch.failure = 1804; // AMap without network
        try {
            // Each order is offered until the app has fetched its details at least once.
            offerUntil(now, 1, () -> answers(now) > 0);
            offerUntil(booking, 2, () -> answers(booking) > 0);
            shadowOf(Looper.getMainLooper()).idle(); // the searches' answers
        } finally {
            ShadowDistanceSearch.failure = 0;
        }
        // No shown dialog owned by this main screen may still be up, so neither order was offered
        // to the driver.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && ownedBy(d, main)));
    }

    @Test
    public void heatMapWithoutAFixOrASearchOrASessionShowsNoOrderAndSaysWhy() {
        LoginHelper.login("13800000001", "123456");
        String id = copyOf("30001", null);
        // With no position, the first event is fetched (answers reaches 1) but no dialog follows.
        MyApplication.getInstance().getMqttService().lastLocation = null;
        ActivityController<HeatMapActivity> heat = Robolectric.buildActivity(HeatMapActivity.class).setup();
        OrderForceEvent event = new OrderForceEvent();
        event.setOrder_id(id);
        EventBus.getDefault().post(event);
        await(() -> answers(id) == 1);
        // The second round has a position but a failing distance search; answers reaches 2 and
        // still no dialog follows.
        at(39.1361, 117.2108);
        ShadowDistanceSearch.failure = 1804;
        try {
            EventBus.getDefault().post(event);
            await(() -> answers(id) == 2);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ShadowDistanceSearch.failure = 0;
            // The heat map is taken down in finally along with the failure reset, so neither
            // outlives the test even when a wait fails.
            heat.pause().stop().destroy();
        }
        // Not a single dialog of any kind was shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        store.driverById("10001").uuid = null; // the password was reset on another phone: the session has ended
        ActivityController<HeatMapActivity> refused = Robolectric.buildActivity(HeatMapActivity.class).setup();
        // A new heat map opened after the session has ended gets the expired-login toast.
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        refused.pause().stop().destroy();
    }

    @Test
    public void homePageBindsNeitherACancelledBookingNorAForcedOrderAnotherDriverTook() {
        LoginHelper.login("13800000001", "123456");
        HomeFragment home = home(launch());
        String booking = copyOf("30002", null);
        StandIns.backend().cancelByPassenger(booking);
        // bookOrder on a cancelled booking gets an answer, yet no bindOrder line for it is logged.
        home.homePresenter.bookOrder(0, booking);
        await(() -> logged("bookOrder==onResponse==", "\"id\":\"" + booking + "\"") > 0);
        assertEquals(0, logged("bindOrder==", "\"orderId\":\"" + booking + "\""));

        String forced = copyOf("30001", null);
        // The order is taken by 10003 before the forced event arrives, so the app's fetch logs the
        // other-driver message and binds nothing.
        store.order(forced).driverId = "10003";
        store.order(forced).orderStatus = "2";
        OrderCoerceEvent event = new OrderCoerceEvent();
        event.setOrder_id(forced);
        EventBus.getDefault().post(event);
        await(() -> logged("getOrderInfo==onResponse==", "订单已被其他司机接单") > 0);
        assertEquals("10003", store.order(forced).driverId);
    }

    @Test
    public void reassigningWithTheBackendDownEndsItsProgress() {
        LoginHelper.login("13800000001", "123456");
        String id = copyOf("30002", null);
        store.order(id).driverId = "10001";
        store.order(id).orderStatus = "2";
        SPUtils.putBoolean("isOnDuty", true); // on duty the home page lists the orders he has taken
        MainActivity main = launch();
        await(() -> MyApplication.getInstance().isCanReceiveOrder);
        RecyclerView pending = main.findViewById(R.id.rv_home_pending_booking_order);
        await(() -> pending.getChildCount() > 0);
        // Rejecting the pending booking opens a reasons dialog, and the home page's progressDialog
        // is captured before confirming.
        pending.getChildAt(0).findViewById(R.id.tv_card_home_pending_booking_order_reject).performClick();
        AlertDialog reasons = latestDialog(main);
        Dialog progress = home(main).progressDialog;
        // With the backend unreachable, the wait ends once the progress dialog has been shown and
        // dismissed, and the order remains at status 2 with 10001.
        LoginHelper.offline(() -> {
            reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ShadowDialog.getShownDialogs().contains(progress) && !progress.isShowing());
        });
        assertEquals("2", store.order(id).orderStatus);
        assertEquals("10001", store.order(id).driverId);
    }

    /** The launcher as the phone starts it. */
    private MainActivity launch() {
        // The controller is stored so that tearDown and the tests can drive the lifecycle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Logged in, located at the seeded orders' start, on duty through the home page with the MQTT link up. */
    private MainActivity onDuty() {
        LoginHelper.login("13800000001", "123456");
        at(39.1361, 117.2108);
        MainActivity main = launch();
        LoginHelper.allowLocation(main);
        toggleDuty(main);
        Store.Driver driver = store.driverById("10001");
        // Waiting on the flag, on the exact location the backend received and on the subscription
        // in logInfo means offers can be made right away.
        await(() -> SPUtils.getBoolean("isOnDuty", false) && driver.lat == 39.1361 && driver.lon == 117.2108
                && log("logInfo").contains("/monitor/orderforce_1_"));
        return main;
    }

    private static void toggleDuty(MainActivity main) {
        // The duty button is pressed only after isCanReceiveOrder is true, and its confirmation
        // must be the latest dialog.
        await(() -> MyApplication.getInstance().isCanReceiveOrder);
        main.findViewById(R.id.tv_home_bottom_function_receive_order_button).performClick();
        latestDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The phone's position as AMap reports it to MqttService. */
    private static void at(double lat, double lon) {
        // Setting lastLocation directly bypasses AMap, so the published position is exactly the
        // one given here.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        MyApplication.getInstance().getMqttService().lastLocation = fix;
    }

    /** The backend offers the order until the main screen shows its dialog. */
    private static AlertDialog offer(MainActivity main, String id, int type) {
        AlertDialog[] dialog = new AlertDialog[1];
        offerUntil(id, type, () -> {
            // Every shown dialog is checked, and an AlertDialog of main with the order title is
            // kept, the last one if there are several.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && ownedBy(d, main)
                        && main.getString(R.string.tv_main_order_dialog_title).equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                    dialog[0] = (AlertDialog) d;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    /** Offers the order again every 3 s until done: the app subscribes just after its MQTT connect. */
    private static void offerUntil(String id, int type, BooleanSupplier done) {
        // next starts at 0, so the first call offers at once, and later offers are spaced 3000 ms
        // apart, for example at t and t+3000 ms.
        long[] next = {0};
        await(() -> {
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > next[0]) {
                StandIns.backend().offerOrder(id, type);
                next[0] = System.currentTimeMillis() + 3000;
            }
            return false;
        });
    }

    private static AlertDialog latestDialog(Activity owner) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The test fails unless the newest dialog is a showing AlertDialog of this activity.
        assertTrue(d instanceof AlertDialog && ownedBy(d, owner) && d.isShowing());
        return (AlertDialog) d;
    }

    private static boolean ownedBy(Dialog dialog, Activity owner) {
        Context context = dialog.getContext();
        // A dialog's context may wrap the activity, so unwrapping stops at the owner or at a
        // context that wraps nothing.
        while (context instanceof ContextWrapper && context != owner) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == owner;
    }

    /** A new waiting order copied from a seeded one, optionally from another start. */
    private String copyOf(String seedId, String orderStart) {
        // Unlike the copyOf in CarryOutOrderTest, this one keeps the copied track as it is.
        synchronized (store) {
            Store.Order o = new Gson().fromJson(new Gson().toJson(store.order(seedId)), Store.Order.class);
            o.id = store.nextId();
            o.orderStatus = "1";
            o.driverId = null;
            o.vehicleId = null;
            if (orderStart != null) {
                o.orderStart = orderStart;
            }
            store.orders.add(o);
            return o.id;
        }
    }

    private static Broker broker() throws Exception {
        // StandIns keeps its broker in a private static field, so reflection reads it, with null
        // as the receiver because the field is static.
        Field field = StandIns.class.getDeclaredField("broker");
        field.setAccessible(true);
        return (Broker) field.get(null);
    }

    /** A log file the app writes (MyApplication.writeLocationData). */
    private static String log(String name) {
        // A log that has not been written yet reads as empty, so waits on its text keep going
        // instead of failing.
        try {
            return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        // Fails with an error when no HomeFragment is attached.
        throw new AssertionError("no home page");
    }

    /** How often the app got the order's details (OrderModelCompl.getOrderInfo). */
    private static long answers(String id) {
        // Counts the getOrderInfo answer lines in checkNewOrderAvailable that name this id.
        return logged("getOrderInfo==onResponse==", "\"id\":\"" + id + "\"");
    }

    /** The lines of the app's order log that hold all the parts. */
    private static long logged(String... parts) {
        // A line counts only if it contains every part, for example both the response marker and
        // the quoted id.
        return Arrays.stream(log("checkNewOrderAvailable").split("\n"))
                .filter(l -> Arrays.stream(parts).allMatch(l::contains)).count();
    }

    private static boolean shows(View view, String text) {
        // A hidden view hides its children, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Text matches by substring, so a time can be found inside a longer line.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
