package com.mm.medicalman.mylibrary.base;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide events posted on the default EventBus.
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    /** Posted when the server reports that the login token has expired. */
    public static class TokenExpiredEvent {
    }

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void onTokenExpired() {
        EventBus.getDefault().post(new TokenExpiredEvent());
    }
}
