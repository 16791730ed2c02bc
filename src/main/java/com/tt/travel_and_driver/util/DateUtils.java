/*
 * Turns millisecond timestamps into relative day labels by comparing local calendar day numbers,
 * and reads the log start time from shared preferences.
 */
package com.tt.travel_and_driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** 日志文件开始记录的时间(ms), 取自SP的"LogData", 未设置时为0 */
    public static long getSPULogData() {
        String value = SPUtils.getString("LogData", "");
        // A stored value that is not a number makes parseLong throw NumberFormatException.
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public static String getLogData(long time) {
        // Any time on the current local day or later gives today, one day back gives yesterday,
        // and every older time gives the day before yesterday.
        long days = day(System.currentTimeMillis()) - day(time);
        if (days <= 0) {
            return "今天";
        }
        return days == 1 ? "昨天" : "前天";
    }

    public static String getTodayOrTomorrow(long time) {
        // Zero means the same local day and one means the next day; past times and later days fall
        // back to a month-day label.
        long days = day(time) - day(System.currentTimeMillis());
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "明天";
        }
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(time));
    }

    private static long day(long time) {
        // The default zone offset is added before dividing, so day numbers change at local
        // midnight; with UTC+8, 16:00 UTC becomes local midnight and starts a new day number.
        return (time + TimeZone.getDefault().getOffset(time)) / DAY;
    }
}
