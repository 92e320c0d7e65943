/*
 * Binds GoldenAreaFragment's RecyclerView field to the mHorizontalRecyclerView view and fails if
 * that view is missing. unbind clears the field and may run only once.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class GoldenAreaFragment_ViewBinding implements Unbinder {
    private GoldenAreaFragment target;

    public GoldenAreaFragment_ViewBinding(GoldenAreaFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHorizontalRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoldenAreaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
