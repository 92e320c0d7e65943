/*
 * Builds, in code, a bar of fixed 48 dp height with a back arrow on the left and a single-line
 * centred title, added as a child of this RelativeLayout. Tapping the arrow walks the context
 * chain to the hosting Activity and finishes it. The inner bar takes its colour from the
 * titleBarColor resource, and setTitleText writes into the title view created during construction.
 */
package com.mm.medicalman.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.medicalman.R;

/**
 * A title bar placed in a screen's own layout (an overlay over a header image): a back arrow
 * that finishes the activity and a centred title. The coloured bar is {@link #getRl_title()};
 * callers may clear its background and colour this view instead.
 */
public class TitleBars extends RelativeLayout {

    private static final int HEIGHT_DP = 48;

    private RelativeLayout rlTitle;
    private TextView tvTitle;

    public TitleBars(Context context) {
        this(context, null);
    }

    public TitleBars(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // 48 dp rounded to whole pixels; e.g. density 3 gives 144 px.
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        rlTitle = new RelativeLayout(context);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.titleBarColor));
        addView(rlTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView back = new TextView(context);
        back.setText("<");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setGravity(Gravity.CENTER);
        // The arrow's tap area is square: as wide as the bar is high.
        LayoutParams backParams = new LayoutParams(height, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlTitle.addView(back, backParams);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper around the activity, so the chain is
                // unwrapped instead of cast; when no activity is found the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than in the space beside the arrow, so the title sits in
        // the middle of the bar's width.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlTitle.addView(tvTitle, titleParams);
    }

    private static Activity findActivity(Context context) {
        // Stops at the first Activity in the chain; a context that is not a ContextWrapper ends
        // the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The coloured bar that holds the back arrow and the title.
     */
    public RelativeLayout getRl_title() {
        return rlTitle;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
