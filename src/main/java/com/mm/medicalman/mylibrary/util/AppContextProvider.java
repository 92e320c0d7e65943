package com.mm.medicalman.mylibrary.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none of its own (SpUtils, toasts from
 * observers), and converts dp to pixels.
 */
public class AppContextProvider {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** dp to whole pixels for the context's density, rounded, e.g. 10 dp at density 3 gives 30. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
