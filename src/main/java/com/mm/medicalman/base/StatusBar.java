package com.mm.medicalman.base;

import android.app.Activity;

/**
 * The status bar of a screen: setStatus gives it a colour (0 = transparent).
 */
public class StatusBar {
    private final Activity activity;

    public StatusBar(Activity activity) {
        this.activity = activity;
    }

    public void setStatus(int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
