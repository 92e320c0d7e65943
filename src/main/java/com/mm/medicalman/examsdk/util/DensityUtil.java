package com.mm.medicalman.examsdk.util;

import android.content.Context;

/**
 * dp to pixel conversion by the screen density, rounded to the nearest pixel.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dip) {
        return dpToPx(context, dip);
    }
}
