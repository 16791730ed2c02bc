package com.tt.travel_and_driver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.tt.travel_and_driver.presenter.impl.LoginPresenterCompl;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.impl.MainActivity;
import com.tt.travel_and_driver.view.ILoginView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** Test helper: logs a driver in through LoginPresenterCompl against the backend stand-in; waits for OkHttp answers; the backend down; the phone's GPS. */
public final class LoginHelper {
    /** The IMEI every test logs in with: the backend binds a driver to the device of his first login. */
    public static final String IMEI = "861234567890123";

    private LoginHelper() {
    }

    public static void setImei(String imei) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(imei);
    }

    /** Logs in as the app does, on the device the backend bound the driver to (else IMEI); fails with the login's message. */
    public static void login(String phone, String password) {
        forgetLastFix();
        // A driver the backend has already bound keeps his device; otherwise the login binds IMEI.
        String device = StandIns.backend().store.driverByPhone(phone).device;
        setImei(device == null ? IMEI : device);
        // An array so the anonymous view can hand back the message.
        final String[] failure = new String[1];
        SPUtils.putBoolean("isLogin", false); // a second login in one test waits for its own answer
        new LoginPresenterCompl(new ILoginView() {
            public void loginSuccess() {
            }

            public void loginFailure(String msg) {
                failure[0] = msg;
            }

            public void showCustomerService() {
            }

            public void requestPermission() {
            }

            public void showMessage(String msg) {
            }
        }).doLogin(phone, password);
        // Done when either the view got a failure or the presenter stored isLogin.
        await(() -> failure[0] != null || SPUtils.getBoolean("isLogin", false));
        if (failure[0] != null) {
            throw new AssertionError("login " + phone + ": " + failure[0]);
        }
    }

    /** Runs the main looper, its clock in step with real time, until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Runs tasks already posted before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Each round sleeps 50 ms of real time, then advances the looper 50 ms, so delayed
                // tasks fall due as answers arrive from OkHttp's threads. The 10 s deadline is
                // wall-clock time.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the steps with the backend stand-in down (its requests fail as with no network), then brings it back. */
    public static void offline(Runnable steps) {
        StandIns.backend().stop();
        try {
            steps.run();
        } finally {
            // Restarted in finally, so a failing step does not leave later tests offline.
            StandIns.backend().start();
        }
    }

    /** The driver allows the location permissions MainActivity asks for at launch. */
    public static void allowLocation(MainActivity main) {
        // Requires MainActivity to have asked already; with no request, request is null.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granted on the shadow first, so permission checks made in the callback pass.
        shadowOf(main).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED
        shadowOf(main).clearNextStartedActivities(); // the permission dialog (and a login page) answered
    }

    /** Allows them through a launch of MainActivity, then closes it. */
    public static void allowLocation() {
        forgetLastFix();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        allowLocation(controller.get());
        // Taken through pause, stop and destroy so no activity stays running into the test.
        controller.pause().stop().destroy();
    }

    /**
     * AMap keeps its last fix in static fields (LastLocationManager, obfuscated as com.loc.j in location 6.5.1) and hands it
     * back, when its network location fails, for 30 s of SystemClock, which starts again with each test: on a phone that
     * fix is the app's own, here it can be an earlier test's. Each test starts as on a phone that has had no fix.
     */
    private static void forgetLastFix() {
        try {
            // A missing class or field fails the test here rather than letting an earlier fix leak
            // in. Both fields are set to null.
            Class<?> lastLocation = Class.forName("com.loc.j");
            for (String field : new String[]{"b", "e"}) {
                Field f = lastLocation.getDeclaredField(field);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's GPS (8 satellites in the fix) reports the place, both clocks running, until the condition holds; fails after 15 s. */
    public static void gps(double lat, double lon, BooleanSupplier condition) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        GnssStatus.Builder satellites = new GnssStatus.Builder();
        for (int svid = 1; svid <= 8; svid++) {
            // Each satellite: 40 dB-Hz, elevation 45, azimuth 90, with ephemeris and almanac, used
            // in the fix.
            satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 40, 45, 90, true, true, true, false, 0, false, 0);
        }
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        long end = System.currentTimeMillis() + 15000;
        // Checked first: if the condition already holds, no fix is sent.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no GPS fix at " + lat + "," + lon);
            }
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setAccuracy(5);
            // A fresh fix each round, stamped with both clocks now so it never looks stale.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            fix.setExtras(extras);
            // The satellite status goes out before each fix.
            shadowOf(locationManager).simulateGnssStatus(satellites.build());
            shadowOf(locationManager).simulateLocation(fix);
            // Each round moves the looper 500 ms for about 100 ms of real sleep; 15 s of real time
            // allows about 150 rounds, some 75 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
