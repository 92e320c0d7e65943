/*
 * Draws a marker behind its children in onDraw. Each setter stores the step and calls invalidate
 * to redraw. Sizes are in dp and scaled by density, and the step is middle until a setter is
 * called.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.mm.medicalman.shoppinglibrary.R;

/**
 * 物流步骤进度：竖线加圆点。第一步只画下半段线并用当前颜色的大圆点，最后一步只画上半段线，
 * 中间步骤画整条线。
 */
public class StepProgressLayout extends FrameLayout {

    /**
     * Only these three values reach setStep, since the only callers are the three public setters.
     */
    private static final int STEP_FIRST = 0;
    private static final int STEP_MIDDLE = 1;
    private static final int STEP_LAST = 2;

    private int step = STEP_MIDDLE;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StepProgressLayout(Context context) {
        this(context, null);
    }

    public StepProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this line nothing would be drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFDDDDDD);
        // The line is 1dp wide: 3px at density 3.
        linePaint.setStrokeWidth(density);
    }

    public void setFirstStep() {
        setStep(STEP_FIRST);
    }

    public void setMiddleStep() {
        setStep(STEP_MIDDLE);
    }

    public void setLastStep() {
        setStep(STEP_LAST);
    }

    private void setStep(int step) {
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // With a height of 60px the first step's line runs from y 30 to 60 and the last step's
        // from 0 to 30, so the lines of neighbouring rows meet at the dots.
        float top = step == STEP_FIRST ? centerY : 0;
        float bottom = step == STEP_LAST ? centerY : getHeight();
        canvas.drawLine(x, top, x, bottom, linePaint);
        if (step == STEP_FIRST) {
            // The color resource is read on each draw rather than once in the constructor.
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.shopping_lib_step_now_color));
            // The current-step dot has a 6dp radius against 4dp for the others: 18px against 12px
            // at density 3.
            canvas.drawCircle(x, centerY, 6 * density, dotPaint);
        } else {
            dotPaint.setColor(0xFFCCCCCC);
            canvas.drawCircle(x, centerY, 4 * density, dotPaint);
        }
    }
}
