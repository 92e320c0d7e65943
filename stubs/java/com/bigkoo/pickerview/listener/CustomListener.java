// Stand-in for Bigkoo Android-PickerView's CustomListener (not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picker's own layout once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
