package com.tt.travel_and_driver.util;

import com.google.gson.Gson;

public class GsonUtils {
    public static <T> T GsonToBean(String gsongString, Class<T> cls) {
        Gson gson = new Gson();
        T t = gson.fromJson(gsongString, cls);
        return t;
    }

    public static String GsonString(Object object) {
        return new Gson().toJson(object);
    }
}
