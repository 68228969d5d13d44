// Stand-in for the filtered post of the forked EventBus the quotation client was built with
// (EventBus 3.1.1 has none). It sits in EventBus's package to reach its subscriptions.
package org.greenrobot.eventbus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posts an event on the calling thread to the subscribers of its type (and of its super types
 * and interfaces) for which the filter returns false.
 */
public final class FilteredPost {

    private FilteredPost() {
    }

    public static void post(EventBus eventBus, Object event, IPostFilter filter) {
        Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = subscriptions(eventBus);
        for (Class<?> eventType : eventTypes(event.getClass())) {
            List<Subscription> subscriptions;
            synchronized (eventBus) {
                subscriptions = subscriptionsByEventType.get(eventType);
            }
            if (subscriptions == null) continue;
            for (Subscription subscription : subscriptions) {
                if (subscription.active && !filter.filter(subscription.subscriber)) {
                    eventBus.invokeSubscriber(subscription, event);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptions(EventBus eventBus) {
        try {
            Field field = EventBus.class.getDeclaredField("subscriptionsByEventType");
            field.setAccessible(true);
            return (Map<Class<?>, CopyOnWriteArrayList<Subscription>>) field.get(eventBus);
        } catch (ReflectiveOperationException e) {
            throw new EventBusException(e);
        }
    }

    private static List<Class<?>> eventTypes(Class<?> eventClass) {
        List<Class<?>> eventTypes = new ArrayList<>();
        Class<?> clazz = eventClass;
        while (clazz != null) {
            eventTypes.add(clazz);
            EventBus.addInterfaces(eventTypes, clazz.getInterfaces());
            clazz = clazz.getSuperclass();
        }
        return eventTypes;
    }
}
