package com.bramerel.sdk;

import java.io.IOException;

/**
 * An API error with the gateway's code. It is an IOException so the interceptors can throw it.
 */
public class ApiException extends IOException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
