/*
 * Null-tolerant helpers for counting collections and parsing numbers, which return 0 instead of
 * throwing on null or bad text.
 */
package com.galvaren.swift;

import java.util.Collection;

/**
 * 空值安全的常用方法
 */
public final class Rx {

    private Rx() {
    }

    /**
     * 集合的数量，null为0
     */
    public static int getCount(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return getCount(collection) <= 0;
    }

    /**
     * 转换为整数，小数取整数部分，无法转换时返回0
     */
    public static int parseInt(CharSequence text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            // Falls back to a double and truncates toward zero: "3.9" gives 3, "-2.5" gives -2,
            // "abc" gives 0, and an out-of-range value such as "3000000000" clamps to 2147483647.
            return (int) parseDouble(text.toString());
        }
    }

    /**
     * 转换为小数，无法转换时返回0
     */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
