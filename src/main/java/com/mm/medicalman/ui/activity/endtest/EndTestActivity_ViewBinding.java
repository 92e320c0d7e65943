/*
 * Binds EndTestActivity's four score TextViews and the wrong-questions click to the layout, and
 * clears them on unbind.
 */
package com.mm.medicalman.ui.activity.endtest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.medicalman.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EndTestActivity_ViewBinding implements Unbinder {
  private EndTestActivity target;

  private View view;

  public EndTestActivity_ViewBinding(EndTestActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, so a layout missing one fails
    // at bind time.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvHighestScoreHistory = Utils.findRequiredViewAsType(source, R.id.tvHighestScoreHistory, "field 'tvHighestScoreHistory'", TextView.class);
    target.tvLowestScoreHistory = Utils.findRequiredViewAsType(source, R.id.tvLowestScoreHistory, "field 'tvLowestScoreHistory'", TextView.class);
    // tvWrongQuestions is not kept as a field on the activity. Only its view is held here, so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvWrongQuestions, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EndTestActivity target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvUseTime = null;
    target.tvHighestScoreHistory = null;
    target.tvLowestScoreHistory = null;

    view.setOnClickListener(null);
    view = null;
  }
}
