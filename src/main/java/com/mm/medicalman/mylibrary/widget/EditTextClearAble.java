/*
 * Shows a clear icon as the right compound drawable only while the field has focus and text, and
 * empties the field when a touch ends over that icon. Visibility is recomputed once at
 * construction, after every text change and on every focus change.
 */
package com.mm.medicalman.mylibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mm.medicalman.mylibrary.R;

/**
 * EditText with a clear icon at its end. The icon shows while the field has focus and text, and a
 * tap on it empties the field.
 */
public class EditTextClearAble extends AppCompatEditText {

    private Drawable clearDrawable;

    public EditTextClearAble(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.lib_ic_clear);
        if (clearDrawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so without these the icon
            // would have no size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot, index 2.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only when the touch ends and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Left edge of the icon, counted back from the view's right. Width 600, right padding
            // 20 and an icon 48 wide give 532, so a touch ending at x 532 or more clears the text.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // Emptying the text fires the watcher, which hides the icon again. Returning true
                // keeps the base EditText from handling this touch.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
