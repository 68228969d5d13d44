// Stand-in for org.greenrobot.eventbus.IPostFilter of the forked EventBus the quotation client
// was built with; the served EventBus 3.1.1 has no filtered post. See FilteredPost.
package org.greenrobot.eventbus;

/**
 * Decides per subscriber whether a filtered post reaches it: true means the subscriber does not
 * get the event.
 */
public interface IPostFilter {
    boolean filter(Object subscriber);
}
