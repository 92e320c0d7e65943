/*
 * Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming), which is not
 * served here. Only what the app calls; it opens no camera or microphone and sends nothing.
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;

/**
 * Library start-up: keeps the application context.
 */
public class StreamingEnv {

    private static Context applicationContext;

    private StreamingEnv() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
