package com.mm.medicalman.shoppinglibrary.data;

/**
 * The number of shop messages the user has been told about, kept on the device.
 */
public interface MessageCounter {
    int getMessageCount();

    void setMessageCount(int count);
}
