/*
 * Reports whether the device has an active network that the system marks available; it does not
 * check that any remote host can be reached.
 */
package com.mm.medicalman.mylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取网络状态
 */
public class NetworkUtils2 {
    public static String PING_URL = "http://www.baidu.com";
    public static int STATE_1 = 1;
    public static int STATE_2 = 2;
    public static int STATE_3 = 3;
    public static int STATE_4 = 4;
    private static int TIMEOUT_MILLIS = 3000;

    public static boolean isNetworkAvailable(Context context) {
        // The service is looked up through the application context, so the caller's Activity is
        // not held.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            // False covers a missing ConnectivityManager, no active network and an active network
            // reported as unavailable.
            if (netinfo != null && netinfo.isAvailable()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
