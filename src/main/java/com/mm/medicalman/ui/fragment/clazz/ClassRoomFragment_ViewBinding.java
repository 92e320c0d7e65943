/*
 * Connects a ClassRoomFragment to its inflated layout. The constructor finds the two RecyclerViews
 * and the live button, stores them in the fragment's fields, and routes button clicks to
 * onViewClicked. unbind undoes this and may run only once per binding.
 */
package com.mm.medicalman.ui.fragment.clazz;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ClassRoomFragment_ViewBinding implements Unbinder {

  private ClassRoomFragment target;

  private View liveBtnView;

  public ClassRoomFragment_ViewBinding(final ClassRoomFragment target,
      View source) {
    this.target = target;

    target.mHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHorizontalRecyclerView, "field 'mHorizontalRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Kept as a plain View so the click listener can be removed again in unbind.
    View view = Utils.findRequiredView(source, R.id.ivLiveBtn, "field 'ivLiveBtn' and method 'onViewClicked'");
    target.ivLiveBtn = Utils.castView(view, R.id.ivLiveBtn, "field 'ivLiveBtn'", ImageButton.class);
    liveBtnView = view;
    // The debouncing listener drops taps that come in quick succession, so the live list is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClassRoomFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.mHorizontalRecyclerView = null;
    target.mRecyclerView = null;
    target.ivLiveBtn = null;

    liveBtnView.setOnClickListener(null);
    liveBtnView = null;
  }
}
