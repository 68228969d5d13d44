/*
 * Formats numbers, amounts, dates and order statuses into display strings. Number methods share
 * one static DecimalFormat and date methods share one static SimpleDateFormat. Each call applies
 * its own pattern first, because a formatter keeps whatever pattern the previous call set. Dates
 * come in as epoch milliseconds and go through a Calendar in the default time zone. The
 * pattern-taking formatDateTime and the String overload fall back to the raw input when parsing or
 * formatting throws. clearTime truncates a Calendar to midnight, and formatFriendlyDate uses it to
 * compare calendar days.
 */
package com.syritix.guess.sdk.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.galvaren.swift.Rx;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AppFormater {
    /**
     * Thousands grouping with up to two fraction digits, e.g. 1234567.891 -> "1,234,567.89" where
     * the locale groups with commas.
     */
    public static final String PATTERN_DEFAULT_PRICE = "###,###,###.##";
    private static final DecimalFormat decimalFormat = new DecimalFormat();
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat();

    /**
     * Amounts above 10000 are shown in units of 万 with two decimals, e.g. 25000 -> "2.5万", and
     * above 100000000 in units of 亿. Exactly 10000 stays "10000".
     */
    public static String formatAmount(int amount) {
        if (amount > 100000000) {
            return BigDecimalUtil.divide(new BigDecimal(amount), new BigDecimal(100000000), 2).floatValue() + "亿";
        }
        if (amount > 10000) {
            return BigDecimalUtil.divide(new BigDecimal(amount), new BigDecimal(10000), 2).floatValue() + "万";
        }
        // For an int, "#.##" prints no decimals and no grouping, e.g. 5000 -> "5000". Negative
        // amounts also land here, since both thresholds need a larger value.
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(amount);
    }

    public static String formatPrice(double price) {
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(price);
    }

    /**
     * The pattern stays applied on the shared formatter until the next call replaces it.
     */
    public static String format(String pattern, double price) {
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(price);
    }

    public static String formatDate(long date) {
        return formatDateTime(PATTERN_DATE, date);
    }

    public static String formatDateTime(long date) {
        return formatDateTime(PATTERN_DATE_TIME, date);
    }

    public static String formatDateTime(String pattern, long date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            dateFormat.applyPattern(pattern);
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(date);
    }

    public static String formatMonthWeekDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        dateFormat.applyPattern("MM月dd日 E");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Adds an explicit sign to a numeric string, so "50" becomes "+50". A string already starting
     * with '+' or '-' comes back unchanged, and a value that parses to zero gets no sign. Empty or
     * null input is returned as is.
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        double d = Rx.parseDouble(amount);
        String symbol = "";
        if (d > 0) {
            symbol = "+";
        } else if (d < 0) {
            symbol = "-";
        }
        // Checked after the sign is worked out, so an existing sign is never doubled.
        if (amount.startsWith("-") || amount.startsWith("+")) {
            return amount;
        }
        return symbol + amount;
    }

    public static String formatDefault(String text, String defaultValue) {
        return TextUtils.isEmpty(text) ? defaultValue : text;
    }

    /**
     * Mutates and returns the same Calendar, so a caller that reuses it loses its time of day.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Both days are cut to midnight and their difference taken in seconds. Only the same calendar
     * day gives 0 and the "今天 HH:mm" form; every other day, past or future, gets "MM-dd E HH:mm",
     * where E is the locale's short weekday.
     */
    public static String formatFriendlyDate(long time) {
        dateFormat.applyPattern("HH:mm");
        String timeDesc = dateFormat.format(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        long day = clearTime(calendar).getTimeInMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar = clearTime(calendar);
        long offset = Math.abs(calendar.getTimeInMillis() - day) / 1000;
        if (offset == 0) {
            // 今天
            return String.format("%s %s", "今天", timeDesc);
        }
        return formatDateTime("MM-dd E HH:mm", time);
    }

    /**
     * Case-insensitive lookup; any other value, including null, is returned unchanged.
     */
    public static String formatOrderStatus(String orderStatus) {
        // wait_open：待开奖
        // success：中奖
        // fail：输
        // walking：走盘
        if ("wait_open".equalsIgnoreCase(orderStatus)) {
            return "等待开奖";
        } else if ("success".equalsIgnoreCase(orderStatus)) {
            return "已中奖";
        } else if ("fail".equalsIgnoreCase(orderStatus)) {
            return "未中奖";
        } else if ("walking".equalsIgnoreCase(orderStatus)) {
            return "走盘";
        }
        return orderStatus;
    }

    /**
     * Treats the string as epoch milliseconds. Empty or non-numeric input such as "abc" is
     * returned as it came.
     */
    public static String formatDateTime(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                return date;
            }
            return formatDateTime(Long.parseLong(date));
        } catch (Exception e) {
            return date;
        }
    }
}
