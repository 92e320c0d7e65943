package com.mm.medicalman.shoppinglibrary.bus;

/**
 * Posts events from places that have no screen (presenters) onto the shop's EventBus, where the
 * screens observe them.
 */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getInstance().post(event);
    }
}
