package com.mm.medicalman.mylibrary.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a child view of a row, registered with BaseViewHolder.setItemChildClickListener.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
