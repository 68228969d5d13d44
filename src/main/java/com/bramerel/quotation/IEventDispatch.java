package com.bramerel.quotation;

import org.greenrobot.eventbus.IPostFilter;

/**
 * Posts socket entries to their subscribers.
 */
public interface IEventDispatch {

    /**
     * Posts to every subscriber of the entry's type.
     */
    void post(Object entry);

    /**
     * Posts only to the subscribers the filter lets through: a subscriber for which the filter
     * returns true does not get the entry.
     */
    void post(Object entry, IPostFilter filter);
}
