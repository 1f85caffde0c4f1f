/*
 * Date helpers on the device's default calendar and locale: formatting the current time, a picker
 * upper bound one year ahead, and parsing a date string that may or may not carry a time.
 */
package com.melsaza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式返回当前时间
     */
    public static String getCurrentTimeStr(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 时间选择器可选的最晚时间：一年后
     */
    public static Calendar getEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return calendar;
    }

    /**
     * "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd" 转为Calendar，无法解析时为当前时间
     */
    public static Calendar getStringCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // The order matters: the date-only pattern would also accept a string with a time,
                // because parse stops after the date and ignores the rest, so trying it first
                // would drop the hours and minutes.
                calendar.setTime(new SimpleDateFormat(pattern).parse(time));
                return calendar;
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return calendar;
    }
}
