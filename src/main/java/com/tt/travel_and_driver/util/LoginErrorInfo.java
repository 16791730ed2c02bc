package com.tt.travel_and_driver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录错误信息的提示
 */
public class LoginErrorInfo {
    private static Map<Integer, String> list = new HashMap<>();

    static {
        list.put(403, "已在其他设备上登录！");
    }

    public static String getError(int code) {
        return list.get(code);
    }

}
