package com.mm.medicalman.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.mm.medicalman.base.BaseApplication;

/**
 * The application context, dp conversion, screen height and orientation.
 */
public class CommonUtils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /** dp to whole pixels for the context's density, rounded, e.g. 12 dp at density 2 gives 24. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** A width given in dp, in pixels. */
    public static int widthToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) when the activity is shown in landscape,
     * otherwise ActivityInfo.SCREEN_ORIENTATION_PORTRAIT (1).
     */
    public static int getScreenOrientation(Activity activity) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static int getScreenType(Activity activity) {
        return getScreenOrientation(activity);
    }

    public static int getRotation(Activity activity) {
        return getScreenOrientation(activity);
    }
}
