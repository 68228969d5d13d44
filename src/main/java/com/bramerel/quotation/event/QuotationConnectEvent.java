package com.bramerel.quotation.event;

/**
 * Posted when the quotation socket connects (true) or fails (false).
 */
public class QuotationConnectEvent {
    private final boolean success;

    public QuotationConnectEvent(boolean success) {
        this.success = success;
    }
}
