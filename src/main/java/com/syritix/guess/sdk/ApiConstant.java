package com.syritix.guess.sdk;

/**
 * Constants sent to the gateway.
 */
public final class ApiConstant {
    // 渠道
    public static final String CHANNEL = "official";

    private ApiConstant() {
    }
}
