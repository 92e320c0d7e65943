// Stand-in for Bigkoo Android-PickerView's OnTimeSelectChangeListener (not served here).
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date each time the selection changes. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
