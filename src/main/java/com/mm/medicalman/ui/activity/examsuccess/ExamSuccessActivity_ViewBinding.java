/*
 * Finds each annotated view of ExamSuccessActivity by id and stores it in the matching field. A
 * required view that is missing makes the lookup fail. The finish button is wired to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener.
 */
package com.mm.medicalman.ui.activity.examsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.widget.TitleBar;

public class ExamSuccessActivity_ViewBinding implements Unbinder {
  private ExamSuccessActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnFinishView;

  public ExamSuccessActivity_ViewBinding(final ExamSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarExam = Utils.findRequiredViewAsType(source, R.id.titleBarExam, "field 'titleBarExam'", TitleBar.class);
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tvErr, "field 'tvErr'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamSuccessActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarExam = null;
    target.tvErr = null;
    target.tvPath = null;
    target.tv1 = null;

    // Removing the listener drops the button's reference to the inner class, which holds the
    // activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
