package com.bramerel.quotation.event;

/**
 * Callback for the socket's connect results.
 */
public interface IQuotationConnectEvent {
    void onEvent(QuotationConnectEvent event);
}
