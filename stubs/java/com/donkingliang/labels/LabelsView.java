// Stand-in for LabelsView (com.donkingliang.labels, not served here): lays the given labels out as
// TextViews that wrap onto new lines, keeps one label selected and reports the clicked label.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    /** Told which label was clicked, after the selection has moved to it. */
    public interface OnLabelClickListener {
        void onLabelClick(View label, String data, int position);
    }

    private final List<String> labels = new ArrayList<>();
    private int selectedPosition = -1;
    private OnLabelClickListener onLabelClickListener;
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub uses a fixed 8dp gap between labels and lines and reads no XML attributes. The
        // library takes its margins, padding and text colours from those attributes.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows these labels in place of the old ones; a selection still in range is kept. */
    public void setLabels(List<String> data) {
        removeAllViews();
        labels.clear();
        if (data != null) {
            labels.addAll(data);
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
            label.setOnClickListener(v -> onLabelClicked(v, position));
            addView(label);
        }
        if (selectedPosition >= labels.size()) {
            selectedPosition = -1;
        }
        updateSelection();
    }

    /** Selects the label at this position (single selection). */
    public void setSelects(int position) {
        selectedPosition = position;
        updateSelection();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    /**
     * Every click selects the clicked label here. In the library, a click changes the selection
     * only when a select type other than NONE is set, and NONE is its default.
     */
    private void onLabelClicked(View label, int position) {
        selectedPosition = position;
        updateSelection();
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick(label, labels.get(position), position);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            label.setSelected(selected);
            label.setTextColor(selected ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                totalHeight += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + gap;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth - gap);
        }
        totalHeight += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
