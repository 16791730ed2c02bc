/*
 * Reads and writes typed values in one private SharedPreferences file named "driver", fetched from
 * the application instance on every call.
 */
package com.tt.travel_and_driver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.travel_and_driver.base.MyApplication;

public class SPUtils {
    private static final String NAME = "driver";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * Writes use apply, which updates memory at once and saves to disk in the background, so a
     * read right after sees the new value.
     */
    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file, including values other classes read through these getters,
     * such as progressOrderId and LogData.
     */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
