/*
 * Static helpers that convert between JSON text and objects, using a new default Gson instance for
 * each call.
 */
package com.tt.travel_and_driver.util;

import com.google.gson.Gson;

public class GsonUtils {
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }

    public static String GsonString(Object object) {
        return new Gson().toJson(object);
    }
}
