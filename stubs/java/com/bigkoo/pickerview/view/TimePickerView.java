// Stand-in for Bigkoo Android-PickerView's TimePickerView (not served here): shows one NumberPicker a
// wheel (year, month, day, ... as the type asks) inside the app's layout, keeps the selected date
// within the range, tells the change listener, and hands the date to the select listener on returnData().
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private View contentView;
    private boolean keyBackCancelable = true;
    private boolean showing;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
    }

    /** Sets the selection (kept within the range) and tells the change listener. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    /** Hands the selected date to the select listener. */
    public void returnData() {
        // This stub passes contentView as the view argument. The library passes the view whose
        // click led to returnData, so callers that read it get a different view here.
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), contentView);
        }
    }

    /**
     * This stub only stores the flag, so the back key does nothing here. In the library, this flag
     * decides whether the back key dismisses the picker.
     */
    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Puts the picker into its decor view (the app's container). */
    public void show() {
        if (contentView == null) {
            ViewGroup parent = options.decorView;
            LinearLayout wheelRow = new LinearLayout(options.context);
            wheelRow.setOrientation(LinearLayout.HORIZONTAL);
            if (options.layoutRes != 0) {
                contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, parent, false);
                if (contentView instanceof ViewGroup) {
                    ((ViewGroup) contentView).addView(wheelRow);
                }
            } else {
                contentView = wheelRow;
            }
            for (int i = 0; i < FIELDS.length; i++) {
                if (options.type != null && i < options.type.length && options.type[i]) {
                    final int field = FIELDS[i];
                    // This stub uses platform NumberPicker wheels, whereas the library draws its
                    // own wheel views.
                    NumberPicker wheel = new NumberPicker(options.context);
                    wheel.setWrapSelectorWheel(options.cyclic);
                    wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            Calendar date = (Calendar) selected.clone();
                            date.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                            setDate(date);
                        }
                    });
                    wheels[i] = wheel;
                    wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            refreshWheels();
            if (parent != null) {
                parent.addView(contentView);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(contentView);
            }
        }
        contentView.setVisibility(View.VISIBLE);
        showing = true;
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = selected.getActualMinimum(field) + offset;
            int max = selected.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(selected.get(field) + offset);
        }
    }
}
