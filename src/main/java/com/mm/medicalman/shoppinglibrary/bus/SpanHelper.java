package com.mm.medicalman.shoppinglibrary.bus;

import android.text.SpannableString;
import android.text.Spanned;

import com.mm.medicalman.shoppinglibrary.widget.RoundedLabelSpan;

import java.util.List;

/**
 * Marks parts of a text, e.g. the digit groups of a countdown, as rounded labels.
 */
public class SpanHelper {

    private SpanHelper() {
    }

    /**
     * @param text            the whole text
     * @param indexes         the {start, end} of each part to mark
     * @param backgroundColor the label colour
     * @param textColor       the colour of the marked text
     */
    public static SpannableString buildSpans(String text, List<int[]> indexes, int backgroundColor, int textColor) {
        SpannableString spannable = new SpannableString(text);
        if (indexes != null) {
            for (int[] index : indexes) {
                if (index != null && index.length >= 2 && 0 <= index[0] && index[0] < index[1] && index[1] <= text.length()) {
                    spannable.setSpan(new RoundedLabelSpan(backgroundColor, textColor), index[0], index[1],
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
