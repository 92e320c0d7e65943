/*
 * Wraps the default EventBus so posting, registering and unregistering go through one place.
 */
package com.mm.medicalman.mylibrary.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post ( Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register (Object event) {
        // The isRegistered checks make a repeated register or unregister for the same subscriber
        // do nothing.
        if (!EventBus.getDefault().isRegistered(event)) {
            EventBus.getDefault().register(event);
        }
    }

    public static void unregister (Object event) {
        if (EventBus.getDefault().isRegistered(event)) {
            EventBus.getDefault().unregister(event);
        }
    }
}
