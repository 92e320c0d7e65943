/*
 * Picks a status bar setup by Android version.
 */
package com.mm.medicalman.mylibrary.util;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtils {

    /**
     * 按系统版本设置状态栏
     *
     * @param needDarkFont 图标颜色是否是深色
     */
    public static void setStatusBar (Activity activity,boolean needDarkFont) {
        // API 21 and above use LollipopStatusBar with the dark-font flag; API 19 and 20 use
        // KitKatStatusBar, which takes no flag; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBar.setStatusBar(activity, needDarkFont);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitKatStatusBar.setStatusBar(activity);
        }

    }

}
