/*
 * Static lookup from a login error code to a user message. Only code 403 has an entry, so getError
 * returns null for every other code.
 */
package com.tt.travel_and_driver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录错误信息的提示
 */
public class LoginErrorInfo {
    private static Map<Integer, String> errors = new HashMap<>();

    static {
        errors.put(403, "已在其他设备上登录！");
    }

    public static String getError(int code) {
        return errors.get(code);
    }

}
