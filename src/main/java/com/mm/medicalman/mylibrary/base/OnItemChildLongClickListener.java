package com.mm.medicalman.mylibrary.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Long click on a child view of a row, registered with
 * BaseViewHolder.setItemChildLongClickListener; returns whether the long click was consumed.
 */
public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
