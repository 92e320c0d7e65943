/*
 * Expandable list view that measures itself to the full height of all visible groups and children,
 * so it can sit inside a scrolling parent without scrolling on its own.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 用于在ScrollView中嵌套显示的ExpandableListView
 */
public class SuperExpandableListView extends ExpandableListView {

    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ListView-based views measure one row in UNSPECIFIED mode, but with AT_MOST they add up
        // all rows up to the given size; this size is large enough never to cap them.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.AT_MOST));
    }
}
