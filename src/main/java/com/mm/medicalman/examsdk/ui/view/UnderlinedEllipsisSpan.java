/*
 * Replaces a run of text with a fixed-width blank: a horizontal line with the span's own text
 * field ellipsized and centered above it. The width it reports to the layout is always the same,
 * whatever characters it covers. Taps reach it through dispatchClick, which forwards its stored
 * position and the span itself to the listener set with setOnClick.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.mm.medicalman.examsdk.util.DimenUtil;

/**
 * 下划线占位符类
 */

public class UnderlinedEllipsisSpan extends ReplacementSpan {
    public String text = "";
    /**
     * Starts at 80 and is turned into pixels once in the constructor; getSize and draw both use
     * the pixel value.
     */
    private int width = 80;
    private final Context context;
    public int position = 0;
    public Object tag;
    private final Paint paint;
    public OnSpanClickListener listener;

    public UnderlinedEllipsisSpan(Context context, Paint paint) {
        this.context = context;
        this.paint = paint;
        this.width = DimenUtil.dpToPx(context, width);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // The underline sits at the baseline plus the font's bottom extent, below any descenders.
        float offsetY =  paint.getFontMetrics().bottom;
        float underlineY = y + offsetY;

        // The displayed text comes from the text field, not from the covered characters. It is cut
        // with an ellipsis to fit the width, using the layout's paint, which the cast requires to
        // be a TextPaint.
        CharSequence ellipsis = TextUtils.ellipsize(this.text, (TextPaint) paint, width, TextUtils.TruncateAt.END);

        int ellipsisWidth = (int) paint.measureText(ellipsis, 0, ellipsis.length());
        // Centers the text in the blank. With a width of 240 px and text measuring 100 px,
        // xPosition is 70. The text and the line are painted with the paint given at construction.
        int xPosition = (width - ellipsisWidth) / 2;

        canvas.drawText(ellipsis, 0, ellipsis.length(), x + xPosition, y, this.paint);

        Paint underlinePaint = new Paint();
        underlinePaint.setColor(this.paint.getColor());
        underlinePaint.setStrokeWidth(2f);

        // 绘制下划线占位符
        canvas.drawLine(x, underlineY, x + width, underlineY, underlinePaint);
    }

    /**
     * Only the text view is used from the arguments, and nothing happens when no listener is set.
     */
    public void dispatchClick(TextView textView,Spannable text,boolean selectionLost,int selectionStart, int selectionEnd,int x, int y) {
        if (null != listener) {
            listener.onSpanClick(textView, position, this);
        }
    }

    public void setOnClick(OnSpanClickListener listener) {
        this.listener = listener;
    }


    public interface OnSpanClickListener {
        void onSpanClick(TextView textView, int position, UnderlinedEllipsisSpan span);
    }

}
