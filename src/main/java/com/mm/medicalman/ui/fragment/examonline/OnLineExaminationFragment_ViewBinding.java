/*
 * Finds the fragment's RecyclerView by id and assigns it; unbind clears that field, and a second
 * unbind throws IllegalStateException.
 */
package com.mm.medicalman.ui.fragment.examonline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class OnLineExaminationFragment_ViewBinding implements Unbinder {
  private OnLineExaminationFragment target;

  public OnLineExaminationFragment_ViewBinding(OnLineExaminationFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnLineExaminationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
