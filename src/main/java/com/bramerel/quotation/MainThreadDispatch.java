/*
 * Hands each entry to a Handler bound to the main looper, so the EventBus post runs later on the
 * main thread, in the order the posts were queued, whatever thread called post.
 */
package com.bramerel.quotation;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.FilteredPost;
import org.greenrobot.eventbus.IPostFilter;

/**
 * Posts entries on the default EventBus from the main thread, so subscribers may touch views.
 */
public class MainThreadDispatch implements IEventDispatch {

    /**
     * Bound to the main looper when the object is built, so an instance may be created on any
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object entry) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(entry);
            }
        });
    }

    @Override
    public void post(final Object entry, final IPostFilter filter) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FilteredPost.post(EventBus.getDefault(), entry, filter);
            }
        });
    }
}
