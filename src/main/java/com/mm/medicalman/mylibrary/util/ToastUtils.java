/*
 * Keeps one lazily created singleton holding a single Toast, so each show call changes the text of
 * that same toast instead of queuing a new one.
 */
package com.mm.medicalman.mylibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils instance;

    private Toast toast;

    private ToastUtils() {}

    public static ToastUtils getInstance() {
        // The lock is taken only while instance is still null, and the inner check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void showShort(Context context, String text) {
        if (toast == null) {
            // The context comes from whichever call created the toast. Later calls
            // only change the text and duration.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    public void showLong(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        // Duration and text are set on every call, so a toast first made short can later be shown
        // long.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
    }

    public void showShortResource(Context context, int resId) {
        if (toast == null) {
            // Building the first Toast needs text, so the string is resolved here; setText(resId)
            // below then sets it on every call.
            toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }

    /**
     * Drops the singleton; the next getInstance builds a new one with no Toast, so its first show
     * makes a fresh Toast from that call's context.
     */
    public void reset() {
        instance = null;
    }

}
