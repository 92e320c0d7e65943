/*
 * Assigns the layout's RecyclerView with id mRecyclerView to the fragment's field, throwing if the
 * view is missing or has another type. unbind clears that field and the target, and a second call
 * throws IllegalStateException.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class MineToolsFragment_ViewBinding implements Unbinder {
  private MineToolsFragment target;

  public MineToolsFragment_ViewBinding(MineToolsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
