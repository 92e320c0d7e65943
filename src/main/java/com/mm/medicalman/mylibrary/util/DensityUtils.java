/*
 * Converts a dp length to whole pixels by passing it, with the context, to
 * AppContextProvider.dp2px.
 */
package com.mm.medicalman.mylibrary.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return AppContextProvider.dp2px(context, dp);
    }
}
