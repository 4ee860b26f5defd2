package dev.sunshine.common.eventbus;

import de.greenrobot.event.EventBus;

/**
 * Static facade over the default EventBus. Subscribers use the EventBus 2 method names
 * (onEvent, onEventMainThread, ...).
 */
public class EventBusManager {

    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /** A subscriber that was never registered is ignored. */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
