package com.tt.travel_and_driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tt.travel_and_driver.bean.LoginBean;
import com.tt.travel_and_driver.model.impl.DriverModelCompl;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** Test help: log a seeded driver in through the backend's login.api as LoginPresenterCompl does; wait for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Logs in with the seed password and the device the backend knows (else LoginHelper's IMEI), then saves the SP values. */
    public static void login(String phone) {
        final LoginBean[] answer = new LoginBean[1];
        String device = StandIns.backend().store.driverByPhone(phone).device;
        new DriverModelCompl().doLogin(phone, "123456", device == null ? LoginHelper.IMEI : device, new MyOkCallback() {
            @Override
            public void onResponse(String response) {
                answer[0] = GsonUtils.GsonToBean(response, LoginBean.class);
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
        await(() -> answer[0] != null);
        new DriverModelCompl().saveDriverInfo(answer[0].getData().getUserInfo());
    }

    /** Runs the main looper (its clock in step with real time) until the condition holds, 10 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
