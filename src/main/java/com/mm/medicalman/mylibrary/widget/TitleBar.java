package com.mm.medicalman.mylibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.medicalman.mylibrary.R;

/**
 * Title bar: a back image on the left, the title in the middle, and on the right an image and a
 * text, both hidden until set. The back image finishes the hosting Activity unless another click
 * is set with {@link #setLeftImageClick}.
 */
public class TitleBar extends FrameLayout {

    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private View llRight;
    private ImageView ivRight;
    private TextView tvRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_title_bar, this, true);
        rlTitle = findViewById(R.id.lib_title_bar_root);
        ivBack = findViewById(R.id.lib_title_bar_back);
        tvTitle = findViewById(R.id.lib_title_bar_title);
        llRight = findViewById(R.id.lib_title_bar_right);
        ivRight = findViewById(R.id.lib_title_bar_right_image);
        tvRight = findViewById(R.id.lib_title_bar_right_text);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    /** Shows the right text with this text. */
    public void setRightTextRes(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /** Shows the right image with this drawable. */
    public void setRightImageRes(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void showRightImage() {
        ivRight.setVisibility(VISIBLE);
    }

    /** Replaces the back image's default finish() with this click. */
    public void setLeftImageClick(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setRightImageClick(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * Click of the right side: the right text and, unless it has a click of its own, the right
     * image.
     */
    public void setRightTextClick(OnClickListener listener) {
        llRight.setOnClickListener(listener);
    }

    public void hideBack() {
        ivBack.setVisibility(GONE);
    }

    public void hideBackButton() {
        hideBack();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Lays the bar out and draws it again after its contents changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void setup() {
        refresh();
    }

    /** The bar's own layout, which carries its background. */
    public RelativeLayout getRl_title() {
        return rlTitle;
    }
}
