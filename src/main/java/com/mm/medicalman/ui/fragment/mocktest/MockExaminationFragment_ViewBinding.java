/*
 * Binds MockExaminationFragment's RecyclerView by id when constructed, and the lookup throws if
 * the id is missing or the view has another type. unbind nulls the field and may run only once.
 */
package com.mm.medicalman.ui.fragment.mocktest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MockExaminationFragment_ViewBinding implements Unbinder {
  private MockExaminationFragment target;

  public MockExaminationFragment_ViewBinding(MockExaminationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MockExaminationFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
