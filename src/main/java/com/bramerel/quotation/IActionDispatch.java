package com.bramerel.quotation;

/**
 * Converts the data of one message type and decides, per subscriber filter, whether the entry
 * is delivered.
 */
public interface IActionDispatch<T> {

    /**
     * Turns the data text of a message into its entry. A null entry is not posted.
     */
    T convert(String json) throws Exception;

    /**
     * Whether this dispatcher handles the message type.
     */
    boolean handleAction(String action);

    /**
     * Whether a subscriber registered with this filter gets the entry.
     */
    boolean dispatch(QuotationFilter filter, Object entry);

    /**
     * Whether the data text of this type is kept in the memory cache and replayed on flushCache.
     */
    boolean canCache();
}
