package com.mm.medicalman.shoppinglibrary.event;

/**
 * New shop messages have arrived: count is how many more than the user was last told about.
 */
public class MessageEvent {
    private final int count;

    public MessageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
