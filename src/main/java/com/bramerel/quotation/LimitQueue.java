package com.bramerel.quotation;

import java.util.LinkedList;

/**
 * A queue that keeps only the newest entries: offering beyond the limit drops the oldest.
 */
public class LimitQueue<E> extends LinkedList<E> {

    private final int mLimit;

    public LimitQueue(int limit) {
        mLimit = limit;
    }

    @Override
    public boolean offer(E e) {
        while (size() >= mLimit) {
            poll();
        }
        return super.offer(e);
    }
}
