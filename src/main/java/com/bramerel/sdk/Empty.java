package com.bramerel.sdk;

/**
 * The result of a request whose reply carries nothing to read. ResponseConverter returns
 * value() without reading the body.
 */
public final class Empty {
    private static final Empty EMPTY = new Empty();

    private Empty() {
    }

    public static Empty value() {
        return EMPTY;
    }
}
