/*
 * Binds FamousTeacherActivity's two RecyclerViews and two tab TextViews to their ids, failing if
 * any required view is missing. The flAll and flCourse containers both route clicks to the same
 * onViewClicked(View) through debouncing listeners. The clicked view is passed through so the
 * method can tell the two containers apart by id. unbind nulls the fields, detaches both listeners
 * and can run only once.
 */
package com.mm.medicalman.ui.activity.famousteacher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class FamousTeacherActivity_ViewBinding implements Unbinder {
  private FamousTeacherActivity target;

  /**
   * Held so unbind can remove the "All" click listener.
   */
  private View flAllView;

  /**
   * Held so unbind can remove the "Course" click listener.
   */
  private View flCourseView;

  public FamousTeacherActivity_ViewBinding(final FamousTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tvCourse, "field 'tvCourse'", TextView.class);
    target.mRecyclerViewSort = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSort, "field 'mRecyclerViewSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flAll, "method 'onViewClicked'");
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and its id selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCourse, "method 'onViewClicked'");
    flCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamousTeacherActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvAll = null;
    target.tvCourse = null;
    target.mRecyclerViewSort = null;

    flAllView.setOnClickListener(null);
    flAllView = null;
    flCourseView.setOnClickListener(null);
    flCourseView = null;
  }
}
