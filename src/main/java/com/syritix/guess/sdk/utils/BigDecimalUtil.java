package com.syritix.guess.sdk.utils;

import java.math.BigDecimal;

/**
 * BigDecimal arithmetic with a fixed scale.
 */
public final class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    /**
     * Divides to the given number of decimals, rounding half up. For example 25000 / 10000 to 2
     * decimals is 2.50.
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
        return dividend.divide(divisor, scale, BigDecimal.ROUND_HALF_UP);
    }
}
