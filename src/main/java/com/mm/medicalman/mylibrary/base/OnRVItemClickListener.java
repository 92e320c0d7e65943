package com.mm.medicalman.mylibrary.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a whole row of a BaseRecyclerAdapter: the RecyclerView, the row's view and its
 * adapter position.
 */
public interface OnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
