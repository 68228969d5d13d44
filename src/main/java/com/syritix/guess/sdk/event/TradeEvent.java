package com.syritix.guess.sdk.event;

/**
 * Posted on the default EventBus after a trade.
 */
public class TradeEvent {
    private boolean success;

    public TradeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
