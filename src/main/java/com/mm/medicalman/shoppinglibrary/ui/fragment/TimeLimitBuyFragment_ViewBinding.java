/*
 * Assigns TimeLimitBuyFragment's two view fields from the inflated layout by id, failing if either
 * is missing or has the wrong type. unbind nulls both fields and throws IllegalStateException on a
 * second call. No click listeners are set here.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.widget.CountDownTextView;

public class TimeLimitBuyFragment_ViewBinding implements Unbinder {

    private TimeLimitBuyFragment target;

    public TimeLimitBuyFragment_ViewBinding(TimeLimitBuyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCountDownTextView = Utils.findRequiredViewAsType(source, R.id.mCountDownTextView, "field 'mCountDownTextView'", CountDownTextView.class);
    }

    @Override
    public void unbind() {
        TimeLimitBuyFragment target = this.target;
        // target is nulled just below, so a repeated unbind fails here instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCountDownTextView = null;
    }
}
