package com.mm.medicalman.mylibrary.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Translucent status bar on Android 4.4, where the bar's colour cannot be set.
 */
public class KitKatStatusBar {

    public static void setStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
