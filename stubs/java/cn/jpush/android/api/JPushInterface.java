/*
 * Stand-in for the JPush push SDK's cn.jpush.android.api.JPushInterface, which is not available
 * here. Only the members the app calls: it registers nothing with any push service and receives no
 * messages; it only keeps the values it is given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Keeps the alias; sequence is the caller's request number and is not used. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
