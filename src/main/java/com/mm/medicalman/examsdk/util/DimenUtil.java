/*
 * Converts dp to whole pixels by delegating to DensityUtil, so both round the same way.
 */
package com.mm.medicalman.examsdk.util;

import android.content.Context;

/**
 * Same conversion as DensityUtil.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
