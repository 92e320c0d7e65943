/*
 * Keeps the shopping message count in the "shopping_lib" SpUtils store under the key
 * "message_count", so it survives restarts. One lazily built instance serves every caller, and
 * getMessageCount returns whatever setMessageCount last stored.
 */
package com.mm.medicalman.shoppinglibrary.data.local;

import com.mm.medicalman.mylibrary.util.SpUtils;
import com.mm.medicalman.shoppinglibrary.data.MessageCounter;

public class MessageCountStore implements MessageCounter {

    /**
     * volatile for the double-checked locking in getInstance, so no thread sees a partly built
     * store.
     */
    private static volatile MessageCountStore instance;

    private String libraryName = "shopping_lib";
    private String countKey = "message_count";
    private SpUtils store;

    private MessageCountStore() {
        store = SpUtils.getInstance(libraryName);
    }

    public static MessageCountStore getInstance() {
        if (instance == null) {
            synchronized (MessageCountStore.class) {
                if (instance == null) {
                    instance = new MessageCountStore();
                }
            }
        }
        return instance;
    }

    @Override
    public int getMessageCount() {
        return store.getInt(countKey);
    }

    @Override
    public void setMessageCount(int count) {
        store.putInt(countKey, count);
    }

}
