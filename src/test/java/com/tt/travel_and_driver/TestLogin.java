package com.tt.travel_and_driver;

import java.util.function.BooleanSupplier;

/** Test support kept for the tests that call it: the same as TestSupport's login and await. */
public final class TestLogin {
    private TestLogin() {
    }

    /** Logs the seeded driver with this phone in through login.api and keeps the SP values as the login screen does. */
    public static void as(String phone) {
        TestSupport.login(phone);
    }

    /** Runs the main looper and waits in real time (≤ 10 s) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        TestSupport.await(condition);
    }
}
